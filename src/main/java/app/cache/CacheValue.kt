/*
 * Cached bitmap paired with string extras; two values are equal when both the bitmap and the
 * extras compare equal, and hashCode mixes the same two fields.
 */
package app.cache

import android.graphics.Bitmap

/** A cached value. */
class CacheValue(val bitmap: Bitmap, val extras: Map<String, String>) {

    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"

    override fun equals(other: Any?): Boolean {
        return this === other || other is CacheValue &&
            bitmap == other.bitmap &&
            extras == other.extras
    }

    override fun hashCode(): Int {
        var result = bitmap.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }
}
