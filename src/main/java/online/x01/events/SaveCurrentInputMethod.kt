/*
 * Stores the view model's current input mode as the saved score input method preference.
 */
package online.x01.events

import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel

class SaveCurrentInputMethod(
    private val model: OnlineX01PlayScreenViewModel,
) {

    suspend operator fun invoke() {
        model.userPreferencesRepository.setScoreInputMethod(model.inputMode.value)
    }

}
