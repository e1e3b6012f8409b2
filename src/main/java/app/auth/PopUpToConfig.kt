package app.auth

import androidx.navigation.PopUpToBuilder

// ════════════════════════════════════════════════════════════════════════════════
// PopUpTo state toggle configurations
// ════════════════════════════════════════════════════════════════════════════════
class PopUpToConfig(private val mode: Int) : (PopUpToBuilder) -> Unit {
    /**
     * Flags are only ever set to true here and are never cleared.
     */
    override fun invoke(builder: PopUpToBuilder) {
        // Mode 0 marks the pop as inclusive; every other mode saves the popped state.
        when (mode) {
            0 -> builder.inclusive = true
            else -> builder.saveState = true
        }
    }

    /**
     * Only CLEAR_BACK_STACK sets inclusive. The other four instances all set saveState, so they
     * configure the builder identically.
     */
    companion object {
        val CLEAR_BACK_STACK = PopUpToConfig(0)
        val POP_INCLUSIVE = PopUpToConfig(1)
        val POP_SAVE_STATE = PopUpToConfig(2)
        val POP_RESTORE_STATE = PopUpToConfig(3)
        val POP_SINGLE_TOP = PopUpToConfig(4)
    }
}
