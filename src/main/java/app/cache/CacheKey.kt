/*
 * Cache key of a string plus string extras, compared by value and written to a Parcel as the key,
 * the entry count, then each key-value pair.
 */
package app.cache

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelableCreatorFactory

/** A cache key with extra string values. */
class CacheKey(val key: String, val extras: Map<String, String>) : Parcelable {
    /**
     * The count comes before the pairs so a reader knows how many to read, and the pairs follow
     * the map's iteration order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(this) with@ {
        dest.writeString(key)
        dest.writeInt(extras.size)
        for ((entryKey, value) in extras) {
            dest.writeString(entryKey)
            dest.writeString(value)
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "Key(key=$key, extras=$extras)"

    override fun equals(other: Any?): Boolean {
        return this === other || other is CacheKey &&
            key == other.key &&
            extras == other.extras
    }

    /**
     * Mixes the same two fields that equals compares, so equal keys hash alike.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    companion object {

        @java.lang.Deprecated
        @JvmField
        val CREATOR: Parcelable.Creator<CacheKey> = ParcelableCreatorFactory(22)
    }
}
