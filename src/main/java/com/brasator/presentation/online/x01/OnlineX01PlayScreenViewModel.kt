/*
 * Drives an online x01 match for one player, holding the game, the session and the input mode as
 * Compose state. It applies the user's darts and visits to the game, plays feedback for each
 * result and hands syncing to helper actions that receive this ViewModel. Two init coroutines
 * start the round fetch and the repository updates. Input events mutate the game object in place
 * and then republish it through setGameState, and concludeGame writes a won match to the shared
 * realm.
 */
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
import preferences.PlayPreferencesState
import util.RealmSchemaUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import events.ProfileEvent
import base.BaseViewModel
import online.x01.events.ChangeInputMethod
import online.x01.events.ConfirmPerDartTurn
import online.x01.events.SubmitScoreOnlyTurnAndConfirm
import online.x01.events.ThrowOneDart
import online.x01.play.GameFieldLambda
import online.x01.events.AwaitTurnHandler
import online.x01.events.DelayedTurnRefresh
import online.x01.events.FetchRoundState
import online.x01.events.SaveCurrentInputMethod
import online.x01.events.SubmitScoreEntry
import online.x01.events.SubmitScoreRetry
import online.x01.events.UpdateStateFromRepository
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import app.game.GameState
import onlineready.ReadyUiState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

class OnlineX01PlayScreenViewModel(
    val accountService: AccountService,
    val savedStateHandle: SavedStateHandle,
    val dailyStreakService: StreakChecker,
    val soundService: AudioPlayer,
    val voiceToTextParserService: SpeechRecognizerListener,
    val repository: GameRepository,
    val userPreferencesRepository: UserPreferences
): BaseViewModel() {

    val accountFlow = accountService.userFlow

    val session = accountService.createUserStore()

    val preferenceSync = PlayPreferencesState(
        viewModelScope,
        userPreferencesRepository
    )

    private val _uiState = mutableStateOf(
        ReadyUiState()
    )

    /**
     * neverEqualPolicy makes every assignment notify readers, so setGameState(getGameState())
     * republishes the same game after it was mutated in place; an equality check would drop that
     * update.
     */
    private val _gameState = mutableStateOf(
        GameState(null, true),
        neverEqualPolicy()
    )

    /**
     * Takes the lobby of the initial ReadyUiState(), since _uiState is declared above it.
     */
    val matchmaker = Matchmaker(_uiState.value.lobby, viewModelScope, repository)

    private val _inputMode = mutableStateOf(InputMethod.NUMPAD)

    private val _keypadState = mutableStateOf(
        ConfettiState()
    )

    init {
        // The two coroutines run concurrently, with no order between them.
        viewModelScope.launch { fetchRoundState() }
        viewModelScope.launch { updateStateFromRepository() }
    }

    /**
     * A new party list is created on every call, so each reset gets a fresh value.
     */
    fun resetKeypad(){
        _keypadState.value = ConfettiState(
            party = RealmSchemaUtils.createList(),
            isPlaying = true
        )
    }

    private fun getGameState() = _gameState.value

    /**
     * Does nothing unless the match is won, and fails with a NullPointerException if no game is
     * loaded.
     */
    suspend fun concludeGame(){
        val dto = getGameState().game!!
        if (dto.isMatchWon()){
            getGameState().game!!.isConcluded = true
            // Saves the game id in the SavedStateHandle under LOCAL_X01_GAME_ID.
            savedStateHandle["LOCAL_X01_GAME_ID"] = getGameState().game?.id
            // Stored once, by the player who finished it, in the general synced realm, where both
            // players' statistics read it (its owners are both accounts).
            repository.cricketRealm.write(GameFieldLambda(getGameState().game!!, 15))
            ScreenHost.logMessage("OnlineX01VM", "Game concluded, x01gameconcluded state: ${getGameState().game?.isConcluded}")

            dailyStreakService.computeStreakIncrement()
            // The refresh runs in its own IO scope rather than viewModelScope, so clearing the
            // ViewModel does not cancel it.
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                delayedTurnRefresh()
            }
        }
    }

    fun handleMoveResult(response: EndOfTurnScoreResponse) {
        val res = response.registeredTurn
        // A 180 resets the keypad whatever the action is.
        if (res.getScore() == 180)
        {
            resetKeypad()
        }

        // Branches on the action's enum position, so reordering that enum changes which branch
        // runs: 0 waits for the turn, 1 and 2 play sounds for the turn's kind and the game's
        // capacity, 4 announces the score, and 3 or any other position does nothing.
        when(response.action.ordinal){
            0 -> execute { awaitTurnHandler() }

            1 -> {
                val kind = res.kind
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
    // Each player enters only their own visit; the other's arrives through the synced realm.
    if (event !is ChangeInputMethod && !isUsersTurn()) return
    when (event) {
        is ChangeInputMethod -> {
            _inputMode.value = event.newInputMethod
           execute { saveCurrentInputMethod() }
        }
        is SubmitScoreOnlyTurnAndConfirm ->{
            // Without a loaded game the visit is dropped; otherwise it is scored locally, feedback
            // is played, the submission starts and the state is republished.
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
            // A single dart only updates the visit in memory and republishes it; nothing is
            // submitted until ConfirmPerDartTurn.
            getGameState().game?.recordThrow(
                scoreSegment = event.scoreSegment,
                scoreMultiplier = event.scoreMultiplier
            )
            setGameState(getGameState())
        }
        else -> {}
    }
}

fun setGameState(state: GameState){
    _gameState.value = state
}

    /** The session both players are in, as the action handler last saw it. */
    val lobbyState get() = _uiState

    /** The game as the realm last delivered it, with the visit being entered. */
    val gameState: GameState
        /**
         * JvmName is needed because this getter would otherwise compile to getGameState(),
         * clashing with the private function of that name.
         */
        @JvmName("currentGameState") get() = _gameState.value

    val inputMode get() = _inputMode

    val keypadState get() = _keypadState

    /**
     * True while the game runs and the current player is the signed-in user. The visit that wins
     * the match is still the thrower's until it is confirmed and the game concluded.
     */
    fun isUsersTurn(): Boolean {
        // No loaded game counts as not the user's turn, so onEvent then ignores every event except
        // ChangeInputMethod.
        val game = getGameState().game ?: return false
        if (game.isConcluded) return false
        return game.currentPlayer().id == accountService.currentUser().id
    }

    /**
     * Each helper builds a new action object around this ViewModel and invokes it at once.
     */
    suspend fun fetchRoundState() = FetchRoundState(this)()

    suspend fun updateStateFromRepository() = UpdateStateFromRepository(this)()

    suspend fun awaitTurnHandler() = AwaitTurnHandler(this)()

    suspend fun delayedTurnRefresh() = DelayedTurnRefresh(this)()

    suspend fun submitScoreEntry() = SubmitScoreEntry(this)()

    suspend fun submitScoreRetry() = SubmitScoreRetry(this)()

    suspend fun saveCurrentInputMethod() = SaveCurrentInputMethod(this)()
}
