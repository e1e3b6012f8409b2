package app.view

import android.os.SystemClock
import android.view.MotionEvent
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.n_2

// Kind 0 re-posts the view's motion event runnable after a hover move or
// hover enter event; any other kind runs the view's pending action.
class ViewTickAction(val view: ComposeView, val kind: Int) : n_2(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // With no earlier event, nothing is posted.
                val lastEvent: MotionEvent? = this.view.lastMotionEvent
                if (lastEvent != null) {
                    when (lastEvent.actionMasked) {
                        // Codes 7 and 9 are ACTION_HOVER_MOVE and ACTION_HOVER_ENTER. Any other
                        // event is left alone.
                        7, 9 -> {
                            // Uses uptime rather than wall-clock time, matching MotionEvent
                            // timestamps and unaffected by clock changes.
                            this.view.lastMotionEventTime = SystemClock.uptimeMillis()
                            this.view.post(this.view.motionEventRunnable)
                        }
                        else -> {}
                    }
                }
                return kotlin.Unit;
            }
            else -> {
                return ComposeView.performAction(this.view);
            }
        }
    }
}
