/*
 * Keeps resumption state for the static SyncCoordinator.coordinate: a Key, the coordinator
 * currently in use, the resume value and a step label.
 */
package app.sync;

import coroutines.Continuation;

import continuations.ContinuationImpl;

import keys.Key;

public final class CoordinateContinuation extends ContinuationImpl {
    public final SyncCoordinator coordinator;
    public Key key;
    public SyncCoordinator currentCoordinator;
    public Object result;
    public int label;

    public CoordinateContinuation(SyncCoordinator syncCoordinator, Continuation continuation) {
        super(continuation);
        this.coordinator = syncCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The coordinator is passed explicitly because coordinate is static; its second argument
        // is null, and this object is the continuation.
        return SyncCoordinator.coordinate(this.coordinator, null, this);
    }
}
