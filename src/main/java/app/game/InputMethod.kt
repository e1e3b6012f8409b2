package app.game

/**
 * How scores are entered on the X01 play screen; stored by name in the user preferences.
 */
enum class InputMethod { NUMPAD, DARTBOARD, MIC }
