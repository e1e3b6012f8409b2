package app.userdata

import app.account.AccountUser

/** When the user's streak was last counted (a finished game), in epoch seconds. */
fun lastPlayedSeconds(user: AccountUser): Long = user.lastDailyStreakIncrementTs

/** When the user last spent a streak pause, in epoch seconds. */
fun lastStreakPauseSeconds(user: AccountUser): Long = user.lastStreakPauseDecrementTs
