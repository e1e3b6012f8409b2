/*
 * Two-argument function built with an int; when invoked with an editor object, it passes
 * increaseStreakPauseCounterKey and that int to the editor's e method, returning Unit.
 */
package app.game2;

import C8.a_2;
import G8.d_2;
import I8.j_2;
import V1.b_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetIntLambda extends j_2 implements Function2 {
    public Object editor;
    public final int value;

    public SetIntLambda(int value, d_2 completion) {
        super(2, completion);
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object params, Object continuation) {
        b_2 requestParams = (b_2) params;
        return ((SetIntLambda) a((d_2) continuation, requestParams)).o(Unit.INSTANCE);
    }

    @Override
    public final d_2 a(d_2 continuation, Object editor) {
        // The int is copied into the new instance, which also takes the editor.
        SetIntLambda lambda = new SetIntLambda(this.value, continuation);
        lambda.editor = editor;
        return lambda;
    }

    @Override
    public final Object o(Object obj) {
        a_2.e(obj);
        ((b_2) this.editor).e(UserPreferences.increaseStreakPauseCounterKey, new Integer(this.value));
        return Unit.INSTANCE;
    }
}
