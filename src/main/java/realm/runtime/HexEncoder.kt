/*
 * Turns a byte range into lowercase hex, two characters per byte, high nibble first.
 */
package realm.runtime

internal val hexCharRanges = ('0'..'9') + ('a'..'f')

internal fun ByteArray.toHex(startIndex: Int, endIndex: Int): String {
    val output = CharArray((endIndex - startIndex) * 2)
    var i = startIndex
    var j = 0
    while (i < endIndex) {
        val byte: Int = this[i].toInt()
        // shr and and apply left to right, so 0x3A gives '3' then 'a', and -1 gives 'f' twice.
        output[j++] = hexCharRanges[byte shr 4 and 0x0f]
        output[j++] = hexCharRanges[byte and 0x0f]
        i++
    }
    return String(output)
}
