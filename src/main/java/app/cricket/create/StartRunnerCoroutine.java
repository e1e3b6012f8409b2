/*
 * A coroutine body that, when run, builds a CricketConfigLoader bound to the owning reducer and
 * passes it to a launch call on that reducer's scope. It then completes with Unit at once, without
 * waiting for the loader to finish.
 */
package app.cricket.create;

import C8.a_2;
import G8.Continuation;
import I8.SuspendLambda;
import ia.G_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StartRunnerCoroutine extends SuspendLambda implements Function2 {

    public final CricketCreateReducer owner;
    /**
     * The value 2 given to super declares the lambda's arity, matching the two-argument invoke.
     */
    public StartRunnerCoroutine(CricketCreateReducer owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.throwOnFailure(result);
        CricketCreateReducer reducer = this.owner;
        CricketConfigLoader collectorRunner = new CricketConfigLoader(reducer, null);
        // Launch in the reducer's scope with the default context and start mode.
        G_2.z(reducer.scope, null, null, collectorRunner, 3);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation a(Continuation completion, Object value) {
        // Each call yields a fresh copy tied to the same reducer and the new completion, so the
        // lambda object itself can be started more than once.
        return new StartRunnerCoroutine(this.owner, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Arguments arrive as (value, continuation). A new instance is made for p2 and its body
        // runs straight away.
        return ((StartRunnerCoroutine) this.a((Continuation) p2, p1)).invokeSuspend(Unit.INSTANCE);
    }

}
