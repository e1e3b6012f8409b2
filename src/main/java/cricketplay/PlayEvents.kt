package cricketplay

import events.UiEvent

/** Ends the current turn: the next player's turn, the next leg, or the end of the game. */
data object ClickNext : UiEvent()

/** Takes back the last mark, or the empty turn before it. */
data object ClickUndo : UiEvent()

/** Leaves the game: the stored game is deleted. */
data object ClickFinish : UiEvent()
