/*
 * Two-argument function that passes shouldShowX01PlayOnboardingKey with Boolean.FALSE to the e
 * method of the editor object it is invoked with, then returns Unit.
 */
package app.game2;

import C8.a_2;
import G8.d_2;
import I8.j_2;
import V1.b_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearX01PlayOnboardingLambda extends j_2 implements Function2 {
    public Object editor;

    public ClearX01PlayOnboardingLambda(int arity, d_2 completion) {
        super(arity, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object params, Object continuation) {
        b_2 requestParams = (b_2) params;
        return ((ClearX01PlayOnboardingLambda) a((d_2) continuation, requestParams)).o(Unit.INSTANCE);
    }

    @Override
    public final d_2 a(d_2 continuation, Object value) {
        // The copy takes the fixed arity 2 and this call's continuation; the editor goes on the
        // copy, not on this instance.
        ClearX01PlayOnboardingLambda lambda = new ClearX01PlayOnboardingLambda(2, continuation);
        lambda.editor = value;
        return lambda;
    }

    @Override
    public final Object o(Object obj) {
        a_2.e(obj);
        ((b_2) this.editor).e(UserPreferences.shouldShowX01PlayOnboardingKey, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
