package logging

import android.util.Log

/**
 * Writes a debug line to the log under [tag].
 */
fun logDebug(tag: String, msg: String) {
    Log.d(tag, msg)
}
