/*
 * A stateless event with no fields. Every ToggleCricketRulesExpandedPreference equals every other,
 * so the shared INSTANCE can be used wherever this event is sent.
 */
package app.cricket.create;

import app.ui.helpers.CricketCreateEvent;

public final class ToggleCricketRulesExpandedPreference extends CricketCreateEvent {

    public ToggleCricketRulesExpandedPreference() {
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof ToggleCricketRulesExpandedPreference;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return "ToggleCricketRulesExpandedPreference";
    }

    @Override
    public int hashCode() {
        // A constant hash matches equals, which ignores identity between instances.
        return 1339608303;
    }

    public static final ToggleCricketRulesExpandedPreference INSTANCE = new ToggleCricketRulesExpandedPreference();

}
