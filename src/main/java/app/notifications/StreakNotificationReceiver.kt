/*
 * Base broadcast receiver for streak notifications. On each broadcast it checks the notification
 * permission, then asks the subclass whether to notify, and if so has the subclass show the
 * notification. createLaunchPendingIntent lets subclasses open MainActivity on tap.
 */
package app.notifications

import account.AccountService
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import app.game2.UserPreferences
import com.brasator.MainActivity

abstract class StreakNotificationReceiver : BroadcastReceiver() {

    /**
     * This must be assigned before onReceive runs, because the permission check reads this field
     * rather than the context parameter. Reading an unassigned lateinit property throws.
     */
    lateinit var context: Context
    lateinit var userPreferencesRepository: UserPreferences
    lateinit var accountService: AccountService

    fun createLaunchPendingIntent(): PendingIntent {
        val intent =
            Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    abstract fun shouldNotify(): Boolean

    abstract fun showNotification()

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // Below Android 13 no runtime permission is needed. shouldNotify runs only once
        // the permission is granted.
        if (
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(this.context, "android.permission.POST_NOTIFICATIONS") == 0) &&
            shouldNotify()
        ) {
            showNotification()
        }
    }
}
