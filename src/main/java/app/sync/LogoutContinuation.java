/*
 * Keeps resumption state for Modifiers.logout (a Snapshot, the resume value and a step label) and
 * calls logout again with itself when resumed.
 */
package app.sync;

import coroutines.Continuation;

import continuations.ContinuationImpl;

import state.Snapshot;

public final class LogoutContinuation extends ContinuationImpl {
    public final Modifiers modifiers;
    public Snapshot snapshot;
    public Object result;
    public int label;

   public LogoutContinuation(Modifiers modifiers, Continuation continuation) {
        super(continuation);
        this.modifiers = modifiers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is added and the step bits stay: label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.modifiers.logout(null, this);
    }
}
