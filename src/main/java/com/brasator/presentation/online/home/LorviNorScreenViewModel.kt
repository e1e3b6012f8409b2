package com.brasator.presentation.online.home

import account.AccountService
import app.game2.GameRepository
import app.game2.UserPreferences
import app.ui.screens.ScreenHost
import matchmaking.Matchmaker
import preferences.GameStarter
import kotlinx.coroutines.launch
import base.BaseViewModel
import lorvinor.JoinGameState
import lorvinor.UpdateShareableGameId
import lorvinor.ValidateGameCode
import P.d_2
import P.U_2
import onlineready.ReadyUiState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

class LorviNorScreenViewModel(
    private val accountService: AccountService,
    private val repository: GameRepository,
    userPreferencesRepository: UserPreferences,
    savedStateHandle: SavedStateHandle
): BaseViewModel() {

    val accountFlow = accountService.eventSink

    val session = accountService.createUserStore()

    val navigator = GameStarter(
        viewModelScope,
        userPreferencesRepository,
        savedStateHandle
    )

    private val _uiState = d_2.Q(JoinGameState(), U_2.x)

    private val _gameState = d_2.Q(
        ReadyUiState(null, false),
        U_2.x
    )

    /**
     * Must stay below _gameState, because Kotlin runs property initializers in declaration order.
     * The lobby is read once, here, from the initial ReadyUiState(null, false).
     */
    val matchmaker = Matchmaker(_gameState.value.lobby, viewModelScope, repository)

    /**
     * Declared after every property, so loadAndCollect runs only once navigator, matchmaker and
     * both states exist.
     */
    init {
        viewModelScope.launch { loadAndCollect() }
    }

    fun onEvent(event: ScreenHost) {
        when(event){
            is UpdateShareableGameId -> {
                // Builds a new JoinGameState, so every field except shareableId goes back to its
                // default.
                _uiState.value = JoinGameState(
                    shareableId = event.shareableGameId
                )
            }
            is ValidateGameCode -> {
                // Each ValidateGameCode starts another loadAndCollect coroutine. Earlier ones keep
                // running until viewModelScope is cancelled.
                viewModelScope.launch { loadAndCollect() }
            }
        }
    }
}
