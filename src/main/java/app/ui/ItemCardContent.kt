/*
 * Replays a PlayerCard call with the stored arguments against whatever Composer invoke receives;
 * invoke ignores its own flags argument.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.account.Player
import app.streaks.ui.PlayerCard
import kotlin.jvm.internal.Lambda

class ItemCardContent(
    val highlighted: Boolean,
    val item: Player,
    val variant: Int,
    val count: Int?,
    val fallbackMeasure: Double?,
    val label: String?,
    val primaryMeasure: Double?,
    val extraCount: Int?,
    val changedFlags: Int,
    val extraFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Bit 0 is set on the stored flags before updateChangedFlags, while extraFlags is passed
        // through unchanged.
        val changed = updateChangedFlags(changedFlags or 1)
        val primaryMeasure = this.primaryMeasure
        val extraCount = this.extraCount
        PlayerCard(
            highlighted,
            item,
            variant,
            count,
            fallbackMeasure,
            label,
            primaryMeasure,
            extraCount,
            composer,
            changed,
            extraFlags
        )
    }
}
