/*
 * Continuation holding a UserPreferences reference; its o saves the incoming result, marks label
 * with its sign bit and re-enters setFilterFromTsStatistics with itself.
 */
package app.game2;

import G8.d_2;
import I8.c_2;

public final class SetFilterFromTsStatisticsContinuation extends c_2 {
    public Object result;
    public int label;
    public final UserPreferences preferences;

    public SetFilterFromTsStatisticsContinuation(UserPreferences userPreferences, d_2 continuation) {
        super(continuation);
        this.preferences = userPreferences;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE, so 0 becomes -2147483648.
        this.label |= Integer.MIN_VALUE;
        return this.preferences.setFilterFromTsStatistics(this);
    }
}
