/*
 * A stateless event with no fields. Every DecrementLeg equals every other, so the shared INSTANCE
 * can stand for all of them.
 */
package app.cricket.create;

import app.ui.helpers.CricketCreateEvent;

public final class DecrementLeg extends CricketCreateEvent {

    public DecrementLeg() {
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof DecrementLeg;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return "DecrementLeg";
    }

    @Override
    public int hashCode() {
        // A fixed hash is consistent with equals, which treats all instances as one value.
        return -1058080932;
    }

    public static final DecrementLeg INSTANCE = new DecrementLeg();
}
