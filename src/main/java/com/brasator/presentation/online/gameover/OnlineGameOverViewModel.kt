/*
 * Backs the online game-over screen with state for the loaded game and the streak celebration;
 * construction reads the current user once and starts a load task in viewModelScope and a streak
 * task through launchTask, both given this view model.
 */
package com.brasator.presentation.online.gameover

import account.AccountService
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.launch
import onlinegameover.OnlineGameOverLoadTask
import onlinegameover.OnlineGameOverStreakTask
import app.gameover2.GameState
import app.game2.GameRepository
import app.game2.UserPreferences
import app.audio.StreakChecker
import app.audio.AudioPlayer

class OnlineGameOverViewModel(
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

    var gameState = mutableStateOf(GameState(null, null, true))
    val streakCelebrationState = mutableStateOf<Int?>(null)
    val isStreakCelebrationVisible = mutableStateOf(false)

    /**
     * Comes after the state properties, so they are assigned before either task can read them.
     */
    init {
        viewModelScope.launch(block = OnlineGameOverLoadTask(this, null))
        launchTask(OnlineGameOverStreakTask(this, null))
    }
}
