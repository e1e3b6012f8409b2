/*
 * Continuation holding a UserPreferences reference; its o records the incoming result, sets the
 * top bit of label and calls setCricketSetMode again with itself.
 */
package app.game2;

import G8.d_2;
import I8.c_2;

public final class SetCricketSetModeContinuation extends c_2 {
    public Object result;
    public int label;
    public final UserPreferences preferences;

    public SetCricketSetModeContinuation(UserPreferences userPreferences, d_2 continuation) {
        super(continuation);
        this.preferences = userPreferences;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        // For example, a label of 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.preferences.setCricketSetMode(this);
    }
}
