/*
 * Packs two unrelated callbacks into one no-argument function over seven generic slots. Kinds 0
 * and 1 run identical steps: pass the stored index and two int-state values to a three-int
 * callback, then launch a coroutine that hides a sheet. Kind 2 builds a ViewFactoryHolder and
 * returns its layout node. Each public constructor fills the slots in its own order, and invoke
 * casts them back by position, so the type in each slot depends on kind.
 */
package app.darts.numpad

import android.content.Context
import android.view.View
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.node.Owner
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import app.screen.SheetState
import app.ui.view.ViewFactoryLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchOrComposeLambda private constructor(
    val kind: Int,
    val primary: Any,
    val index: Int,
    val secondary: Any,
    val tertiary: Any,
    val quaternary: Any,
    val holder: Any
) : Function0<Any> {
    /**
     * Fixes kind at 2 and stores compositeKeyHash in index, context in primary, factory in
     * secondary, parentContext in tertiary, registry in quaternary and view in holder.
     */
    constructor(
        context: Context,
        factory: ViewFactoryLambda,
        parentContext: CompositionContext,
        registry: SaveableStateRegistry,
        compositeKeyHash: Int,
        view: View
    ) : this(2, context, compositeKeyHash, factory, parentContext, registry, view)

    /**
     * Kind must be 0 or 1 here; any other value routes invoke into the view branch, whose casts do
     * not match these arguments.
     */
    constructor(
        function3: Function3<*, *, *, *>,
        index: Int,
        scope: CoroutineScope,
        firstState: MutableIntState,
        secondState: MutableIntState,
        sheetState: SheetState,
        kind: Int
    ) : this(kind, function3, index, scope, firstState, secondState, sheetState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val indexValue = index
                // Both state values are read when invoke runs, so the callback sees whatever the
                // two states hold at click time, not at construction.
                val firstValue = (tertiary as MutableIntState).intValue
                val secondValue = (quaternary as MutableIntState).intValue
                (primary as Function3<Int, Int, Int, Unit>).invoke(indexValue, firstValue, secondValue)
                val sheetState = holder as SheetState
                (secondary as CoroutineScope).launch {
                    sheetState.hide()
                }
                return Unit
            }
            1 -> {
                val indexValue = index
                val firstValue = (tertiary as MutableIntState).intValue
                val secondValue = (quaternary as MutableIntState).intValue
                (primary as Function3<Int, Int, Int, Unit>).invoke(indexValue, firstValue, secondValue)
                val sheetState = holder as SheetState
                (secondary as CoroutineScope).launch {
                    sheetState.hide()
                }
                return Unit
            }
            else -> {
                val owner = holder as Owner
                val factory = secondary as ViewFactoryLambda
                val parentContext = tertiary as CompositionContext
                val context = primary as Context
                val registry = quaternary as SaveableStateRegistry
                return ViewFactoryHolder(
                    context,
                    factory,
                    parentContext,
                    registry,
                    index,
                    owner
                ).layoutNode
            }
        }
    }
}
