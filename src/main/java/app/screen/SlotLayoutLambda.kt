/*
 * One function object shared by several call sites, with caseIndex choosing the job and the four
 * untyped fields read differently in each case. Case 0 puts content in a weighted Box padded next
 * to present slots, and case 1 builds a tooltip column of an optional title, the text and an
 * optional action. Case 2 reads extended-timestamp extra data from a BufferedSource into three Ref
 * out-parameters. Case 3 and the default case render ActionsScreen or SimpleScreen from a
 * NavigationHost, a ScreenState and callbacks.
 */
package app.screen

import actions.ScreenArgumentAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.io.IOException
import kotlin.jvm.internal.Ref
import navigation.NavigationActions
import navigation.NavigationHost
import okio.BufferedSource
import screens.ActionsScreen
import screens.ScreenAction
import screens.SimpleScreen
import state.ScreenState
import tokens.TooltipTokens

/**
 * A field holding a value of the wrong type for the chosen case makes the matching cast in invoke
 * throw ClassCastException.
 */
class SlotLayoutLambda(
    val contentStyle: Any?,
    val startSlot: Any?,
    val endSlot: Any?,
    val content: Any?,
    val caseIndex: Int,
) : (Any?, Any?) -> Unit {

    /**
     * Selects case 1: contentStyle carries the tooltip colors, and the slots act as title and
     * action.
     */
    constructor(
        startSlot: (@Composable () -> Unit)?,
        endSlot: (@Composable () -> Unit)?,
        contentStyle: TooltipColors,
        content: ComposableLambda,
    ) : this(contentStyle, startSlot, endSlot, content, 1)

    /**
     * Selects case 0; RowScopeInstance supplies the RowScope needed to call weight outside a Row
     * lambda.
     */
    constructor(
        startSlot: (@Composable () -> Unit)?,
        endSlot: (@Composable () -> Unit)?,
        content: ComposableLambda,
    ) : this(RowScopeInstance, startSlot, endSlot, content, 0)

    override fun invoke(first: Any?, second: Any?) {
        when (caseIndex) {
            0 -> {
                val composer = first as Composer
                // Skips the group when the low two change bits equal 2 and the composer allows
                // skipping.
                if (((second as Number).toInt() and 0x3) == 0x2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Fills the remaining row width; with a start slot and no end slot, the start gets
                // MenuItemHorizontalPadding and the end gets 0.dp.
                Box(
                    modifier = with(contentStyle as RowScope) { Modifier.weight(1f, fill = true) }
                        .padding(
                            start = if (startSlot != null) MenuItemHorizontalPadding else 0.dp,
                            end = if (endSlot != null) MenuItemHorizontalPadding else 0.dp,
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    (content as @Composable () -> Unit)()
                }
            }
            1 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0x3) == 0x2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }

                // All three text styles are resolved before layout and then applied to the title,
                // text and action through LocalTextStyle.
                val actionTextStyle = textStyleFor(10)
                val subheadTextStyle = textStyleFor(TooltipTokens.subheadFont)
                val supportingTextStyle = textStyleFor(TooltipTokens.supportingTextFont)
                val title = startSlot as (@Composable () -> Unit)?
                val action = endSlot as (@Composable () -> Unit)?
                val colors = contentStyle as TooltipColors

                Column(
                    modifier = Modifier.padding(horizontal = TooltipHorizontalPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The title Box is emitted only when a title lambda exists, and its first
                    // baseline is placed HeightToSubheadFirstLine from the top.
                    title?.let {
                        Box(
                            modifier = Modifier.paddingFromBaseline(top = HeightToSubheadFirstLine),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            CompositionLocalProvider(
                                LocalContentColor provides colors.titleContentColor,
                                LocalTextStyle provides subheadTextStyle,
                                content = it,
                            )
                        }
                    }
                    // Without title and action the text only gets vertical padding
                    val textModifier = if (title == null && action == null) {
                        Modifier.padding(vertical = TextVerticalPadding)
                    } else {
                        // With a title or an action, the text's first baseline is spaced from
                        // above, and the bottom gets extra padding.
                        Modifier.paddingFromBaseline(top = HeightFromSubheadToTextFirstLine)
                            .padding(bottom = TextBottomPadding)
                    }
                    Box(modifier = textModifier, contentAlignment = Alignment.TopStart) {
                        CompositionLocalProvider(
                            LocalContentColor provides colors.contentColor,
                            LocalTextStyle provides supportingTextStyle,
                            content = content as @Composable () -> Unit,
                        )
                    }
                    // The action row keeps at least ActionLabelMinHeight even if its content is
                    // shorter.
                    action?.let {
                        Box(
                            modifier = Modifier.requiredHeightIn(min = ActionLabelMinHeight)
                                .padding(bottom = ActionLabelBottomPadding),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            CompositionLocalProvider(
                                LocalContentColor provides colors.actionContentColor,
                                LocalTextStyle provides actionTextStyle,
                                content = it,
                            )
                        }
                    }
                }
            }
            2 -> {
                // In this case first is the extra field's header id and second is its data length
                // in bytes; other header ids are ignored.
                val headerId = (first as Number).toInt()
                val dataSize = (second as Number).toLong()
                // Extended timestamp extra field
                if (headerId == 21589) {
                    // At least the flags byte must be present before anything is read.
                    if (dataSize < 1L) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    val source = contentStyle as BufferedSource
                    // Bit 0 marks a modification time, bit 1 an access time and bit 2 a creation
                    // time, each stored as 4 bytes after the flags.
                    val flags = source.readByte().toInt()
                    val hasModifiedAt = (flags and 1) == 1
                    val hasAccessedAt = (flags and 2) == 2
                    val hasCreatedAt = (flags and 4) == 4
                    // Worked sizes: flags 1 need 5 bytes, flags 3 need 9, flags 7 need 13, and
                    // flags 4 alone need 5 (1 plus the 4 added for the creation time).
                    var requiredSize = 1L
                    if (hasModifiedAt) {
                        requiredSize = 5L
                    }
                    if (hasAccessedAt) {
                        requiredSize += 4L
                    }
                    if (dataSize < (if (hasCreatedAt) requiredSize + 4L else requiredSize)) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // Each stored value is a little-endian 32-bit seconds count, multiplied by
                    // 1000 so the Ref receives milliseconds; absent times leave their Ref
                    // untouched.
                    if (hasModifiedAt) {
                        (startSlot as Ref.ObjectRef<Long?>).element = source.readIntLe() * 1000L
                    }
                    if (hasAccessedAt) {
                        (endSlot as Ref.ObjectRef<Long?>).element = source.readIntLe() * 1000L
                    }
                    if (hasCreatedAt) {
                        (content as Ref.ObjectRef<Long?>).element = source.readIntLe() * 1000L
                    }
                }
            }
            3 -> {
                val composer = first as Composer
                // These screen cases test the change bits under mask 0xb rather than 0x3.
                if (((second as Number).toInt() and 0xb) == 0x2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val actions = content as NavigationActions
                val firstAction = ScreenAction(actions, 27)
                val secondAction = ScreenAction(actions, 28)
                val thirdAction = ScreenAction(actions, 29)
                val argumentAction = ScreenArgumentAction(actions, 0)
                ActionsScreen(
                    contentStyle as NavigationHost,
                    startSlot as ScreenState,
                    endSlot as () -> Unit,
                    firstAction,
                    secondAction,
                    thirdAction,
                    argumentAction,
                )
            }
            else -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 0x2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Reached for every caseIndex above 3, not only 4.
                SimpleScreen(
                    contentStyle as NavigationHost,
                    startSlot as ScreenState,
                    endSlot as () -> Unit,
                    content as () -> Unit,
                )
            }
        }
    }
}
