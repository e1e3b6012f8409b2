package app.darts

/**
 * The ring a dart landed in, as the factor applied to its segment.
 */
enum class ScoreMultiplier(val value: Int) {
    MISS(0),
    SINGLE(1),
    DOUBLE(2),
    TRIPLE(3);

    companion object {
        fun fromValue(value: Int): ScoreMultiplier? = entries.firstOrNull { it.value == value }
    }
}
