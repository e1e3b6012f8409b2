package account

/**
 * Changes to the signed-in user's data; a null field is left as stored.
 */
data class SignUpRequest(
    val username: String? = null,
    val lastPlayedDate: Long? = null,
    val currentStreak: Int? = null,
    val maxStreak: Int? = null,
    val streakPauses: Int? = null,
    val lastStreakPause: Long? = null
)
