package app.cache

import android.app.ActivityManager
import android.content.Context
import app.coroutines.BitmapConfigs
import compat.ServiceLocator

/**
 * Cache settings for the device of the given context.
 *
 * @property sizeFraction is 0.15 on low-RAM devices and 0.2 otherwise.
 */
class MemoryPolicy(
    context: Context
) {
    val sizeFraction: Double
    val memoryCacheEnabled: Boolean
    val diskCacheEnabled: Boolean

    init {
        // reads the shared bitmap configs
        val configs = BitmapConfigs.configs
        // Defaults to 0.2; any exception while getting the activity manager or reading its low-RAM
        // flag keeps that default.
        var fraction = 0.2
        try {
            if (ServiceLocator.getService(context, ActivityManager::class.java)!!.isLowRamDevice) {
                fraction = 0.15
            }
        } catch (e: Exception) {
        }
        sizeFraction = fraction
        memoryCacheEnabled = true
        diskCacheEnabled = true
    }
}
