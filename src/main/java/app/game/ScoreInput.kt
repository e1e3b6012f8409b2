package app.game

/** A new value for the numpad preset at [index]. */
data class ScoreInput(val index: Int, val value: Int)
