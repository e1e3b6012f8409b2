/*
 * A field-less event. All SelectFirstToSet instances compare equal, so callers can reuse the
 * single INSTANCE.
 */
package app.cricket.create;

import app.ui.helpers.CricketCreateEvent;

public final class SelectFirstToSet extends CricketCreateEvent {

    public SelectFirstToSet() {
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof SelectFirstToSet;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return "SelectFirstToSet";
    }

    @Override
    public int hashCode() {
        // A constant hash is consistent with equals for this stateless event.
        return 605077396;
    }

    public static final SelectFirstToSet INSTANCE = new SelectFirstToSet();

}
