/*
 * Style backed by a shader fill: color is always unspecified, and the brush is that fill.
 */
package app.brush

import graphics.ColorValue
import graphics.Fill
import graphics.ShaderFill

internal data class BrushStyle(
    val value: ShaderFill,
    override val alpha: Float,
) : Style {
    override val color: Long
        get() = ColorValue.UNSPECIFIED

    override val brush: Fill
        get() = value
}
