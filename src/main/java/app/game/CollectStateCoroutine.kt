/*
 * Loads whether X01 play onboarding should show into onboardingFlow, ignoring any failure.
 */
package app.game

import preferences.PlayPreferencesState

internal suspend fun PlayPreferencesState.collectStateCoroutine() {
    runCatching {
        onboardingFlow.value = userPreferences.shouldShowX01PlayOnboarding()
    }
}
