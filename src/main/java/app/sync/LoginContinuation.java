/*
 * Keeps resumption state for Modifiers.login (a Snapshot, the resume value and a step label) and
 * calls login again with itself when resumed.
 */
package app.sync;

import coroutines.Continuation;

import continuations.ContinuationImpl;

import state.Snapshot;

public final class LoginContinuation extends ContinuationImpl {
    public final Modifiers modifiers;
    public Snapshot snapshot;
    public Object result;
    public int label;

    public LoginContinuation(Modifiers modifiers, Continuation continuation) {
        super(continuation);
        this.modifiers = modifiers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // login gets three null arguments, with this object as the continuation.
        return this.modifiers.login(null, null, null, this);
    }
}
