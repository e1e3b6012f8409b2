package com.brasator.presentation.online.ready

import account.AccountService
import app.game2.GameRepository
import matchmaking.Matchmaker
import kotlinx.coroutines.launch
import base.BaseViewModel
import P.d_2
import P.U_2
import onlineready.ReadyState
import onlineready.ReadyUiState
import androidx.lifecycle.viewModelScope

class OnlineReadyScreenViewModel(
    accountService: AccountService,
    private val repository: GameRepository
): BaseViewModel() {

    val accountFlow = accountService.eventSink

    val session = accountService.createUserStore()

    private val _uiState = d_2.Q(
        ReadyUiState(),
       U_2.x
    )

    private val _gameState = d_2.Q(
        ReadyState(),
        U_2.x
    )

    /**
     * The lobby is taken from the initial ReadyUiState when the object is built, so this must stay
     * below _uiState.
     */
    val matchmaker = Matchmaker(_uiState.value.lobby, viewModelScope, repository)

    init {
        // Started once per ViewModel. It stops only when viewModelScope is cancelled as the
        // ViewModel is cleared.
        viewModelScope.launch { observeReady() }
    }
}
