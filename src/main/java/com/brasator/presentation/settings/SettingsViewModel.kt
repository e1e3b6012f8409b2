/*
 * Backs the settings screen. An init job loads the two streak notification fields from
 * UserPreferences into uiState. Intents toggle those settings through continuation objects, or
 * flip the audio player's mute flag directly.
 */
package com.brasator.presentation.settings

import app.game2.UserPreferences
import settingsscreen.DailyStreakToggleIntent
import app.settings.coroutines.SettingsState
import settingsscreen.StreakPauseToggleIntent
import app.audio.AudioPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import settingsscreen.MuteToggleIntent
import app.settings.coroutines.DailyStreakToggleContinuation
import app.settings.coroutines.StreakPauseToggleContinuation
import base.BaseViewModel
import messages.ErrorText

class SettingsViewModel(
    val userPreferences: UserPreferences,
    private val audioPlayer: AudioPlayer,
) : BaseViewModel(){

    /**
     * Defaults shown until loadSettings replaces the two notification fields.
     */
    val uiState = MutableStateFlow(
        SettingsState(false, true, true)
    )

    val stateFlow = uiState.asStateFlow()

    /** The sounds' mute flag, kept in UserPreferences by the audio player. */
    val muted = audioPlayer.isMuted.asStateFlow()

    init {
        execute { loadSettings() }
    }

    private suspend fun loadSettings() {
        val dailyStreakNotification = userPreferences.getLastDayDailyStreakNotification()
        val streakPauseNotification =
            userPreferences.getLastStreakPauseNotification()
        // copy keeps every other field of the current state.
        val newState = stateFlow.value.copy(
            lastDayDailyStreakNotification = dailyStreakNotification,
            lastStreakPauseNotification = streakPauseNotification
        )
        uiState.value = newState
    }

    /**
     * Mute is toggled directly, without execute; the streak toggles run through execute, and any
     * other ErrorText is ignored.
     */
    fun onIntent(intent: ErrorText){
        when(intent){
            is DailyStreakToggleIntent -> execute { dailyStreakToggle() }
            is StreakPauseToggleIntent -> execute { streakPauseToggle() }
            is MuteToggleIntent -> audioPlayer.toggleMuted()
            else -> {}
        }
    }

    /**
     * Each toggle builds a continuation around this ViewModel and invokes it.
     */
    private suspend fun dailyStreakToggle() = DailyStreakToggleContinuation(this)()

    private suspend fun streakPauseToggle() = StreakPauseToggleContinuation(this)()
}
