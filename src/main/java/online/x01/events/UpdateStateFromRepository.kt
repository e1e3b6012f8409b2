/*
 * Reads the saved score input method preference into the view model's input mode, which is the
 * reverse of `SaveCurrentInputMethod`.
 */
package online.x01.events

import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel

class UpdateStateFromRepository(
    private val model: OnlineX01PlayScreenViewModel,
) {

    suspend operator fun invoke() {
        model.inputMode.value = model.userPreferencesRepository.getScoreInputMethod()
    }

}
