/*
 * Keeps resumption state for SyncSource.start: a Snapshot, the source in use, the resume value and
 * a step label. It re-enters start with itself.
 */
package app.sync;

import coroutines.Continuation;

import continuations.ContinuationImpl;

import state.Snapshot;

public final class StartContinuation extends ContinuationImpl {
    public final SyncSource source;
    public Snapshot snapshot;
    public SyncSource currentSource;
    public Object result;
    public int label;

    public StartContinuation(SyncSource syncSource, Continuation continuation) {
        super(continuation);
        this.source = syncSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set and the step bits are kept: label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.source.start(this);
    }
}
