/*
 * A zero-argument function that returns the style's alpha when kind is 0, otherwise the whole
 * style.
 */
package app.brush

import kotlin.jvm.internal.Lambda

class StyleLambda(
    val style: Style,
    val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            0 -> style.alpha
            else -> style
        }
}
