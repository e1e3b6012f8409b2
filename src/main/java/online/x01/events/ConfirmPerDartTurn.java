/*
 * Stateless event with no data: equals accepts any ConfirmPerDartTurn and hashCode is a fixed
 * constant, so every instance, including the shared INSTANCE, acts as one value.
 */
package online.x01.events;

import common.ProfileEvent;

public final class ConfirmPerDartTurn extends ProfileEvent {
    public static final ConfirmPerDartTurn INSTANCE = new ConfirmPerDartTurn();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConfirmPerDartTurn)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1994388050;
    }

    @Override
    public final String toString() {
        return "ConfirmPerDartTurn";
    }
}
