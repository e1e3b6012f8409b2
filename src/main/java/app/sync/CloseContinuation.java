/*
 * Keeps resumption state for SyncSource.close (a Snapshot, the resume value and a step label) and
 * calls close again with itself when resumed.
 */
package app.sync;

import coroutines.Continuation;

import continuations.ContinuationImpl;

import state.Snapshot;

public final class CloseContinuation extends ContinuationImpl {
    public final SyncSource source;
    public Snapshot snapshot;
    public Object result;
    public int label;

    public CloseContinuation(SyncSource syncSource, Continuation continuation) {
        super(continuation);
        this.source = syncSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE keeps the step bits, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.source.close(this);
    }
}
