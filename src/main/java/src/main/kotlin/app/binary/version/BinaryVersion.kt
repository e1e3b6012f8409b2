/*
 * Holds a dotted version of up to 1024 integers. The first three are exposed as major, minor and
 * patch, and the rest are kept only for equality. A version is checked against a major/minor/patch
 * triple, and any missing part reads as -1, which also ends the printed form.
 */
package app.binary.version

/**
 * Dotted version number made of major, minor, patch and any further parts.
 */
internal abstract class BinaryVersion(private vararg val numbers: Int) {
    val major = numbers.getOrNull(0) ?: -1
    val minor = numbers.getOrNull(1) ?: -1
    val patch = numbers.getOrNull(2) ?: -1
    private val extraParts: List<Int>

    init {
        extraParts = when {
            numbers.size <= 3 -> emptyList()
            // Parts from index 3 onward are copied into their own list, so 1.2.3.4.5 gives [4, 5].
            numbers.size <= 1024 -> numbers.asList().subList(3, numbers.size).toList()
            else -> throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}.")
        }
    }

    /**
     * Compares part by part and stops at the first difference, so 1.4.0 against 1.3.9 is true on
     * minor alone. Extra parts never count.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) {
            return true
        } else if (this.major < major) {
            return false
        }

        if (this.minor > minor) {
            return true
        } else if (this.minor < minor) {
            return false
        }

        return this.patch >= patch
    }

    /**
     * The javaClass check means two different subclasses with the same parts are never equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other == null || javaClass != other.javaClass) false
        else {
            other as BinaryVersion
            major == other.major &&
                    minor == other.minor &&
                    patch == other.patch &&
                    extraParts == other.extraParts
        }
    }

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraParts.hashCode()
        return result
    }

    /**
     * Prints the parts up to the first -1, so (1, -1, 3) gives "1", and an empty version or one
     * starting with -1 gives "unknown".
     */
    override fun toString(): String {
        val list = mutableListOf<Int>()
        for (part in this.numbers) {
            if (part != -1) {
                list.add(part)
            } else {
                break
            }
        }

        return if (list.isEmpty()) "unknown" else list.joinToString(".")
    }
}
