/*
 * A stateless event. All IncrementSet objects are equal to one another, so callers can share the
 * single INSTANCE.
 */
package app.cricket.create;

import app.ui.helpers.CricketCreateEvent;

public final class IncrementSet extends CricketCreateEvent {

    public IncrementSet() {
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof IncrementSet;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return "IncrementSet";
    }

    @Override
    public int hashCode() {
        // The hash is the same for every instance, matching equals.
        return 594646356;
    }

    public static final IncrementSet INSTANCE = new IncrementSet();
}
