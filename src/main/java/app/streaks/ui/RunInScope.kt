package app.streaks.ui

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/** Runs [transform] as one edit of [dataStore] (app/gameover2/RefreshJob.kt's `runInScope(scope) { set -> }`). */
suspend fun runInScope(dataStore: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit) {
    dataStore.edit(transform)
}
