package app.streaks

/** What counting a finished game did to the daily streak. */
enum class StreakIncrement {
    NO_INCREMENT,
    ONLY_STREAK_INCREMENT,
    STREAK_INCREMENT_AND_STREAK_PAUSE_INCREMENT
}

/** What the daily check did to a streak with missed days. */
enum class StreakReset {
    NOT_RESET,
    STREAK_RESET,
    STREAK_PAUSE_USED
}
