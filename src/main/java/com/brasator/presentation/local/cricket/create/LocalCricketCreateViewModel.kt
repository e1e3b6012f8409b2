package com.brasator.presentation.local.cricket.create

import account.AccountService
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.cricket.create.CricketCreateReducer
import app.cricket.create.GameSetupViewModel
import cricketcreate.InitialCreateUiState
import app.game2.GameRepository
import app.game2.UserPreferences
import gamemodes.CricketGameMode
import app.cricket2.CricketCreateClickHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import setup.GameSetupHandler
import setup.GameSetupProvider

/**
 * The setup handler and provider may be null and are passed unchanged to GameSetupViewModel; this
 * class never reads them itself.
 */
class LocalCricketCreateViewModel(
    accountService: AccountService,
    val repository: GameRepository,
    userPreferencesRepository: UserPreferences,
    private val savedStateHandle: SavedStateHandle,
    gameSetupProvider: GameSetupProvider?,
    gameSetupHandler: GameSetupHandler?
) : BaseViewModel() {

    private val turnHandler: GameSetupViewModel
    private val actions: CricketCreateReducer
    private val mutableUiState: MutableStateFlow<InitialCreateUiState> = MutableStateFlow(InitialCreateUiState)

    val uiState: StateFlow<InitialCreateUiState> = mutableUiState.asStateFlow()
    val currentUser = accountService.currentUser
    val accountState = accountService.getAccountUser()

    /**
     * Both helpers run on viewModelScope, so their coroutines are cancelled when this view model
     * is cleared.
     */
    init {
        actions = CricketCreateReducer(viewModelScope, accountService, repository, userPreferencesRepository)
        // The click handler receives this instance while init is still running; actions is
        // assigned first, turnHandler is not yet.
        turnHandler = GameSetupViewModel(
            viewModelScope,
            accountService,
            repository,
            userPreferencesRepository,
            savedStateHandle,
            gameSetupHandler,
            gameSetupProvider,
            CricketCreateClickHandler(this),
            CricketGameMode
        )
    }
}
