package app.ui.screens

import android.util.Log

/** Base of the online lobby's events (kind tells them apart); its companion logs the screens' messages. */
open class ScreenHost(val kind: Int) {
    companion object {
        fun logMessage(tag: String, message: String) {
            Log.d(tag, message)
        }
    }
}
