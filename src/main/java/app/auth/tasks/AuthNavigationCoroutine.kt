/*
 * Asks the daily streak service whether the streak was reset, then sends one action per outcome:
 * idle when not reset, end when reset, start on first run.
 */
package app.auth.tasks

import app.streak.StreakResetState
import com.brasator.presentation.user.auth.AuthViewModel

internal suspend fun AuthViewModel.navigateAfterStreakCheck() {
    var resetResult: StreakResetState = StreakResetState.NOT_RESET
    // A failed check keeps the NOT_RESET default
    runCatching {
        resetResult = dailyStreakService.checkStreakReset()
    }
    when (resetResult) {
        StreakResetState.NOT_RESET -> actionChannel.send(ActionIdle)
        StreakResetState.RESET -> actionChannel.send(ActionEnd)
        StreakResetState.FIRST_RUN -> actionChannel.send(ActionStart)
    }
}
