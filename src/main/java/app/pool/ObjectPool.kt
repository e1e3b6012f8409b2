/*
 * Fixed-capacity stack of reusable objects: a release pushes at index size, and acquire pops the
 * top slot, clears it, and returns null when empty. A release into a full pool is dropped without
 * notice, except in releaseUnique, which reports it.
 */
package app.pool

import pooled.PoolEntry

class ObjectPool {
    var size: Int = 0
    val kind: Int
    val items: Array<Any?>

    constructor(maxSize: Int) {
        kind = 0
        // Rejects zero or negative sizes; kind 0 selects the first branch of acquire.
        require(maxSize > 0) { "The max pool size must be > 0" }
        this.items = arrayOfNulls(maxSize)
    }

    // Fixed capacity of 256; the byte only selects this constructor.
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        this.items = arrayOfNulls(256)
    }

    fun acquire(): Any? {
        when (kind) {
            0 -> {
                if (size > 0) {
                    val last = size - 1
                    val instance = items[last] as Any
                    items[last] = null
                    size -= 1
                    return instance
                }
                return null
            }
            else -> {
                if (size > 0) {
                    size -= 1
                    // Size is decremented first, so items[size] is the old top; this branch hands
                    // back a stored null as it is.
                    return items[size].also { items[size] = null }
                }
                return null
            }
        }
    }

    fun release(instance: PoolEntry?) {
        if (size < items.size) {
            items[size] = instance
            size += 1
        }
    }

    fun releaseUnchecked(instance: Any?) {
        if (size < items.size) {
            items[size] = instance
            size += 1
        }
    }

    /**
     * Scans only the live slots, compares by identity and throws on a repeat; it returns false
     * when the pool is full.
     */
    fun releaseUnique(instance: Any): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                error("Already in the pool!")
            }
        }
        if (size < items.size) {
            items[size] = instance
            size += 1
            return true
        }
        return false
    }
}
