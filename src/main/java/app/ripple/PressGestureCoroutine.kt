/*
 * Hands this pointer-input scope and a PressGestureCallback wrapping pressState to r1_2.d.
 */
package app.ripple

import androidx.compose.ui.input.pointer.PointerInputScope
import app.gestures.PressGestureCallback
import t.r1_2

suspend fun PointerInputScope.PressGestureCoroutine(pressState: PressState) {
    r1_2.d(this, null, null, PressGestureCallback(2, pressState))
}
