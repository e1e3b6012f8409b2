package settingsscreen

import messages.ErrorText

/** Turns the "last day of a daily streak" reminder on or off. */
object DailyStreakToggleIntent : ErrorText

/** Turns the "last streak pause" reminder on or off. */
object StreakPauseToggleIntent : ErrorText

/** Turns the sounds on or off. */
object MuteToggleIntent : ErrorText
