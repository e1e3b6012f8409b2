/*
 * On each invoke, builds a fresh instance tied to the given continuation and runs its body with
 * Unit; the body passes its input to C8.a_2.e and then returns Unit.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* Suspending lambda that checks its result and completes with Unit. */
public final class SuspendUnitLambda extends I8.j_2 implements Function2 {

    @Override
    public final Object invoke(Object collector, Object conflated) {
        // The arguments are swapped: the second becomes the continuation and the first is only
        // cast, so a wrong type in either slot throws ClassCastException.
        return ((SuspendUnitLambda) a((G8.d_2) conflated, (la.i_2) collector))
                .o(Unit.INSTANCE);
    }

    public SuspendUnitLambda(int arity, G8.d_2 completion) {
        super(arity, completion);
    }

    @Override
    public final G8.d_2 a(G8.d_2 continuation, Object continuation2) {
        // Ignores continuation2 and passes 2, matching invoke's two parameters.
        return new SuspendUnitLambda(2, continuation);
    }

    @Override
    public final Object o(Object $fallThrough$) {
        C8.a_2.e($fallThrough$);
        return Unit.INSTANCE;
    }
}
