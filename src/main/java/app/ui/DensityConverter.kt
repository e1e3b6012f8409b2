/*
 * Maps any input to a fixed pixel amount chosen by mode, and ignores the input value.
 */
package app.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

class DensityConverter(private val mode: Int, private val density: Density) : (Number) -> Number {
    override fun invoke(value: Number): Number {
        return when (mode) {
            // Mode 0 yields a negated Int, and other modes yield a Float.
            0 -> -density.roundToPx(60.dp)
            else -> density.toPx(56.dp)
        }
    }
}
