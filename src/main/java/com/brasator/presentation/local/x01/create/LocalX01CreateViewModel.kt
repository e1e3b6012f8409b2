package com.brasator.presentation.local.x01.create

import account.AccountService
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import defaults.DefaultSettings
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import localcreate.CreateSelectionCallback
import localcreate.JoinProfilesTask
import localcreate.LocalX01CreateUiState
import playerselection.PlayerSelection
import preferences.CreatePreferencesState
import app.game2.GameRepository
import repository.UserPreferencesRepository
import selection.SelectionPolicy
import source.GuestSource
import source.PlayerSource
import usecase.CalculateX01StatsUseCase
import usecase.CollectLastFiveGamesUseCase

class LocalX01CreateViewModel(
    playerSource: PlayerSource?,
    guestSource: GuestSource?,
    accountService: AccountService,
    userPreferencesRepository: UserPreferencesRepository,
    repository: GameRepository,
    savedStateHandle: SavedStateHandle,
    val collectLastFiveGamesUseCase: CollectLastFiveGamesUseCase,
    val calculateX01StatsUseCase: CalculateX01StatsUseCase
) : BaseViewModel() {
    val guests = accountService.guests
    val user = accountService.currentUser()
    val uiState = mutableStateOf(
        LocalX01CreateUiState(5, DefaultSettings, null, null, null, null, null, null)
    )
    /**
     * Holds the join task so onClear can cancel it; null before init runs and after onClear.
     */
    var joinProfilesJob: Job? = null

    /**
     * Init blocks and property initializers run in declaration order, so JoinProfilesTask is
     * launched before guestsLiveData and playerSelection below are assigned.
     */
    init {
        if (joinProfilesJob == null) {
            joinProfilesJob = viewModelScope.launch(block = JoinProfilesTask(this, null))
        }
    }

    val guestsLiveData = CreatePreferencesState(
        viewModelScope,
        userPreferencesRepository,
        savedStateHandle
    )

    val playerSelection = PlayerSelection(
        viewModelScope,
        accountService,
        repository,
        userPreferencesRepository,
        savedStateHandle,
        guestSource,
        playerSource,
        CreateSelectionCallback,
        SelectionPolicy
    )

    /**
     * Cancels the join task and drops the reference, so the job is not kept after the view model
     * is cleared.
     */
    override fun onClear() {
        joinProfilesJob?.cancel(null)
        joinProfilesJob = null
    }
}
