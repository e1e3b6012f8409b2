package com.brasator.presentation.local.cricket.create

import account.AccountService
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.cricket.create.CricketCreateReducer
import app.cricket.create.GameSetupViewModel
import app.cricket.create.CreateGameResult
import app.cricket.create.Loading
import app.game2.GameRepository
import app.game2.UserPreferences
import app.control.CricketMode
import app.cricket2.CricketCreateClickHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.scope.CloseableScope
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
    val savedStateHandle: SavedStateHandle,
    gameSetupProvider: GameSetupProvider?,
    gameSetupHandler: GameSetupHandler?
) : BaseViewModel() {

    val turnHandler: GameSetupViewModel
    val reducer: CricketCreateReducer
    val mutableUiState: MutableStateFlow<CreateGameResult> = MutableStateFlow(Loading)

    val uiState: StateFlow<CreateGameResult> = mutableUiState.asStateFlow()
    val currentUser = accountService.currentUser
    val accountState = accountService.getAccountUser()

    /**
     * Both helpers run on viewModelScope, so their coroutines are cancelled when this view model
     * is cleared.
     */
    init {
        val scope = CloseableScope(viewModelScope.coroutineContext)
        reducer = CricketCreateReducer(scope, accountService, repository, userPreferencesRepository)
        // The click handler receives this instance while init is still running; reducer is
        // assigned first, turnHandler is not yet.
        turnHandler = GameSetupViewModel(
            scope,
            accountService,
            repository,
            userPreferencesRepository,
            savedStateHandle,
            gameSetupHandler,
            gameSetupProvider,
            CricketCreateClickHandler(this),
            CricketMode
        )
    }
}
