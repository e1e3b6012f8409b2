/*
 * Watches the activity's decor view for a SplashScreenView child and, once one is added, detaches
 * itself so that later child changes go unseen.
 */
package splash

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView

class SplashHierarchyListener(val handler: SplashScreenHandler, val activity: Activity) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(view: View?, child: View?) {
        if (child is SplashScreenView) {
            val insets = WindowInsets.Builder().build()
            // The Rect starts at the widest Int bounds and serves as the output rectangle for
            // computeSystemWindowInsets.
            val outRect = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
            // The outcome of this inset check is not kept.
            if (insets === child.rootView.computeSystemWindowInsets(insets, outRect)) {
                outRect.isEmpty
            }
            val decor = activity.window.decorView as ViewGroup
            // Clearing the listener here means this work runs only for the first splash view that
            // is added.
            decor.setOnHierarchyChangeListener(null)
        }
    }
    override fun onChildViewRemoved(view: View?, child: View?) {}
}
