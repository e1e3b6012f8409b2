package icons

import androidx.annotation.DrawableRes

/** The drawable shown at the start of a section header. */
data class HeaderIcon(@DrawableRes val resId: Int)
