/*
 * Two-argument function that, given an editor object, passes shouldShowLocalX01CreateOnboardingKey
 * with Boolean.FALSE to its e method and returns Unit.
 */
package app.game2;

import C8.a_2;
import G8.d_2;
import I8.j_2;
import V1.b_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearLocalX01CreateOnboardingLambda extends j_2 implements Function2 {
    public Object editor;

    public ClearLocalX01CreateOnboardingLambda(int arity, d_2 completion) {
        super(arity, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object params, Object continuation) {
        b_2 requestParams = (b_2) params;
        return ((ClearLocalX01CreateOnboardingLambda) a((d_2) continuation, requestParams)).o(Unit.INSTANCE);
    }

    @Override
    public final d_2 a(d_2 continuation, Object value) {
        // The arity argument is fixed at 2 here, in line with the two parameters of Function2; the
        // editor goes on the new copy, so invoke runs o on it and leaves this instance untouched.
        ClearLocalX01CreateOnboardingLambda lambda = new ClearLocalX01CreateOnboardingLambda(2, continuation);
        lambda.editor = value;
        return lambda;
    }

    @Override
    public final Object o(Object obj) {
        a_2.e(obj);
        ((b_2) this.editor).e(UserPreferences.shouldShowLocalX01CreateOnboardingKey, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
