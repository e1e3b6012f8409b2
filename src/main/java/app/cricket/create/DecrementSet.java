/*
 * A field-less event. Any two DecrementSet objects compare equal, so the shared INSTANCE serves
 * wherever one is needed.
 */
package app.cricket.create;

import app.ui.helpers.CricketCreateEvent;

public final class DecrementSet extends CricketCreateEvent {

    public DecrementSet() {
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof DecrementSet;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return "DecrementSet";
    }

    @Override
    public int hashCode() {
        // The hash is constant because equality never depends on state.
        return -1058074192;
    }

    public static final DecrementSet INSTANCE = new DecrementSet();
}
