package cricket.game

import app.darts.ScoreSegment
import events.UiEvent

/**
 * A tap on a number of the scoreboard: a mark for the player whose turn it is.
 */
data class ClickNumber(val scoreSegment: ScoreSegment): UiEvent()
