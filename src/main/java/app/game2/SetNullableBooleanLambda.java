/*
 * Two-argument function built with a nullable Boolean that, when invoked with an editor object,
 * either calls its d method or its e method for filterOnlineOnlyStatisticsKey, then returns Unit.
 */
package app.game2;

import C8.a_2;
import G8.d_2;
import I8.j_2;
import V1.b_2;
import V1.e_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetNullableBooleanLambda extends j_2 implements Function2 {
    public Object editor;
    public final Boolean value;

    public SetNullableBooleanLambda(Boolean bool, d_2 completion) {
        super(2, completion);
        this.value = bool;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object params, Object continuation) {
        b_2 requestParams = (b_2) params;
        return ((SetNullableBooleanLambda) a((d_2) continuation, requestParams)).o(Unit.INSTANCE);
    }

    @Override
    public final d_2 a(d_2 continuation, Object editor) {
        // A null value is carried into the copy as it is, so the null-or-set choice made at
        // construction survives the copy.
        SetNullableBooleanLambda lambda = new SetNullableBooleanLambda(this.value, continuation);
        lambda.editor = editor;
        return lambda;
    }

    @Override
    public final Object o(Object obj) {
        a_2.e(obj);
        b_2 requestParams = (b_2) this.editor;
        final e_2 paramKey = UserPreferences.filterOnlineOnlyStatisticsKey;
        final Boolean bool = this.value;
        // Null selects d with the key alone; otherwise e gets the key and the Boolean, so
        // Boolean.TRUE calls e(filterOnlineOnlyStatisticsKey, TRUE).
        if (bool == null) {
            requestParams.d(paramKey);
        } else {
            requestParams.e(paramKey, bool);
        }
        return Unit.INSTANCE;
    }
}
