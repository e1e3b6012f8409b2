package app.ui

import androidx.compose.runtime.MutableIntState

/** Helpers that the sheet's click actions call. */
object PainterResources {
    /** Writes [value] into [state]. */
    fun updateValue(state: MutableIntState, value: Int) {
        state.intValue = value
    }
}
