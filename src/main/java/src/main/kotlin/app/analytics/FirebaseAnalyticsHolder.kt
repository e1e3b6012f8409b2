/*
 * Lazily creates one FirebaseAnalytics instance from the default FirebaseApp's application context
 * and returns that same instance on every later read, using double-checked locking.
 */
package app.analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsHolder {
    @Volatile
    private var instance: FirebaseAnalytics? = null
    private val lock = Any()

    val analytics: FirebaseAnalytics get() {
        // The unlocked check skips the lock once the instance is set, and the second check inside
        // the lock stops two threads from both creating it.
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    val firebaseApp = FirebaseApp.getInstance()
                    val context = firebaseApp.applicationContext
                    instance = FirebaseAnalytics.getInstance(context)
                }
            }
        }
        return instance!!
    }
}
