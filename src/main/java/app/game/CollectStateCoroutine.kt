package app.game

import viewmodel.AppViewModel

internal suspend fun AppViewModel.collectStateCoroutine() {
    // If the read fails, the onboarding flag keeps its value.
    runCatching {
        onboardingFlow.value = userPreferences.getShouldShowX01PlayOnboarding()
    }
}
