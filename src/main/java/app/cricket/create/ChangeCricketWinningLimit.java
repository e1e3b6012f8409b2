/*
 * An event carrying one int, newValue. Two instances are equal exactly when that int matches, and
 * the hash is built from the int alone, so equal events hash alike.
 */
package app.cricket.create;

import app.ui.helpers.CricketCreateEvent;

public final class ChangeCricketWinningLimit extends CricketCreateEvent {

    public final int newValue;

    public ChangeCricketWinningLimit(int newValue) {
        this.newValue = newValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // A null or a different event type fails the instanceof test and yields false.
        if (!(obj instanceof ChangeCricketWinningLimit)) return false;
        return this.newValue == ((ChangeCricketWinningLimit) obj).newValue;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.newValue);
    }

    @Override
    public String toString() {
        return "ChangeCricketWinningLimit(newValue=" + this.newValue + ")";
    }
}
