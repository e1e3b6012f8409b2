/*
 * Continuation holding a UserPreferences reference; its o saves the incoming result, marks label
 * with its sign bit and re-enters setIsCricketRulesExpanded with itself.
 */
package app.game2;

import G8.d_2;
import I8.c_2;

public final class SetCricketRulesExpandedContinuation extends c_2 {
    public Object result;
    public int label;
    public final UserPreferences preferences;

    public SetCricketRulesExpandedContinuation(UserPreferences userPreferences, d_2 continuation) {
        super(continuation);
        this.preferences = userPreferences;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE, so 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.preferences.setIsCricketRulesExpanded(this);
    }
}
