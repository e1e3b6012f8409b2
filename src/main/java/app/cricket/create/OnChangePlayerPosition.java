/*
 * A player event recording a move from one index to another. Two events are equal only when both
 * from and to match, and the hash mixes both fields.
 */
package app.cricket.create;


import app.ui.helpers.PlayerEvent;

public final class OnChangePlayerPosition extends PlayerEvent {

    public final int from;
    public final int to;

    public OnChangePlayerPosition(int from, int to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OnChangePlayerPosition) {
                OnChangePlayerPosition otherOnPlayerChanged = (OnChangePlayerPosition) other;
                if (this.from == otherOnPlayerChanged.from && to == otherOnPlayerChanged.to) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash is computed as from*31 + to. For example, from=1, to=2 gives 33, while from=2,
        // to=1 gives 63, so swapped moves usually hash apart.
        return Integer.hashCode(from) * 31 + Integer.hashCode(to);
    }

    @Override
    public String toString() {
        // The text labels the fields iFrom and iTo, for example OnChangePlayerPosition(iFrom=0,
        // iTo=2).
        return new StringBuilder("OnChangePlayerPosition(iFrom=").append(from).append(", iTo=").append(to).append(')').toString();
    }
}
