/*
 * Stores the arguments of one of three composable calls (showGame, IconButton or
 * AnimatedVisibility) in shared untyped fields and replays that call when invoked with a Composer.
 * The primary constructor is private, so instances come only from the three typed secondary
 * constructors. These set kind to 0, 1 or 2 and decide which value sits in which field, and
 * invoke's casts depend on that placement.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.action.TableAction
import app.streaks.ui.showGame
import darts.model.X01Game

/**
 * Calls a composable again with its captured arguments, changed flags and default mask.
 */
@Suppress("UNCHECKED_CAST")
class ComposableSlot private constructor(
    val kind: Int,
    val content: Any?,
    val onClick: Any?,
    val leading: Any?,
    val trailing: Any?,
    val enabled: Boolean,
    val icon: Any?,
    val flags: Int,
    val extraFlags: Int
) : (Composer, Int) -> Unit {

    /**
     * Kind 0 keeps the showGame argument order directly, with the two games in leading and
     * trailing and the action in icon.
     */
    constructor(
        content: Int?,
        onClick: () -> Unit,
        leading: X01Game?,
        trailing: X01Game?,
        enabled: Boolean,
        icon: TableAction?,
        flags: Int,
        extraFlags: Int
    ) : this(0, content, onClick, leading, trailing, enabled, icon, flags, extraFlags)

    /**
     * Kind 1 stores the modifier in content, the colors in leading and the interaction source in
     * trailing, so invoke must read them back from those same fields.
     */
    constructor(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        colors: IconButtonColors?,
        interactionSource: MutableInteractionSource?,
        icon: (Composer, Int) -> Unit,
        flags: Int,
        extraFlags: Int
    ) : this(1, modifier, onClick, colors, interactionSource, enabled, icon, flags, extraFlags)

    /**
     * Kind 2 stores visible in enabled, enter in onClick, exit in leading and label in trailing.
     * For example, visible = false is read from enabled and passed as AnimatedVisibility's first
     * argument.
     */
    constructor(
        visible: Boolean,
        modifier: Modifier,
        enter: EnterTransition,
        exit: ExitTransition,
        label: String,
        icon: ComposableLambda,
        flags: Int,
        extraFlags: Int
    ) : this(2, modifier, enter, exit, label, visible, icon, flags, extraFlags)

    /**
     * The incoming changed value is not passed on. Each call instead gets the stored flags with
     * bit 0 set, run through updateChangedFlags, plus the stored extraFlags unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Reachable only through the first secondary constructor, so the casts below match the
            // types that constructor declares.
            0 -> showGame(
                content as Int?,
                onClick as () -> Unit,
                leading as X01Game?,
                trailing as X01Game?,
                enabled,
                icon as TableAction?,
                composer,
                updateChangedFlags(flags or 1),
                extraFlags
            )
            1 -> IconButton(
                onClick as () -> Unit,
                content as Modifier,
                enabled,
                leading as IconButtonColors?,
                trailing as MutableInteractionSource?,
                icon as (Composer, Int) -> Unit,
                composer,
                updateChangedFlags(flags or 1),
                extraFlags
            )
            else -> AnimatedVisibility(
                enabled,
                content as Modifier,
                onClick as EnterTransition,
                leading as ExitTransition,
                trailing as String,
                icon as ComposableLambda,
                composer,
                updateChangedFlags(flags or 1),
                extraFlags
            )
        }
    }
}
