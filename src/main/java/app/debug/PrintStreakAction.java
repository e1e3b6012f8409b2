package app.debug;

import stdlib.ResultUtils;

import coroutines.Continuation;

import continuations.SuspendLambda;

import runtime.MutableState;
import runtime.StateHolder;

import app.account.AccountUser;

import utils.RealmSchemaUtils;

import async.CoroutineScope;

import java.io.PrintStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Coroutine body that prints the streak timestamps for debugging.
public final class PrintStreakAction extends SuspendLambda implements Function2 {
    public final MutableState streakState;

    /**
     * Takes a StateHolder but stores it as MutableState; create casts it back, so the field must
     * always hold a StateHolder.
     */
    public PrintStreakAction(StateHolder streakState, Continuation continuation) {
        super(2, continuation);
        this.streakState = streakState;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new PrintStreakAction((StateHolder) streakState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((PrintStreakAction) create((Continuation) continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        MutableState streakState = this.streakState;
        // The value is read and cast to AccountUser twice; a non-AccountUser value throws
        // ClassCastException, and the two lines may show different values.
        String message = "lastDailyStreakIncrementTs: " + ((AccountUser) streakState.getValue()).lastDailyStreakIncrementTs;
        PrintStream out = System.out;
        out.println(message);
        out.println("getLastStreakIncrementInEpochSeconds(): " + RealmSchemaUtils.getLastStreakIncrementInEpochSeconds((AccountUser) streakState.getValue()));
        return Unit.INSTANCE;
    }
}
