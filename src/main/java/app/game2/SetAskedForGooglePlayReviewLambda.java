/*
 * Two-argument function that passes hasUserBeenAskedForGooglePlayReviewKey with Boolean.TRUE to
 * the e method of the editor object it is invoked with, then returns Unit.
 */
package app.game2;

import C8.a_2;
import G8.d_2;
import I8.j_2;
import V1.b_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetAskedForGooglePlayReviewLambda extends j_2 implements Function2 {
    public Object editor;

    public SetAskedForGooglePlayReviewLambda(int arity, d_2 completion) {
        super(arity, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object params, Object continuation) {
        b_2 requestParams = (b_2) params;
        return ((SetAskedForGooglePlayReviewLambda) a((d_2) continuation, requestParams)).o(Unit.INSTANCE);
    }

    @Override
    public final d_2 a(d_2 continuation, Object editor) {
        // Only the continuation and the editor need to reach the copy, because the value written
        // is the constant TRUE and there is no value field to carry.
        SetAskedForGooglePlayReviewLambda lambda = new SetAskedForGooglePlayReviewLambda(2, continuation);
        lambda.editor = editor;
        return lambda;
    }

    @Override
    public final Object o(Object obj) {
        a_2.e(obj);
        ((b_2) this.editor).e(UserPreferences.hasUserBeenAskedForGooglePlayReviewKey, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
