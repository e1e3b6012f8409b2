package app.debug;

import stdlib.ResultUtils;

import coroutines.Continuation;

import continuations.SuspendLambda;

import com.brasator.presentation.debug.DebugViewModel;

import async.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Coroutine body that prints the current user for debugging.
public final class PrintUserAction extends SuspendLambda implements Function2 {
    public final DebugViewModel viewModel;

    /**
     * Arity 2 matches invoke(scope, continuation).
     */
    public PrintUserAction(DebugViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new PrintUserAction(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Each call builds a fresh instance through create, so no run state is shared; the scope
        // is not otherwise used.
        return ((PrintUserAction) create((Continuation) continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before anything is printed.
        ResultUtils.throwOnFailure(result);
        String message = "USER: " + viewModel.accountService.getCurrentUser();
        System.out.println(message);
        return Unit.INSTANCE;
    }
}
