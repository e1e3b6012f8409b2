/*
 * Packs several composable lambdas into one class whose fields mean different things per kind.
 * Kind 0 draws a 260 dp rounded card in inverted theme colours holding EntryCard. For that card,
 * target is the confirm callback, index is the index, argument is the remove callback and flags is
 * the initial value. Kind 1 draws ClickableContent, and kinds 2 and 3 hand index and argument on
 * to target.
 */
package app.darts.numpad

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared body of several composable lambdas; [kind] selects which one runs.
 */
internal class WrapperLambda(
    private val target: Any?,
    private val index: Int,
    private val argument: Any?,
    private val flags: Int,
    private val kind: Int
) {
    /**
     * Stores modifier in target and onClick in argument, and selects kind 1; changed goes into
     * index and default into flags.
     */
    constructor(modifier: Modifier, onClick: () -> Unit, changed: Int, default: Int) :
        this(modifier, changed, onClick, default, 1)

    /**
     * Stores content in target and modifier in argument, and selects kind 4, which takes the else
     * branch.
     */
    constructor(modifier: Modifier, content: Function2<*, *, *>, changed: Int, default: Int) :
        this(content, changed, modifier, default, 4)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> Card(
                Modifier.width(260.dp),
                RoundedCornerShape(16),
                CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.onBackground,
                    contentColor = MaterialTheme.colorScheme.background
                )
            ) {
                EntryCard(target as (Int, Int) -> Unit, index, argument as () -> Unit, flags)
            }
            1 -> ClickableContent(target as Modifier, argument as () -> Unit)
            2 -> (target as x.h).e(index, argument)
            3 -> (target as y.i_2).e(index, argument)
            else -> callbacks.X_2.c(argument as Modifier, target as Function2<Any?, Any?, Any?>)
        }
    }
}
