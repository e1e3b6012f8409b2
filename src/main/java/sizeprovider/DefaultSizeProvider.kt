package sizeprovider

import sizecontext.SizeContext

/**
 * Always reports `Size.ZERO`. Every instance holds that same size, so any two instances compare
 * equal and share one hash.
 */
class DefaultSizeProvider : ViewContextHolder {
    val size: Size = Size.ZERO

    override fun provide(sizeContext: SizeContext): Any {
        return size
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is DefaultSizeProvider && size == other.size
    }

    override fun hashCode(): Int = size.hashCode()
}
