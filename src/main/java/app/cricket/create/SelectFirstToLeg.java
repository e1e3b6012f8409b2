/*
 * An event with no fields. Any two SelectFirstToLeg objects are equal, so the static INSTANCE
 * stands for all of them.
 */
package app.cricket.create;

import app.ui.helpers.CricketCreateEvent;

public final class SelectFirstToLeg extends CricketCreateEvent {

    public SelectFirstToLeg() {
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof SelectFirstToLeg;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return "SelectFirstToLeg";
    }

    @Override
    public int hashCode() {
        // The hash is fixed because there is no state to mix into it.
        return 605070656;
    }

    public static final SelectFirstToLeg INSTANCE = new SelectFirstToLeg();
}
