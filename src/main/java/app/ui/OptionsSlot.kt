/*
 * Implements a composable lambda whose kind field selects one of six statsTable configurations
 * (kinds 0 to 5) or, for any other kind, a RichTooltip. The same five fields carry different types
 * per branch. For tables, options is a Map, items a List, selectedState a ScrollState or null,
 * shape a Modifier and caption a MutableState<Boolean>. For the tooltip, options is the title
 * String, items the action callback, selectedState a CoroutineScope, shape a TooltipState and
 * caption the body String.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.RichTooltipColors
import androidx.compose.material3.TooltipScope
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.control.ActionSlot
import app.streaks.ui.isScrollDisabled
import app.streaks.ui.statsTable
import io.ktor.utils.io.scrollDisabled
import kotlinx.coroutines.CoroutineScope
import java.io.Serializable

/**
 * Content of animated statistics tables, or of a rich tooltip with a title, an action and a text.
 */
@Suppress("UNCHECKED_CAST")
class OptionsSlot(
    val options: Serializable?,
    val items: Any?,
    val selectedState: Any?,
    val shape: Any?,
    val caption: Any?,
    val kind: Int
) : (Any, Composer, Int) -> Unit {

    /**
     * Only the tooltip branch uses scope, casting it to TooltipScope, so a lambda of any kind
     * outside 0 to 5 must be invoked with a TooltipScope. The table kinds ignore scope.
     */
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Every table kind copies the map with toMap before passing it, so statsTable
                // receives a new read-only map rather than the captured object.
                val map = (options as Map<*, *>).toMap()
                // Kinds 0, 1 and 2 decide through isScrollDisabled, while kinds 3, 4 and 5 use
                // scrollDisabled. A true result passes null instead of selectedState.
                val scroll = if (isScrollDisabled(caption as MutableState<Boolean>)) null else selectedState as ScrollState?
                statsTable(
                    map, items as List<*>, 2131165557, 24, 2131821211, 0L, scroll, shape as Modifier, 2131165582,
                    null, null, composer, 3080, 0, 1568
                )
            }
            // Differs from kind 0 only in the third and fifth statsTable arguments and in the flag
            // value 3128.
            1 -> {
                val map = (options as Map<*, *>).toMap()
                val scroll = if (isScrollDisabled(caption as MutableState<Boolean>)) null else selectedState as ScrollState?
                statsTable(
                    map, items as List<*>, 2131165412, 24, 2131821215, 0L, scroll, shape as Modifier, 2131165582,
                    null, null, composer, 3128, 0, 1568
                )
            }
            // Kinds 2, 4 and 5 pass the theme background as the color argument, where kinds 0, 1
            // and 3 pass 0L. Kinds 2 and 4 also pass null as the third argument and 28 in place of
            // 24.
            2 -> {
                val map = (options as Map<*, *>).toMap()
                val background = (composer.consume(LocalColorScheme) as ColorScheme).background
                val scroll = if (isScrollDisabled(caption as MutableState<Boolean>)) null else selectedState as ScrollState?
                statsTable(
                    map, items as List<*>, null, 28, 2131820843, background, scroll, shape as Modifier, 2131165582,
                    null, null, composer, 3464, 0, 1536
                )
            }
            // Passes the same values as kind 1 except the fifth argument and the scroll check.
            3 -> {
                val map = (options as Map<*, *>).toMap()
                val scroll = if (scrollDisabled(caption as MutableState<Boolean>)) null else selectedState as ScrollState?
                statsTable(
                    map, items as List<*>, 2131165412, 24, 2131821193, 0L, scroll, shape as Modifier, 2131165582,
                    null, null, composer, 3080, 0, 1568
                )
            }
            // Passes the same values as kind 2 and differs only in checking through
            // scrollDisabled.
            4 -> {
                val map = (options as Map<*, *>).toMap()
                val background = (composer.consume(LocalColorScheme) as ColorScheme).background
                val scroll = if (scrollDisabled(caption as MutableState<Boolean>)) null else selectedState as ScrollState?
                statsTable(
                    map, items as List<*>, null, 28, 2131820843, background, scroll, shape as Modifier, 2131165582,
                    null, null, composer, 3464, 0, 1536
                )
            }
            // Uses the same resource values as kind 0, but passes the theme background in place of
            // 0L and the flag values 3144 and 1536.
            5 -> {
                val map = (options as Map<*, *>).toMap()
                val background = (composer.consume(LocalColorScheme) as ColorScheme).background
                val scroll = if (scrollDisabled(caption as MutableState<Boolean>)) null else selectedState as ScrollState?
                statsTable(
                    map, items as List<*>, 2131165557, 24, 2131821211, background, scroll, shape as Modifier,
                    2131165582, null, null, composer, 3144, 0, 1536
                )
            }
            else -> {
                // All four tooltip colors read onBackground from the current ColorScheme, so
                // container, title, body and action share one color. consume runs once per color.
                val containerColor = (composer.consume(LocalColorScheme) as ColorScheme).onBackground
                val titleContentColor = (composer.consume(LocalColorScheme) as ColorScheme).onBackground
                val contentColor = (composer.consume(LocalColorScheme) as ColorScheme).onBackground
                val actionContentColor = (composer.consume(LocalColorScheme) as ColorScheme).onBackground
                // RichTooltipColors takes container, content, title and action colors in that
                // order, which is why contentColor comes before titleContentColor here.
                val colors = RichTooltipColors(containerColor, contentColor, titleContentColor, actionContentColor)
                // The title and body are wrapped with composableLambda under fixed integer keys,
                // giving ComposableLambda instances the composer keeps at this position across
                // recompositions. The title uses TextSlot kind 6 and the body uses TextSlot kind
                // 7.
                val title = composableLambda(composer, 1047086027, true, TextSlot(options as String, 6))
                val coroutineScope = selectedState as CoroutineScope
                val onAction = items as () -> Unit
                val tooltipState = shape as TooltipState
                // The action slot gets the callback together with the coroutine scope and the
                // tooltip state, through ActionSlot kind 9.
                val action = composableLambda(composer, -648937332, true, ActionSlot(onAction, coroutineScope, tooltipState, 9))
                val text = caption as String
                // Passes the title, action and text lambdas and the colors; the remaining
                // positions receive null or zero values.
                RichTooltip(
                    scope as TooltipScope, null, title, action, 0L, null, colors, 0.0f, 0.0f,
                    composableLambda(composer, 2059824402, true, TextSlot(text, 7)), composer, 805309832
                )
            }
        }
    }
}
