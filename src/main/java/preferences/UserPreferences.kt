/*
 * A Preferences DataStore on every Context; the delegate holds one instance, so all callers share
 * one file.
 */
package preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.userDataStore: DataStore<Preferences> by preferencesDataStore(name = "dart_eye_user_preferences")
