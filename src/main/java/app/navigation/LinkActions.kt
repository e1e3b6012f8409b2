/*
 * Turns an integer action code into a one-shot side effect started from the given context. The
 * effects are opening a link stored in string resources, composing a bug-report email, opening the
 * store page, sharing the app, or restarting the app. Because the class implements () -> Unit, an
 * instance can be passed wherever a click callback is expected, and the code is only read when the
 * instance is invoked.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brasator.MainActivity
import store.openStorePage
import store.shareApp
import kotlin.system.exitProcess
import com.brasator.R

/**
 * Any code outside 0..10 falls to the restart branch, which casts context to Activity and so
 * requires an Activity context.
 */
class LinkActions(val context: Context, val action: Int) : () -> Unit {
    override fun invoke(): Unit {
        when (action) {
            0 -> {
                // Codes 0, 4, 5, 6, 7, 8 and 9 each open a resource link with a VIEW intent; 4 and
                // 7 open the same terms link, and 5 and 6 open the same privacy link.
                val uri = Uri.parse(context.getString(R.string.link_website))
                context.startActivity(Intent("android.intent.action.VIEW", uri))
            }
            1 -> {
                // SENDTO with a bare mailto: URI limits handlers to email apps; the recipient goes
                // in as an array because the EMAIL extra takes a string array.
                val intent = Intent("android.intent.action.SENDTO")
                intent.setData(Uri.parse("mailto:"))
                intent.putExtra("android.intent.extra.EMAIL", arrayOf(context.getString(R.string.link_bug_report_email)))
                // The subject is a fixed literal and does not come from resources.
                intent.putExtra("android.intent.extra.SUBJECT", "Bug Report | 1.1.4")
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    "Hi!\n\nI encountered this bug, please fix it.\n\nActions that lead to this bug:\n\n"
                )
                context.startActivity(intent)
            }
            // Codes 2 and 3 both open the store page.
            2 -> openStorePage(context)
            3 -> openStorePage(context)
            4 -> {
                val uri = Uri.parse(context.getString(R.string.link_terms))
                context.startActivity(Intent("android.intent.action.VIEW", uri))
            }
            5 -> {
                val uri = Uri.parse(context.getString(R.string.link_privacy))
                context.startActivity(Intent("android.intent.action.VIEW", uri))
            }
            6 -> {
                val uri = Uri.parse(context.getString(R.string.link_privacy))
                context.startActivity(Intent("android.intent.action.VIEW", uri))
            }
            7 -> {
                val uri = Uri.parse(context.getString(R.string.link_terms))
                context.startActivity(Intent("android.intent.action.VIEW", uri))
            }
            8 -> {
                val uri = Uri.parse(context.getString(R.string.link_help))
                context.startActivity(Intent("android.intent.action.VIEW", uri))
            }
            9 -> {
                val uri = Uri.parse(context.getString(R.string.link_community))
                context.startActivity(Intent("android.intent.action.VIEW", uri))
            }
            10 -> shareApp(context)
            else -> {
                // Restarts the app: relaunch MainActivity in a new task and kill the current process.
                val activity = context as Activity
                val intent = Intent(activity, MainActivity::class.java)
                intent.addFlags(268435456)
                activity.startActivity(intent)
                // The activity is finished after the relaunch is requested, and exitProcess then
                // ends the process with status 0, so nothing after it runs.
                activity.finish()
                exitProcess(0)
            }
        }
    }
}
