/*
 * Keeps resumption state for SyncOwner.waitForSync: a Cursor, a saved key and value, the resume
 * value and a step label. It re-enters waitForSync with itself.
 */
package app.sync;

import coroutines.Continuation;

import continuations.ContinuationImpl;

import state.Cursor;

public final class WaitForSyncContinuation extends ContinuationImpl {
    public final SyncOwner owner;
    public Cursor cursor;
    public Object key;
    public Object value;
    public Object result;
    public int label;

    public WaitForSyncContinuation(final SyncOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // waitForSync gets null and 0L, with this object as the continuation.
        return this.owner.waitForSync(null, 0L, this);
    }
}
