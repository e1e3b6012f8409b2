/*
 * Suspend lambda that reports a sync error to its Session. invoke uses create to build a fresh
 * copy bound to the caller's continuation, then runs that copy with Unit. invokeSuspend forwards
 * the owner, native pointer and error to session.handleSyncError.
 */
package app.sync;

import stdlib.ResultUtils;

import coroutines.Continuation;

import continuations.SuspendLambda;

import io.realm.kotlin.internal.interop.LongPointerWrapper;
import io.realm.kotlin.internal.interop.NativePointer;
import io.realm.kotlin.internal.interop.sync.SyncError;

import async.CoroutineScope;

import session.Session;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReportSyncErrorAction extends SuspendLambda implements Function2 {

    public final Session session;
    public final SyncOwner owner;
    public final NativePointer pointer;
    public final SyncError error;

    public ReportSyncErrorAction(final Session session, final SyncOwner owner, LongPointerWrapper pointer, SyncError error, Continuation continuation) {
        // Arity 2 matches Function2's scope and continuation arguments.
        super(2, continuation);
        this.session = session;
        this.owner = owner;
        this.pointer = pointer;
        this.error = error;
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation create = create((Continuation) continuation, coroutineScope);
        Unit unit = Unit.INSTANCE;
        return ((ReportSyncErrorAction) create).invokeSuspend(unit);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // The cast back to LongPointerWrapper holds because the constructor accepts only that type
        // for pointer.
        return new ReportSyncErrorAction(this.session, this.owner, (LongPointerWrapper) this.pointer, this.error, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming result goes to ResultUtils.throwOnFailure before the handler runs; with no
        // suspension point, the body completes in a single pass.
        ResultUtils.throwOnFailure(obj);
        this.session.handleSyncError(this.owner, pointer, error);
        return Unit.INSTANCE;
    }
}
