/*
 * Asks the view model's daily streak service to compute the streak increment when invoked.
 */
package online.x01.events

import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel

class AwaitTurnHandler(
    private val model: OnlineX01PlayScreenViewModel,
) {

    suspend operator fun invoke() {
        model.dailyStreakService.computeStreakIncrement()
    }

}
