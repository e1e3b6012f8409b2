package store

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brasator.R

/** The app's page in the store, for the drawer's "Rate the app" and the other store links. */
fun openStorePage(context: Context) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
}

/** Shares the address of the app's store page through the chooser (LinkActions' code 10). */
fun shareApp(context: Context) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.packageName)
    context.startActivity(Intent.createChooser(send, context.getString(R.string.share_app)))
}
