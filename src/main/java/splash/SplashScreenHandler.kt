/*
 * Installs a splash screen on the host activity. install applies the activity theme and hooks the
 * decor view with the hierarchy listener. setCondition stores a ContentInsetProvider and attaches
 * a fresh pre-draw listener to the content view.
 */
package splash

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import splashscreen.ContentInsetProvider
import splashscreen.SplashScreenBase

class SplashScreenHandler(activity: Activity) : SplashScreenBase(activity) {
    var preDrawListener: SplashPreDrawListener? = null
    val hierarchyListener = SplashHierarchyListener(this, activity)

    override fun install() {
        val activity = host as Activity
        val resolvedTheme = activity.theme
        applyTheme(resolvedTheme, TypedValue())
        val decor = activity.window.decorView as ViewGroup
        decor.setOnHierarchyChangeListener(hierarchyListener)
    }

    override fun setCondition(contentInsetProvider: ContentInsetProvider) {
        this.contentInsetProvider = contentInsetProvider
        val activity = host as Activity
        val content = activity.findViewById<View>(android.R.id.content)
        val observer = content.viewTreeObserver
        // Repeated calls first drop the earlier listener, when the observer is still alive, so
        // listeners from this handler do not pile up.
        preDrawListener?.let { old -> if (observer.isAlive) observer.removeOnPreDrawListener(old) }
        val listener = SplashPreDrawListener(this, content, 1)
        preDrawListener = listener
        observer.addOnPreDrawListener(listener)
    }
}
