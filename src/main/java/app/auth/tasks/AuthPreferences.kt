package app.auth.tasks

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

/*
 * The two preference flags of the sign-in tasks and the edit they are written in, from their
 * callers (ClearFlagTask, ClearSecondFlagTask, RefreshRemoteTask, RefreshStateTask): the clear
 * tasks remove a flag, RefreshStateTask writes SYNCED_PASSWORD false and RefreshRemoteTask sets
 * ISO_DATE (a write without a value sets the flag; that both are flags is read from these calls).
 */
val SYNCED_PASSWORD = booleanPreferencesKey("SYNCED_PASSWORD")
val ISO_DATE = booleanPreferencesKey("ISO_DATE")

/** Runs [block] as one edit of the store; its writes land together when it returns. */
suspend fun DataStore<Preferences>.runInScope(block: MutablePreferences.() -> Unit) {
    edit { it.block() }
}

/** Removes [key], so a later read finds it unset. */
fun <T> MutablePreferences.localRemovePref(key: Preferences.Key<T>) {
    remove(key)
}

fun MutablePreferences.localWritePref(key: Preferences.Key<Boolean>, value: Boolean = true) {
    this[key] = value
}
