package app.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.navigation.NavController
import app.ui.screens.ScreenHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kinds 0 and 1 are game-over actions. Kind 2 reuses the same slots to refresh a saveable
 * holder: navController holds the holder, isReadyCheck the saver, scope the registry,
 * state the key, callback the inputs and loadingState the value.
 */
class ScreenActionLambda private constructor(
    val kind: Int,
    val navController: Any?,
    val isReadyCheck: Any?,
    val scope: Any?,
    val state: Any?,
    val callback: Any?,
    val loadingState: Any?
) : () -> Unit {

    /**
     * The slots are filled in a different order from the parameters: inputs go to callback and
     * value to loadingState, as the class comment lays out. Kind 2 is fixed here.
     */
    constructor(
        holder: SaveableHolder<*>,
        saver: Saver<*, *>,
        registry: SaveableStateRegistry?,
        key: String,
        value: Any?,
        inputs: Array<Any?>
    ) : this(2, holder, saver, registry, key, inputs, value)

    /**
     * Callers pass kind 0 or 1. Any other kind takes the holder branch, which casts these slots to
     * holder types.
     */
    constructor(
        navController: NavController,
        isReadyCheck: () -> Boolean,
        scope: CoroutineScope,
        state: MutableState<Boolean>,
        callback: (String) -> Unit,
        loadingState: MutableState<Boolean>,
        kind: Int
    ) : this(kind, navController, isReadyCheck, scope, state, callback, loadingState)

    override fun invoke() {
        when (kind) {
            0 -> {
                (navController as NavController).navigate("localX01Create", replayNavOptions)
                // When ready, the flag is set at once. Otherwise the follow-up runs in a coroutine
                // on scope, so this call returns without waiting.
                if ((isReadyCheck as () -> Boolean).invoke()) {
                    ScreenHost.setFlag(state as MutableState<Boolean>, true)
                } else {
                    (scope as CoroutineScope).launch(
                        block = AwaitAndSetFlag(
                            callback as (String) -> Unit,
                            loadingState as MutableState<Boolean>
                        )
                    )
                }
            }
            1 -> {
                // Kind 1 follows kind 0 except for this header call and the coroutine block it
                // launches.
                AppUtils.renderHeaderWithIcon(navController as NavController)
                if ((isReadyCheck as () -> Boolean).invoke()) {
                    ScreenHost.setFlag(state as MutableState<Boolean>, true)
                } else {
                    (scope as CoroutineScope).launch(
                        block = AwaitAndSetFlagOnLeave(
                            callback as (String) -> Unit,
                            loadingState as MutableState<Boolean>
                        )
                    )
                }
            }
            else -> {
                val holder = navController as SaveableHolder<Any?>
                val registry = scope as SaveableStateRegistry?
                var hasChanged = false
                // The registry is compared by identity and the key by equality. Only these two
                // changes force re-registration.
                if (holder.registry !== registry) {
                    holder.registry = registry
                    hasChanged = true
                }
                val key = state as String
                if (holder.key != key) {
                    holder.key = key
                    hasChanged = true
                }
                // Saver, value and inputs are overwritten on every call without counting as a
                // change.
                holder.saver = isReadyCheck as Saver<Any?, Any>
                holder.value = loadingState
                holder.inputs = callback as Array<Any?>
                val entry = holder.entry
                // Re-register under the new registry or key.
                if (entry != null && hasChanged) {
                    // The old entry is unregistered before entry is cleared and register runs
                    // again. When entry is null nothing is re-registered here.
                    entry.unregister()
                    holder.entry = null
                    holder.register()
                }
            }
        }
    }
}
