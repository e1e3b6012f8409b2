/*
 * Reports a square size whose sides both equal the longer display side of the context. Two
 * providers are equal when they share the same context.
 */
package sizeprovider

import android.content.Context
import sizecontext.SizeContext
import kotlin.math.max

class ContextSizeProvider(val context: Context) : ViewContextHolder {
    override fun provide(sizeContext: SizeContext): Any {
        val displayMetrics = context.resources.displayMetrics
        // A 1080×2400 display gives a 2400×2400 size.
        val biggerSide =
            max(displayMetrics.widthPixels, displayMetrics.heightPixels).let(::PixelDimension)
        return Size(biggerSide, biggerSide)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ContextSizeProvider && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
