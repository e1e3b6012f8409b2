/*
 * Player record for account holders that adds a creation time, an anonymity flag and daily-streak
 * counters with their timestamps; toString prints these along with id and username.
 */
package app.account

/**
 * With only an id, this gives an anonymous member named New Member with no avatar.
 */
class AccountUser(id: String, username: String = "New Member", avatar: ByteArray? = null, isAnon: Boolean = true): Player(id, username, avatar) {
    var creationTs: Long? = null
    val isAnon: Boolean = isAnon
    var lastDailyStreakIncrementTs: Long = 0
    var lastStreakPauseDecrementTs: Long = 0
    var streakPauses: Int = 3
    var dailyStreak = 0
    var longestDailyStreak = 0
    override fun toString(): String {
        return "AccountUser(id='$id', username='$username', creationTS=$creationTs, isAnon=$isAnon, lastDailyStreakIncrementTs=$lastDailyStreakIncrementTs, lastStreakPauseDecrementTs=$lastStreakPauseDecrementTs, streakPauses=$streakPauses, dailyStreak=$dailyStreak, longestDailyStreak=$longestDailyStreak)"
    }
}
