/*
 * Lazily builds one preferences store per delegate the first time the property is read from a
 * Context, then returns that same store on every later read. Creation runs under a lock, and the
 * volatile field is checked both before and after taking it, so migrations are produced and the
 * file store is built at most once. The file storage gets a ReflectiveTask of kind 0, which builds
 * filesDir/datastore/<name>.preferences_pb from this delegate's name.
 */
package app.datastore

import android.content.Context
import app.streaks.ui.singletonListOf
import backing.FileStorage
import files.SystemFiles
import handlers.NoOpHandler
import kotlin.reflect.KProperty
import lambdas.ProducerLambda
import persistence.FileStore
import persistence.MigrationsRunner
import prefs.PreferenceStore
import runtime.CorruptionHandlerImpl
import tasks.WorkScope

public class PreferencesDataStoreDelegate
    internal constructor(
        name: String,
        val corruptionHandler: CorruptionHandlerImpl?,
        val produceMigrations:
        (
            Context,
        ) -> List<*>,
        val scope: WorkScope,
    ) {
    val name: String = name

    val lock = Any()

    @Volatile
    var store: PreferenceStore? = null

    public operator fun getValue(
        thisRef: Context,
        property: KProperty<*>,
    ): PreferenceStore =
        store
            ?: synchronized(lock) {
                    // The check is repeated under the lock because another thread may have created
                    // the store between the unlocked read and taking the lock.
                    if (store ==
                        null
                    ) {
                        val applicationContext = thisRef.applicationContext

                        // A null corruption handler falls back to a NoOpHandler.
                        val handler = corruptionHandler
                        // Migrations come from the application context rather than the thisRef
                        // passed in, and they are wrapped in a single MigrationsRunner.
                        val list = produceMigrations.invoke(applicationContext)
                        val delegate = PreferenceStore(
                            FileStore(
                                    FileStorage(
                                            SystemFiles.DEFAULT,
                                            ProducerLambda(ReflectiveTask(applicationContext, 0, this), 28),
                                        ),
                                    singletonListOf(
                                            MigrationsRunner(list, null),
                                        ),
                                    handler ?: NoOpHandler(
                                            21,
                                        ),
                                    scope
                                )
                        )

                        // The file-backed store is wrapped in a second PreferenceStore, and only
                        // that outer store is published.
                        store = PreferenceStore(
                            delegate,
                        )
                    }
                    store!!
                }
}
