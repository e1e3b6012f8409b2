/*
 * Continuation holding a UserPreferences reference; its o stores the incoming result and hands
 * itself back to clearCricketLegMode.
 */
package app.game2;

import G8.d_2;
import I8.c_2;

public final class ClearLongContinuation extends c_2 {
    public Object result;
    public int label;
    public final UserPreferences preferences;

    public ClearLongContinuation(UserPreferences userPreferences, d_2 continuation) {
        super(continuation);
        this.preferences = userPreferences;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        // ORs in the sign bit, so a label of 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.preferences.clearCricketLegMode(this);
    }
}
