/*
 * Backs the local X01 game-over screen with Compose state for the loaded game, the streak
 * celebration, whether stats were saved, and a message and flag. Construction starts
 * LoadX01GameJob in viewModelScope and the streak, sound and stats tasks through launchTask, each
 * given this view model.
 */
package com.brasator.presentation.local.x01.gameover

import account.AccountService
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.launch
import app.gameover.LoadX01GameJob
import localgameover.GameOverSoundTask
import localgameover.GameOverStatsTask
import localgameover.GameOverStreakTask
import app.gameover.GameState
import app.game2.GameRepository
import app.game2.UserPreferences
import app.audio.StreakChecker
import app.audio.AudioPlayer

class LocalX01GameOverViewModel(
    val accountService: AccountService,
    val savedStateHandle: SavedStateHandle,
    val dailyStreakService: StreakChecker,
    val soundService: AudioPlayer,
    val repository: GameRepository,
    val userPreferencesRepository: UserPreferences
) : BaseViewModel() {

    init {
        // The returned user is intentionally not kept
        accountService.currentUser()
    }

    /**
     * A var, so a task may replace the holder itself as well as its value.
     */
    var gameState = mutableStateOf(GameState(null, null, true))
    val streakCelebrationState = mutableStateOf<Int?>(null)
    val isStreakCelebrationVisible = mutableStateOf(false)
    val isStatsSaved = mutableStateOf(false)
    /** The stored message and flag (app/gameover/LoadGameMessageJob.kt, LoadGameStateJob.kt, ResetLoadingJob.kt). */
    val message = mutableStateOf<String?>(null)
    val flag = mutableStateOf(false)

    /**
     * Placed after the state properties, whose initializers run first, so the jobs started here
     * see them already assigned.
     */
    init {
        viewModelScope.launch { LoadX01GameJob(this@LocalX01GameOverViewModel)() }
        launchTask(GameOverStreakTask(this))
        launchTask(GameOverSoundTask(this))
        launchTask(GameOverStatsTask(this))
    }
}
