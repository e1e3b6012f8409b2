package com.brasator.presentation.local.x01.play

import account.AccountService
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.confetti.ConfettiState
import com.brasator.data.model.Guest
import events.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localplay.HatTrickEvent
import localplay.ListenEvent
import app.game.GameState
import app.game.InputMethod
import app.game.ScoreInput
import app.game.beginGameCoroutine
import app.game.observeEventsCoroutine
import app.game.saveScoresCoroutine
import app.game.startGameCoroutine
import mapper.toPlayer
import app.account.BoardConfig
import app.account.Player
import org.mongodb.kbson.BsonObjectId
import preferences.PlayPreferencesState
import app.game2.GameRepository
import app.game2.UserPreferences
import app.audio.StreakChecker
import app.audio.AudioPlayer
import app.audio.SpeechRecognizerListener
import app.darts.ScoreMultiplier
import app.darts.ScoreSegment
import app.darts.ThreeDartTurn
import app.darts.Turn2
import app.lambdas.cpuThrowCoroutine
import darts.model.BotPlayer
import darts.model.EndOfTurnScoreResponse
import darts.model.GameSettings
import kotlinx.coroutines.withContext
import com.brasator.R
import sound.playSound

class LocalX01PlayScreenViewModel(
    val accountService: AccountService,
    val savedStateHandle: SavedStateHandle,
    val dailyStreakService: StreakChecker,
    val soundService: AudioPlayer,
    val voiceToTextParserService: SpeechRecognizerListener,
    val repository: GameRepository,
    val userPreferencesRepository: UserPreferences
) : BaseViewModel() {

    /**
     * Set before HatTrickTask launches, so a repeated HatTrickEvent is ignored while this stays
     * true.
     */
    var hasFiredHatTrickThisTurn = false

    // The game is changed in place, so every write of the same state must still notify.
    var state = mutableStateOf(GameState(null, true), neverEqualPolicy())
    val finishedGameId = mutableStateOf<String?>(null)
    val presetController = PlayPreferencesState(viewModelScope, userPreferencesRepository)
    val inputMethods = mutableStateMapOf<Int, InputMethod>()
    val confettiState = mutableStateOf(ConfettiState())

    /**
     * Start score, legs, sets, both modes and player 1 must be in the saved state, or this throws
     * and no match starts. Players 2 to 4 may be null, and random order defaults to false.
     */
    init {
        // Enum names carry a leading underscore, so a start score of 501 is looked up as _501; an
        // unknown score makes valueOf throw.
        val gameType = checkNotNull(
            GameSettings.valueOf("_${savedStateHandle.get<Int>("X01_START_SCORE")!!}")
        )
        val numberLegs = checkNotNull(savedStateHandle.get<Int>("X01_N_LEGS"))
        val numberSets = checkNotNull(savedStateHandle.get<Int>("X01_N_SETS"))
        val legMode = checkNotNull(
            BoardConfig.valueOf(savedStateHandle.get<String>("X01_LEG_MODE")!!)
        )
        val setMode = checkNotNull(
            BoardConfig.valueOf(savedStateHandle.get<String>("X01_SET_MODE")!!)
        )
        val player1UserId: String = checkNotNull(savedStateHandle["X01_P1_ID"])
        val player2UserId: String? = savedStateHandle["X01_P2_ID"]
        val player3UserId: String? = savedStateHandle["X01_P3_ID"]
        val player4UserId: String? = savedStateHandle["X01_P4_ID"]
        val randomPlayerStartingOrder: Boolean =
            savedStateHandle.get<Boolean>("RANDOM_PLAYER_STARTING_ORDER") ?: false
        launchTask {
            startGameCoroutine(
                player1UserId,
                player2UserId,
                player3UserId,
                player4UserId,
                randomPlayerStartingOrder,
                gameType,
                numberLegs,
                numberSets,
                legMode,
                setMode
            )
        }
        // Voice scores are taken for the whole game, whichever input method is shown.
        onEvent(ListenEvent)
    }

    /**
     * Checks the bot prefix first, then the signed-in user, then guests by BsonObjectId; returns
     * null when no guest matches.
     */
    suspend fun findPlayer(id: String): Player? {
        val player: Player?
        if (id.startsWith("X01_BOT_")) {
            if (id.length < 4) {
                player = BotPlayer(id.toInt())
            } else {
                // Bot ids have the form X01_BOT_<first>_<second>
                val parts = id.removePrefix("X01_BOT_").split("_")
                // For example X01_BOT_3_7 splits into 3 and 7; a non-numeric part or a missing
                // second part throws.
                player = BotPlayer(parts[0].toInt(), parts[1].toInt())
            }
        } else if (id == accountService.currentUser().id) {
            player = accountService.currentUser()
        } else {
            val guest: Guest? = repository.findGuest(BsonObjectId(id))
            player = guest?.toPlayer()
        }
        return player
    }

    fun celebrate() {
        confettiState.value = confettiState.value.copy(isPlaying = true)
    }

    fun onEvent(event: UiEvent) {
        if (event is ListenEvent) {
            // Runs in viewModelScope, so it is cancelled when the view model is cleared.
            viewModelScope.launch(Dispatchers.IO) { listenTask() }
        } else if (event == HatTrickEvent && !hasFiredHatTrickThisTurn) {
            hasFiredHatTrickThisTurn = true
            CoroutineScope(Dispatchers.IO).launch { beginGameCoroutine() }
        }
    }

    /** Each "score N" the recognizer hears is entered as a three-dart visit of N. */
    private suspend fun listenTask() {
        voiceToTextParserService.state.collect { voice ->
            val event = voice.voiceEvent ?: return@collect
            withContext(Dispatchers.Main) { onDartThrown(event.score, 3, 0) }
        }
    }

    fun handleThrowResult(previousPlayer: Int, result: EndOfTurnScoreResponse) {
        // Re-emit the current state, as a new instance so that the screen reads the changed game
        state.value = state.value.copy()
        val visit = result.registeredTurn
        // Checked before the outcome, so a 180 that also wins a leg or set calls celebrate twice.
        if (visit.getScore() == 180) {
            celebrate()
        }
        // Branches on the outcome's ordinal, so reordering that enum changes the mapping; ordinal
        // 3 and any higher ordinal play nothing.
        when (result.action.ordinal) {
            0 -> {
                if (!hasFiredHatTrickThisTurn) {
                    onEvent(HatTrickEvent)
                }
            }

            1 -> {
                soundService.playSoundPair(
                    previousPlayer,
                    state.value.game!!.getTurn()
                )
                celebrate()
            }

            2 -> {
                soundService.playSoundRange(
                    previousPlayer,
                    state.value.game!!.getTurn()
                )
                celebrate()
            }

            4 -> {
                soundService.announceIndex(visit.getScore())
            }
        }
    }

    fun submitVisit(first: Int, second: Int, third: Int) {
        // Captured before submitThreeDartScore changes the match, so the sound calls receive the
        // thrower as previousPlayer.
        val currentPlayer = state.value.game!!.getTurn()
        handleThrowResult(
            currentPlayer,
            state.value.game!!.submitThreeDartScore(first, second, third)
        )
    }

    /** A visit entered as one total, with the darts used and the darts thrown at a double. */
    fun onDartThrown(score: Int, darts: Int, checkoutAttempts: Int) {
        submitVisit(score, darts, checkoutAttempts)
    }

    /** One dart of a visit entered dart by dart; the visit ends with [confirmDarts]. */
    fun onDart(scoreSegment: ScoreSegment, scoreMultiplier: ScoreMultiplier) {
        state.value.game!!.recordThrow(scoreSegment, scoreMultiplier)
        // The throw is recorded either way; only the sound depends on the muted flag.
        if (!soundService.isMuted.value) soundService.playSound(R.raw.dart_throw)
        state.value = state.value
    }

    /** Ends the visit entered dart by dart; an open visit is filled with misses. */
    fun confirmDarts() {
        val currentPlayer = state.value.game!!.getTurn()
        handleThrowResult(currentPlayer, state.value.game!!.advance())
    }

    /** A preset total entered as a visit. */
    fun onPresetSelected(score: Int, darts: Int) {
        submitVisit(score, darts, 0)
    }

    fun setInputMethod(uiState: GameState, method: InputMethod) {
        inputMethods[uiState.game!!.getTurn()] = method
        launch { observeEventsCoroutine(method) }
    }

    /**
     * Takes back the last visit. A bot's visit on the way back is queued for that bot, which throws
     * it again, and the undo goes on to the visit of the player before it.
     */
    fun undo(uiState: GameState, botThrows: SnapshotStateMap<Int, ArrayDeque<Turn2>>) {
        val game = uiState.game!!
        game.undo()
        while (game.currentPlayer() is BotPlayer && (game.legs.size > 1 || game.legs.last().turns.size > 1)) {
            val turn = game.legs.last().turns.last()
            botThrows[turn.kind]?.addFirst(
                ThreeDartTurn(turn.kind, turn.score, turn.checkoutAttempts, turn.darts, turn.bust, turn.closed)
            )
            game.undo()
        }
        state.value = state.value.copy()
    }

    fun openPresets() {
        presetController.showPresets.value = true
    }

    fun closePresets() {
        presetController.showPresets.value = false
    }

    fun updatePreset(index: Int, value: Int) {
        launch { presetController.saveScoresCoroutine(ScoreInput(index, value)) }
    }

    fun onConfettiFinished() {
        // hide the confetti but keep the party that was shown
        confettiState.value = ConfettiState(false, confettiState.value.party)
    }

    suspend fun playBotTurn(
        botThrows: SnapshotStateMap<Int, ArrayDeque<Turn2>>,
        playerIndex: Int,
        uiState: GameState,
        player: Player
    ) {
        cpuThrowCoroutine(botThrows, playerIndex, uiState, player, this)
    }
}
