/*
 * Loads the game-over state for one local cricket game. Construction reads the game id from the
 * SavedStateHandle under LOCAL_CRICKET_GAME_ID and throws IllegalStateException if it is absent.
 * It then launches LoadGameOverAction with this instance and the id. uiState shows GameOverIdle
 * until something writes mutableUiState.
 */
package com.brasator.presentation.local.cricket.gameover

import account.AccountService
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.cricket.gameover.GameOverIdle
import app.cricket.gameover.GameOverUiState
import app.cricket.gameover.LoadGameOverAction
import app.game2.GameRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.audio.AudioPlayer
import app.audio.StreakChecker

class LocalCricketGameOverViewModel(
    val accountService: AccountService,
    val savedStateHandle: SavedStateHandle,
    val repository: GameRepository,
    soundService: AudioPlayer,
    private val dailyStreakService: StreakChecker
) : BaseViewModel() {
    val mutableUiState: MutableStateFlow<GameOverUiState> = MutableStateFlow(GameOverIdle)
    val uiState: StateFlow<GameOverUiState> = mutableUiState.asStateFlow()

    init {
        val gameId =
            savedStateHandle.get<String>("LOCAL_CRICKET_GAME_ID")
                ?: error("Required value was null.")
        // LoadGameOverAction is the body of the launched coroutine, so it is cancelled together
        // with viewModelScope.
        viewModelScope.launch(block = LoadGameOverAction(this, gameId))

    }
}
