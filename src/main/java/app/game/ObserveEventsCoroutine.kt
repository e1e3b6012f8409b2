/*
 * Saves the given score input method to user preferences, changing no view-model state.
 */
package app.game

import com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel

internal suspend fun LocalX01PlayScreenViewModel.observeEventsCoroutine(
    inputMethod: InputMethod
) {
    userPreferencesRepository.setScoreInputMethod(inputMethod)
}
