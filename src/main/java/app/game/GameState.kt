package app.game

import darts.model.X01Game

/**
 * State of the current game and whether it is loading.
 */
internal data class GameState(
    val engine: X01Game?,
    val isLoading: Boolean
)
