/*
 * An event with no state. Each IncrementLeg equals every other, which lets the static INSTANCE be
 * reused instead of new objects.
 */
package app.cricket.create;

import app.ui.helpers.CricketCreateEvent;

public final class IncrementLeg extends CricketCreateEvent {

    public IncrementLeg() {
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof IncrementLeg;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return "IncrementLeg";
    }

    @Override
    public int hashCode() {
        // A constant hash keeps the equals/hashCode contract for this stateless type.
        return 594639616;
    }

    public static final IncrementLeg INSTANCE = new IncrementLeg();
}
