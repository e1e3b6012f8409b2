/*
 * An event carrying no data. Any two ToggleIsCricketWinningLimitEnabled objects are equal, so the
 * single static INSTANCE can represent the event everywhere.
 */
package app.cricket.create;

import app.ui.helpers.CricketCreateEvent;

public final class ToggleIsCricketWinningLimitEnabled extends CricketCreateEvent {

    public ToggleIsCricketWinningLimitEnabled() {
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof ToggleIsCricketWinningLimitEnabled;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return "ToggleIsCricketWinningLimitEnabled";
    }

    @Override
    public int hashCode() {
        // The hash is fixed for all instances, consistent with equals.
        return -1472442268;
    }

    public static final ToggleIsCricketWinningLimitEnabled INSTANCE = new ToggleIsCricketWinningLimitEnabled();

}
