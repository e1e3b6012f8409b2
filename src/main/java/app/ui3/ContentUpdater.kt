/*
 * Holds the arguments of one actionCard call so that the same call can be repeated with whatever
 * composer is passed in.
 */
package app.ui3

import app.x01.ui.AppUtils
import runtime.ComposeRuntime
import runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Calls [AppUtils.actionCard] again with the captured arguments, [changed]
 * updated through [ComposeRuntime.updateChangedFlags], and [flags].
 */
class ContentUpdater(
    @JvmField val onClick: () -> Unit,
    @JvmField val text: String,
    @JvmField val label: String,
    @JvmField val value: String,
    @JvmField val description: String,
    @JvmField val iconRes: Int,
    @JvmField val strokeWidth: Float,
    @JvmField val changed: Int,
    @JvmField val flags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * The incoming p2 is ignored; only the captured changed and flags values reach actionCard.
     */
    override fun invoke(composer: Composer, p2: Int) {
        // Sets the lowest bit before the runtime adjusts the flags, so a changed value of 6 goes
        // in as 7.
        val updatedChanged = ComposeRuntime.updateChangedFlags(changed or 1)
        AppUtils.actionCard(
            onClick,
            text,
            label,
            value,
            description,
            iconRes,
            strokeWidth,
            composer,
            updatedChanged,
            flags,
        )
    }
}
