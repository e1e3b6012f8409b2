package com.brasator.presentation.online.x01

import account.AccountService
import app.audio.AudioPlayer
import app.audio.SpeechRecognizerListener
import app.audio.StreakChecker
import app.confetti.ConfettiState
import app.game.InputMethod
import app.game2.GameRepository
import app.game2.UserPreferences
import app.ui.screens.ScreenHost
import matchmaking.Matchmaker
import darts.model.EndOfTurnScoreResponse
import preferences.NavControllerBuilder
import util.RealmSchemaUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ia.O_2
import events.ProfileEvent
import base.BaseViewModel
import online.x01.events.ChangeInputMethod
import online.x01.events.ConfirmPerDartTurn
import online.x01.events.SubmitScoreOnlyTurnAndConfirm
import online.x01.events.ThrowOneDart
import P.d_2
import P.U_2
import onlineready.ReadyState
import onlineready.ReadyUiState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

class OnlineX01PlayScreenViewModel(
    private val accountService: AccountService,
    private val savedStateHandle: SavedStateHandle,
    private val dailyStreakService: StreakChecker,
    private val soundService: AudioPlayer,
    private val voiceToTextParserService: SpeechRecognizerListener,
    private val repository: GameRepository,
    private val userPreferencesRepository: UserPreferences
): BaseViewModel() {

    val accountFlow = accountService.eventSink

    val session = accountService.createUserStore()

    val preferenceSync = NavControllerBuilder(
        viewModelScope,
        userPreferencesRepository
    )

    private val _uiState = d_2.Q(
        ReadyUiState(),
        U_2.x
    )

    private val _gameState = d_2.Q(
        ReadyState(),
        U_2.u
    )

    /**
     * Must stay below _uiState. The lobby is read once, from the initial ReadyUiState.
     */
    val matchmaker = Matchmaker(_uiState.value.lobby, viewModelScope, repository)

    private val _inputMode = d_2.Q(InputMethod.NUMPAD, U_2.x)

    private val _keypadState = d_2.Q(
        ConfettiState(),
        U_2.x
    )

    /**
     * These are two separate coroutines, so one suspending does not hold up the other.
     */
    init {
        viewModelScope.launch { fetchRoundState() }
        viewModelScope.launch { updateStateFromRepository() }
    }

    /**
     * A new gameId list is created on every call, so each reset gets a fresh value.
     */
    fun resetKeypad(){
        _keypadState.value = ConfettiState(
            gameId = RealmSchemaUtils.createList(),
            keypadReset = true
        )
    }

    private fun getGameState() = _gameState.value

    suspend fun concludeGame(){
        // Throws if no game is loaded, so call this only when a game exists.
        val dto = getGameState().game!!
        // Only a won match is marked concluded. Its id is kept in SavedStateHandle under
        // "LOCAL_X01_GAME_ID".
        if (dto.isMatchWon){
            getGameState().game!!.isConcluded = true
            savedStateHandle["LOCAL_X01_GAME_ID"] = getGameState().game?.id
            ScreenHost.logMessage("OnlineX01VM", "Game concluded, x01gameconcluded state: ${getGameState().game?.isConcluded}")

            dailyStreakService.computeStreakIncrement()
            // This scope is not viewModelScope, so delayedTurnRefresh is not cancelled when the
            // ViewModel is cleared.
            val scope = CoroutineScope(O_2.c)
            scope.launch {
                delayedTurnRefresh()
            }
        }
    }

    private fun handleMoveResult(response: EndOfTurnScoreResponse) {
        val res = response.registeredTurn
        // A score of 180 resets the keypad before the action is handled. Actions 1 and 2 reset it
        // again.
        if (res.getScore() == 180)
        {
            resetKeypad()
        }

        // Branches on the enum ordinal, so reordering the action constants changes which branch
        // runs. Ordinal 3 and any others do nothing.
        when(response.action.ordinal){
            0 -> execute { awaitTurnHandler() }

            1 -> {
                val kind = res.kind
                // The game is non-null here because both callers check it first.
                soundService.playSoundPair(kind, getGameState().game!!.getCapacity())
                resetKeypad()
            }
            2 -> {
                val kind = res.kind
                soundService.playSoundRange(kind, getGameState().game!!.getCapacity())
                resetKeypad()
            }
            4 -> {
                val value = res.getScore()
                soundService.announceIndex(value)
            }
        }
    }

fun onEvent(event: ProfileEvent) {
    when (event) {
        is ChangeInputMethod -> {
            // The new input method takes effect in memory at once and is saved in the background.
            _inputMode.value = event.inputMethod
           execute { saveCurrentInputMethod() }
        }
        is SubmitScoreOnlyTurnAndConfirm ->{
            if (getGameState().game != null){

                val createTurn = getGameState().game!!.submitThreeDartScore(event.score, event.dartsUsed, event.checkoutAttempts)
                handleMoveResult(createTurn)
                execute { submitScoreEntry() }
                setGameState(getGameState())
            }
        }
        is ConfirmPerDartTurn -> {
            if (getGameState().game != null){
                val createTurn = getGameState().game!!.advance()
                handleMoveResult(createTurn)
                execute { submitScoreRetry() }
                setGameState(getGameState())
            }
        }

        is ThrowOneDart -> {
            // With no game loaded, nothing is recorded, but the state is still written back.
            getGameState().game?.recordThrow(
                scoreSegment = event.scoreSegment,
                scoreMultiplier = event.scoreMultiplier
            )
            setGameState(getGameState())
        }
        else -> {}
    }
}

private fun setGameState(state: ReadyState){
    _gameState.value = state
}
}
