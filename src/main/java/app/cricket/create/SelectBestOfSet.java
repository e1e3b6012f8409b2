/*
 * A stateless event. Every SelectBestOfSet equals every other, so the shared INSTANCE can be used
 * in place of new objects.
 */
package app.cricket.create;

import app.ui.helpers.CricketCreateEvent;

public final class SelectBestOfSet extends CricketCreateEvent {

    public SelectBestOfSet() {
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof SelectBestOfSet;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return "SelectBestOfSet";
    }

    @Override
    public int hashCode() {
        // The constant hash agrees with equals treating all instances as one value.
        return -917642390;
    }

    public static final SelectBestOfSet INSTANCE = new SelectBestOfSet();
}
