package com.brasator.presentation.local.x01.gameover

import account.AccountService
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.launch
import localgameover.GameOverLoadTask
import localgameover.GameOverSoundTask
import localgameover.GameOverStatsTask
import localgameover.GameOverStreakTask
import localgameover.LocalX01GameOverUiState
import app.game2.GameRepository
import repository.UserPreferencesRepository
import service.DailyStreakService
import service.SoundService

class LocalX01GameOverViewModel(
    val accountService: AccountService,
    val savedStateHandle: SavedStateHandle,
    val dailyStreakService: DailyStreakService,
    val soundService: SoundService,
    val repository: GameRepository,
    val userPreferencesRepository: UserPreferencesRepository
) : BaseViewModel() {

    init {
        // The returned user is intentionally not kept
        accountService.currentUser()
    }

    var guests = mutableStateOf(LocalX01GameOverUiState(null, null, true))
    /**
     * Stays null until a streak value is set; its visibility is tracked separately in
     * isStreakCelebrationVisible.
     */
    val streakCelebrationState = mutableStateOf<Int?>(null)
    val isStreakCelebrationVisible = mutableStateOf(false)
    val isStatsSaved = mutableStateOf(false)

    /**
     * Tasks start in the order written: the load task goes straight onto viewModelScope, while the
     * streak, sound and stats tasks go through launchTask.
     */
    init {
        viewModelScope.launch(block = GameOverLoadTask(this, null))
        launchTask(GameOverStreakTask(this, null))
        launchTask(GameOverSoundTask(this, null))
        launchTask(GameOverStatsTask(this, null))
    }
}
