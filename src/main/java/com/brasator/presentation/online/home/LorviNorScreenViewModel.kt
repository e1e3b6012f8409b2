package com.brasator.presentation.online.home

import account.AccountService
import androidx.compose.runtime.mutableStateOf
import app.game2.GameRepository
import app.game2.UserPreferences
import app.ui.screens.ScreenHost
import matchmaking.Matchmaker
import preferences.CreatePreferencesState
import kotlinx.coroutines.launch
import base.BaseViewModel
import homestate.HomeUiState
import lorvinor.JoinGameState
import lorvinor.UpdateShareableGameId
import lorvinor.ValidateGameCode
import lorvinor.loadAndCollect
import lorvinor.validateGameCode
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

class LorviNorScreenViewModel(
    val accountService: AccountService,
    val repository: GameRepository,
    userPreferencesRepository: UserPreferences,
    savedStateHandle: SavedStateHandle
): BaseViewModel() {

    val accountFlow = accountService.userFlow

    val session = accountService.createUserStore()

    val gameStarter = CreatePreferencesState(
        viewModelScope,
        userPreferencesRepository,
        savedStateHandle
    )

    val joinGameState = mutableStateOf(JoinGameState())

    val uiState = mutableStateOf(HomeUiState(null, false))

    /**
     * Must stay below uiState, because Kotlin runs property initializers in declaration order.
     * The lobby is read once, here, from the initial HomeUiState(null, false).
     */
    val matchmaker = Matchmaker(uiState.value.game, viewModelScope, repository)

    /**
     * Declared after every property, so loadAndCollect runs only once gameStarter, matchmaker and
     * both states exist.
     */
    init {
        viewModelScope.launch { loadAndCollect() }
    }

    fun onEvent(event: ScreenHost) {
        when(event){
            is UpdateShareableGameId -> {
                // Builds a new JoinGameState, so every field except shareableGameId goes back to its
                // default.
                joinGameState.value = JoinGameState(
                    shareableGameId = event.newValue
                )
            }
            is ValidateGameCode -> {
                viewModelScope.launch { validateGameCode() }
            }
        }
    }
}
