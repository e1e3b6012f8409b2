/*
 * Holds the screen's current game, a previous game, and whether loading is still in progress.
 */
package app.gameover

import darts.model.X01Game

data class GameState(
    val x01Game: X01Game?,
    val previousX01Game: X01Game?,
    val isLoading: Boolean,
)
