/*
 * A width and height pair; ZERO uses DefaultDimension for both sides.
 */
package sizeprovider

import dimension.DoubleDisplayKt

data class Size(val width: DoubleDisplayKt, val height: DoubleDisplayKt) {
    companion object {
        @JvmField
        val ZERO = Size(DefaultDimension, DefaultDimension)
    }
}
