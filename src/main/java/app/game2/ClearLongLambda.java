/*
 * Two-argument function that takes an editor object and, because value is fixed to null, calls its
 * d method with filterToTsStatisticsKey, then returns Unit.
 */
package app.game2;

import C8.a_2;
import G8.d_2;
import I8.j_2;
import V1.b_2;
import V1.e_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearLongLambda extends j_2 implements Function2 {
    public Object editor;
    public final Long value;

    public ClearLongLambda(d_2 completion) {
        super(2, completion);
        this.value = null;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object params, Object continuation) {
        b_2 requestParams = (b_2) params;
        return ((ClearLongLambda) a((d_2) continuation, requestParams)).o(Unit.INSTANCE);
    }

    @Override
    public final d_2 a(d_2 continuation, Object editor) {
        // Every invoke goes through here, so the editor lands on a new copy and this instance
        // keeps its editor unset.
        ClearLongLambda lambda = new ClearLongLambda(continuation);
        lambda.editor = editor;
        return lambda;
    }

    @Override
    public final Object o(Object obj) {
        a_2.e(obj);
        b_2 requestParams = (b_2) this.editor;
        final e_2 paramKey = UserPreferences.filterToTsStatisticsKey;
        final Long l = this.value;
        // A null value goes to d with the key alone; a non-null Long would go to e with the key
        // and the value.
        if (l == null) {
            requestParams.d(paramKey);
        } else {
            requestParams.e(paramKey, l);
        }
        return Unit.INSTANCE;
    }

}
