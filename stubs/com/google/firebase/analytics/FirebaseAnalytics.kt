// Stand-in for Firebase Analytics (com.google.firebase.analytics), which no registry here serves:
// it keeps the logged events in memory instead of sending them.
package com.google.firebase.analytics

import android.os.Bundle
import com.google.firebase.Firebase

class FirebaseAnalytics private constructor() {
    /** The events logged so far, oldest first: name and parameters. */
    val events = mutableListOf<Pair<String, Bundle?>>()

    fun logEvent(name: String, params: Bundle?) {
        synchronized(events) { events.add(name to params) }
    }

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    object Param {
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
    }

    companion object {
        internal val instance = FirebaseAnalytics()

        fun getInstance(context: android.content.Context): FirebaseAnalytics = instance
    }
}

/** The app's analytics. */
val Firebase.analytics: FirebaseAnalytics get() = FirebaseAnalytics.instance

/** Collects an event's parameters for [logEvent]. */
class ParametersBuilder {
    val bundle = Bundle()
    fun param(key: String, value: String) = bundle.putString(key, value)
    fun param(key: String, value: Long) = bundle.putLong(key, value)
    fun param(key: String, value: Double) = bundle.putDouble(key, value)
}

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) =
    logEvent(name, ParametersBuilder().apply(block).bundle)
