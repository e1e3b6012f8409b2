package events

import android.app.Activity
import android.content.Context
import screen.findActivity

/** Base of the events between the profile screen and its view model. */
abstract class ProfileEvent {
    companion object {
        /** The activity that [context] is or wraps; null when there is none. */
        fun findActivity(context: Context): Activity? = context.findActivity()
    }
}
