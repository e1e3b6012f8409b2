/*
 * Value holder for a resolved X01 game, the previous X01 game and a loading flag.
 */
package app.gameover2

import darts.model.X01Game

data class GameState(val x01Game: X01Game?, val previousX01Game: X01Game?, val isLoading: Boolean)
