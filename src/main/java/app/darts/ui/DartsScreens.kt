package app.darts.ui

import android.app.Activity
import kotlin.system.exitProcess

/**
 * The app's restart, as app/auth/tasks/ProfileImageTask.kt calls it (DartsScreens::restartApp):
 * restartApp, moved from the shrinker-merged shared/SharedFunctions.kt, which is left out.
 */
object DartsScreens {
    fun restartApp(activity: Activity) {
        val launchIntentForPackage = activity.packageManager
            .getLaunchIntentForPackage(activity.packageName)
        launchIntentForPackage?.addFlags(335544320)
        activity.startActivity(launchIntentForPackage)
        // The process ends right after the start request, so the relaunched activity runs in a
        // new process.
        exitProcess(0)
    }
}
