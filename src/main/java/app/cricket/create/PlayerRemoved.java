/*
 * A player event holding a single index. Equality and hash depend only on that index, so two
 * events with the same index are interchangeable.
 */
package app.cricket.create;


import app.ui.helpers.PlayerEvent;

public final class PlayerRemoved extends PlayerEvent{

    public final int index;

    public PlayerRemoved(int i){
        index = i;
    }

    @Override
    public boolean equals(Object other){
        if (this != other) {
            if (other instanceof PlayerRemoved) {
                PlayerRemoved otherIRemoved = (PlayerRemoved) other;
                if (index == otherIRemoved.index) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString(){
        // The index is printed under the label i, for example PlayerRemoved(i=3).
        return new StringBuilder("PlayerRemoved(i=").append(this.index).append(')').toString();
    }

    @Override
    public int hashCode(){
        return Integer.hashCode(this.index);
    }

}
