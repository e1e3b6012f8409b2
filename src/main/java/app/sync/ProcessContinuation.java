/*
 * Keeps resumption state for SyncWorker.process: a Snapshot, the worker in use, the resume value
 * and a step label. It re-enters process with itself.
 */
package app.sync;

import coroutines.Continuation;

import continuations.ContinuationImpl;

import state.Snapshot;

public final class ProcessContinuation extends ContinuationImpl {
    public final SyncWorker worker;
    public Snapshot snapshot;
    public SyncWorker currentWorker;
    public Object result;
    public int label;

    public ProcessContinuation(SyncWorker syncWorker, Continuation continuation) {
        super(continuation);
        this.worker = syncWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // process gets null for its first argument, with this object as the continuation.
        return this.worker.process(null, this);
    }
}
