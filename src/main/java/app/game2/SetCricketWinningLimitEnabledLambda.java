/*
 * Two-argument function built with a boolean; when invoked with an editor object, it passes
 * isCricketWinningLimitEnabledKey and that boolean to the editor's e method, returning Unit.
 */
package app.game2;

import C8.a_2;
import G8.d_2;
import I8.j_2;
import V1.b_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetCricketWinningLimitEnabledLambda extends j_2 implements Function2 {
    public Object editor;
    public final boolean value;

    public SetCricketWinningLimitEnabledLambda(boolean z, d_2 completion) {
        super(2, completion);
        this.value = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object params, Object continuation) {
        b_2 requestParams = (b_2) params;
        return ((SetCricketWinningLimitEnabledLambda) a((d_2) continuation, requestParams)).o(Unit.INSTANCE);
    }

    @Override
    public final d_2 a(d_2 continuation, Object editor) {
        // The copy receives this.value through its constructor, so the boolean chosen when this
        // instance was built is the one written, and this instance's editor stays unset.
        SetCricketWinningLimitEnabledLambda lambda = new SetCricketWinningLimitEnabledLambda(this.value, continuation);
        lambda.editor = editor;
        return lambda;
    }

    @Override
    public final Object o(Object obj) {
        a_2.e(obj);
        ((b_2) this.editor).e(UserPreferences.isCricketWinningLimitEnabledKey, this.value);
        return Unit.INSTANCE;
    }
}
