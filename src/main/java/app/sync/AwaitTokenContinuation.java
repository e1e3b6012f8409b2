/*
 * Keeps resumption state for SyncRealmImpl.awaitToken (a Token, the resume value and a step label)
 * and re-enters awaitToken with itself as the continuation.
 */
package app.sync;

import coroutines.Continuation;

import continuations.ContinuationImpl;

import locks.Token;

public final class AwaitTokenContinuation extends ContinuationImpl {
    public final SyncRealmImpl syncRealm;
    public Token snapshot;
    public Object result;
    public int label;

    public AwaitTokenContinuation(SyncRealmImpl syncRealmImpl, Continuation continuation) {
        super(continuation);
        this.syncRealm = syncRealmImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set while the low bits are kept: label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.syncRealm.awaitToken(null, this);
    }
}
