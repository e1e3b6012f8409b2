package app.darts.numpad

import androidx.compose.runtime.MutableState
import app.screen.updateFlag

/**
 * Kind 0 resets the input to "0" before calling [onClick]; kind 1 clears the flag before
 * calling it; any other kind calls it and then clears the flag.
 */
@Suppress("UNCHECKED_CAST")
class NumpadClickAction : () -> Unit {

    private constructor(kind: Int, onClick: () -> Unit, state: MutableState<*>) {
        this.kind = kind
        this.onClick = onClick
        this.state = state
    }

    constructor(state: MutableState<String>, onClick: () -> Unit) : this(0, onClick, state)

    constructor(onClick: () -> Unit, state: MutableState<Boolean>, kind: Int) : this(kind, onClick, state)

    private val kind: Int
    private val onClick: () -> Unit
    private val state: MutableState<*>

    /**
     * Order matters: kinds 0 and 1 change state before onClick runs, so onClick sees the reset
     * value; other kinds let onClick see the old flag and clear it afterwards.
     */
    override operator fun invoke() {
        when(this.kind) {
            0 -> {
                (state as MutableState<String>).value = "0"
                onClick()
            }

            1 -> {
                (state as MutableState<Boolean>).updateFlag(false)
                onClick()
            }

            else -> {
                onClick()
                (state as MutableState<Boolean>).value = false
            }
        }
    }
}
