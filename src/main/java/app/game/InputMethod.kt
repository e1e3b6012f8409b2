package app.game

/**
 * How a player enters a visit: the numpad total, the dartboard dart by dart, or by voice.
 */
enum class InputMethod {
    NUMPAD,
    DARTBOARD,
    MIC
}
