package cricket.game

import app.darts.ScoreSegment
import ui.ErrorText

/**
 * Holds the ScoreSegment this ErrorText refers to.
 */
data class ClickNumber(val scoreSegment: ScoreSegment): ErrorText()
