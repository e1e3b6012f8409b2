package app.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver

/**
 * Kind 2 refreshes a saveable holder (library code; kinds 0 and 1, the game-over actions, moved
 * to ScreenActionLambda): navController holds the holder, isReadyCheck the saver, scope the registry,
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

    override fun invoke() {
        when (kind) {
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
