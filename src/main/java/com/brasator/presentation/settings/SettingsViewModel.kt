package com.brasator.presentation.settings

import app.game2.UserPreferences
import settingsscreen.DailyStreakToggleIntent
import app.settings.coroutines.SettingsState
import settingsscreen.StreakPauseToggleIntent
import la.L_2
import la.Q_2
import base.BaseViewModel
import messages.ErrorText

class SettingsViewModel(
    private val userPreferencesRepository: UserPreferences
) : BaseViewModel(){

    /**
     * Shown until loadSettings replaces the two notification flags.
     */
    private val uiState = Q_2.c(
        SettingsState(false, true, true)
    )

    val stateFlow = L_2(uiState)

    init {
        // Runs once, when the ViewModel is created. Toggling does not reload.
        execute { loadSettings() }
    }

    private suspend fun loadSettings() {
        val dailyStreakNotification = userPreferencesRepository.shouldCreateDefaultGuestFlag()
        val streakPauseNotification =
            userPreferencesRepository.lastStreakPauseNotificationEnabled()
        // Copies the current state, so fields other than the two notification flags keep their
        // values.
        val newState = stateFlow.s.value.copy(
            lastDayDailyStreakNotification = dailyStreakNotification,
            lastStreakPauseNotification = streakPauseNotification
        )
        uiState.m(null, newState)
    }

    fun onIntent(intent: ErrorText){
        when(intent){
            is DailyStreakToggleIntent -> execute { dailyStreakToggle() }
            is StreakPauseToggleIntent -> execute { streakPauseToggle() }
            else -> {}
        }
    }
}
