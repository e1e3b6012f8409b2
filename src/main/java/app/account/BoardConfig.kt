package app.account

/**
 * How legs or sets are won: FIRST_TO n wins after n, BEST_OF n after more than half of n.
 */
enum class BoardConfig {
    FIRST_TO,
    BEST_OF
}
