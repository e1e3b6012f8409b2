/*
 * Continuation holding a UserPreferences reference; its o records the incoming result, sets the
 * top bit of label and calls setCricketPlayer4Id again with itself.
 */
package app.game2;

import G8.d_2;
import I8.c_2;

public final class SetCricketPlayer4IdContinuation extends c_2 {
    public Object result;
    public int label;
    public final UserPreferences preferences;

    public SetCricketPlayer4IdContinuation(UserPreferences userPreferences, d_2 continuation) {
        super(continuation);
        this.preferences = userPreferences;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        // For example, a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.preferences.setCricketPlayer4Id(this);
    }
}
