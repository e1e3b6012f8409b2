/*
 * Decides how daily play changes the streak record read and written through AccountService.
 * computeStreakIncrement counts the first play of a day and, on every second counted day, may also
 * add a streak pause. checkStreakReset runs on a day not yet played: it spends pauses to cover
 * missed days or zeroes the streak. The alternation is kept in UserPreferences through the
 * increase-streak-pause counter. Values are reread through createUserStore() on each use.
 */
package app.audio

import account.AccountService
import account.SignUpRequest
import app.game2.UserPreferences
import app.streaks.StreakIncrement
import app.streaks.StreakReset
import app.time.isWithin
import app.time.startOfDayEpochSecond
import app.userdata.lastPlayedSeconds
import app.userdata.lastStreakPauseSeconds
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class StreakChecker(
    private val streakRepo: AccountService,
    private val storage: UserPreferences
) {
    /**
     * True only if the last play is less than 120 seconds before the current system time, in epoch
     * seconds.
     */
    fun wasPlayedRecently(): Boolean {
        val currentTimeInSeconds = System.currentTimeMillis() / 1_000
        val twoMinutesInSeconds = 60 * 2
        return lastPlayedSeconds(streakRepo.createUserStore()) > currentTimeInSeconds - twoMinutesInSeconds
    }

    fun wasPlayedToday(): Boolean {
        // Compares against the start of the local calendar day in the system time zone.
        return lastPlayedSeconds(streakRepo.createUserStore()) >= LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
    }

    suspend fun computeStreakIncrement(): StreakIncrement {
        // A day is counted once; later games on the same day return NO_INCREMENT and write
        // nothing.
        if (lastPlayedSeconds(streakRepo.createUserStore()) >= startOfDayEpochSecond(0)) return StreakIncrement.NO_INCREMENT
        val newCurrentStreak = streakRepo.createUserStore().dailyStreak + 1
        val maxStreak = streakRepo.createUserStore().longestDailyStreak
        // Counter alternates: when not 1, only the streak grows and it becomes 1; when 1, a pause
        // may be added and it becomes 0.
        val pauseCount = storage.getIncreaseStreakPauseCounter()

        if (pauseCount != 1) {
            // maxStreak is sent only when the new streak beats the stored longest; otherwise null.
            streakRepo.updateUserData(
                SignUpRequest(
                    lastPlayedDate = Instant.now().epochSecond,
                    currentStreak = newCurrentStreak,
                    maxStreak = if (newCurrentStreak > maxStreak) newCurrentStreak else null
                )
            )
            storage.setIncreaseStreakPauseCounter(1)
            return StreakIncrement.ONLY_STREAK_INCREMENT
        }

        // Pauses stop at 3; at 3 only the streak grows, yet the counter still resets to 0.
        val incrementStreakPause = streakRepo.createUserStore().streakPauses < 3

        streakRepo.updateUserData(
            SignUpRequest(
                lastPlayedDate = Instant.now().epochSecond,
                currentStreak = newCurrentStreak,
                maxStreak = if (newCurrentStreak > maxStreak) newCurrentStreak else null,
                streakPauses = if (incrementStreakPause) streakRepo.createUserStore().streakPauses + 1 else null
            )
        )

        storage.setIncreaseStreakPauseCounter(0)

        return if (incrementStreakPause) {
            StreakIncrement.STREAK_INCREMENT_AND_STREAK_PAUSE_INCREMENT
        } else {
            StreakIncrement.ONLY_STREAK_INCREMENT
        }
    }

    suspend fun checkStreakReset(): StreakReset {
        // No streak to protect, or today already played, means nothing changes.
        if (streakRepo.createUserStore().dailyStreak == 0 || wasPlayedToday()) {
            return StreakReset.NOT_RESET
        }

        // A pause already spent today keeps the streak for the rest of the day.
        if (lastStreakPauseSeconds(streakRepo.createUserStore()) >= LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond()) {
            return StreakReset.NOT_RESET
        }

        val lastPlayedDateInSeconds = lastPlayedSeconds(streakRepo.createUserStore())
        val lastStreakPauseInSeconds = lastStreakPauseSeconds(streakRepo.createUserStore())

        // Activity older than the window from four to three gives Int.MAX_VALUE, which sends any
        // pause count below that value to the reset branch.
        val zero = startOfDayEpochSecond(0)
        val one = startOfDayEpochSecond(1)
        val two = startOfDayEpochSecond(2)
        val three = startOfDayEpochSecond(3)
        val four = startOfDayEpochSecond(4)

        // Days missed, judged by which earlier day the last play or last streak pause fell on
        val daysNotPlayed = when {
            (isWithin(lastPlayedDateInSeconds, one, zero) || isWithin(lastStreakPauseInSeconds, one, zero)) -> 0
            (isWithin(lastPlayedDateInSeconds, two, one) || isWithin(lastStreakPauseInSeconds, two, one)) -> 1
            (isWithin(lastPlayedDateInSeconds, three, two) || isWithin(lastStreakPauseInSeconds, three, two)) -> 2
            (isWithin(lastPlayedDateInSeconds, four, three) || isWithin(lastStreakPauseInSeconds, four, three)) -> 3
            else -> Int.MAX_VALUE
        }

        // Activity in the window ending at startOfDayEpochSecond(0) means no day was missed.
        if (daysNotPlayed == 0) {
            return StreakReset.NOT_RESET
        }

        // Example: 2 days missed with 1 pause resets the streak to 0 and refills pauses to 3; with
        // 3 pauses, 2 are spent instead.
        if (streakRepo.createUserStore().streakPauses < daysNotPlayed) {
            streakRepo.updateUserData(
                SignUpRequest(
                    currentStreak = 0,
                    streakPauses = 3
                )
            )
            return StreakReset.STREAK_RESET
        }

        // Recording now makes later calls today stop at the earlier pause-today check.
        val lastStreakPauseDate = Instant.now().epochSecond
        val streakPauses = streakRepo.createUserStore().streakPauses - daysNotPlayed
        streakRepo.updateUserData(
            SignUpRequest(
                lastStreakPause = lastStreakPauseDate,
                streakPauses = streakPauses
            )
        )

        return StreakReset.STREAK_PAUSE_USED
    }


}
