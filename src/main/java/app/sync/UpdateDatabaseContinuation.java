/*
 * Keeps resumption state for SyncRealmImpl.updateDatabase: the realm in use, a RealmDatabase, a
 * boolean flag, the resume value and a step label. It re-enters updateDatabase with itself.
 */
package app.sync;

import coroutines.Continuation;

import continuations.ContinuationImpl;

import database.RealmDatabase;

public final class UpdateDatabaseContinuation extends ContinuationImpl {
    public final SyncRealmImpl syncRealm;
    public SyncRealmImpl currentSyncRealm;
    public RealmDatabase database;
    public Object result;
    public int label;
    public boolean enabled;

    public UpdateDatabaseContinuation(SyncRealmImpl syncRealmImpl, Continuation continuation) {
        super(continuation);
        this.syncRealm = syncRealmImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // updateDatabase gets null and false, with this object as the continuation.
        return this.syncRealm.updateDatabase(null, false, this);
    }
}
