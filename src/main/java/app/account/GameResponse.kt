package app.account

/**
 * What a game engine reports after a turn or a mark. The view models branch on the ordinal:
 * 0 game over, 1 leg won, 2 set won, 4 end of a turn.
 */
enum class GameResponse {
    GAME_OVER,
    NEXT_LEG,
    NEXT_SET,
    CONTINUE_TURN,
    END_OF_TURN,
    END_OF_LEG,
    END_OF_SET,
    ERROR_INVALID_INPUT
}
