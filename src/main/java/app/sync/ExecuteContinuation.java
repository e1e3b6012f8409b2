/*
 * Keeps resumption state for CredentialNoAction.execute (a Snapshot, the resume value and a step
 * label) and re-enters execute with itself when resumed.
 */
package app.sync;

import coroutines.Continuation;

import continuations.ContinuationImpl;

import state.Snapshot;

public final class ExecuteContinuation extends ContinuationImpl {
    public final CredentialNoAction credentialNoAction;
    public Snapshot snapshot;
    public Object result;
    public int label;

    public ExecuteContinuation(CredentialNoAction credentialNoAction, Continuation continuation) {
        super(continuation);
        this.credentialNoAction = credentialNoAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments are null, and this object is the continuation.
        return this.credentialNoAction.execute(null, null, this);
    }
}
