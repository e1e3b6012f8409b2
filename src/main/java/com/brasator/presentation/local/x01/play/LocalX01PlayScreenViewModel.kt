package com.brasator.presentation.local.x01.play

import Z.u
import account.AccountService
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import celebration.CelebrationState
import com.brasator.data.model.Guest
import effects.celebrationParties
import event.UiEvent
import ia.O_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import localplay.HatTrickEvent
import localplay.HatTrickTask
import localplay.ListenEvent
import localplay.ListenTask
import localplay.LocalX01PlayUiState
import localplay.StartMatchTask
import mapper.toPlayer
import model.MatchMode
import app.account.Player
import org.mongodb.kbson.BsonObjectId
import preferences.PlayPreferencesState
import app.game2.GameRepository
import repository.UserPreferencesRepository
import service.DailyStreakService
import service.SoundService
import service.VoiceToTextParserService
import darts.model.BotPlayer
import x01.ThrowResult
import x01.X01StartScore

class LocalX01PlayScreenViewModel(
    val accountService: AccountService,
    val savedStateHandle: SavedStateHandle,
    val dailyStreakService: DailyStreakService,
    val soundService: SoundService,
    val voiceToTextParserService: VoiceToTextParserService,
    val repository: GameRepository,
    val userPreferencesRepository: UserPreferencesRepository
) : BaseViewModel() {

    /**
     * Set before HatTrickTask launches, so a repeated HatTrickEvent is ignored while this stays
     * true.
     */
    var hasFiredHatTrickThisTurn = false

    var _state = mutableStateOf(LocalX01PlayUiState(null, true))
    val _gameOverState = mutableStateOf<Boolean?>(null)
    val _errors = PlayPreferencesState(viewModelScope, userPreferencesRepository)
    val _celebrate180 = u()
    val _foulWarning = mutableStateOf(CelebrationState())

    /**
     * Start score, legs, sets, both modes and player 1 must be in the saved state, or this throws
     * and no match starts. Players 2 to 4 may be null, and random order defaults to false.
     */
    init {
        // Enum names carry a leading underscore, so a start score of 501 is looked up as _501; an
        // unknown score makes valueOf throw.
        val gameType = checkNotNull(
            X01StartScore.valueOf("_${savedStateHandle.get<Int>("X01_START_SCORE")!!}")
        )
        val numberLegs = checkNotNull(savedStateHandle.get<Int>("X01_N_LEGS"))
        val numberSets = checkNotNull(savedStateHandle.get<Int>("X01_N_SETS"))
        val legMode = checkNotNull(
            MatchMode.valueOf(savedStateHandle.get<String>("X01_LEG_MODE")!!)
        )
        val setMode = checkNotNull(
            MatchMode.valueOf(savedStateHandle.get<String>("X01_SET_MODE")!!)
        )
        val player1UserId: String = checkNotNull(savedStateHandle["X01_P1_ID"])
        val player2UserId: String? = savedStateHandle["X01_P2_ID"]
        val player3UserId: String? = savedStateHandle["X01_P3_ID"]
        val player4UserId: String? = savedStateHandle["X01_P4_ID"]
        val randomPlayerStartingOrder: Boolean =
            savedStateHandle.get<Boolean>("RANDOM_PLAYER_STARTING_ORDER") ?: false
        launchTask(
            StartMatchTask(
                this,
                player1UserId,
                player2UserId,
                player3UserId,
                player4UserId,
                randomPlayerStartingOrder,
                gameType,
                numberLegs,
                numberSets,
                legMode,
                setMode,
                null
            )
        )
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
        _foulWarning.value = _foulWarning.value.copy(celebrationParties(), true)
    }

    fun onEvent(event: UiEvent) {
        if (event is ListenEvent) {
            // Runs in its own CoroutineScope, so it is not cancelled along with viewModelScope.
            CoroutineScope(O_2.c).launch(block = ListenTask(this, null))
        } else if (event == HatTrickEvent && !hasFiredHatTrickThisTurn) {
            hasFiredHatTrickThisTurn = true
            CoroutineScope(O_2.c).launch(block = HatTrickTask(this, null))
        }
    }

    fun handleThrowResult(previousPlayer: Int, result: ThrowResult) {
        // Re-emit the current state
        _state.value = _state.value
        val visit = result.visit
        // Checked before the outcome, so a 180 that also wins a leg or set calls celebrate twice.
        if (visit.total() == 180) {
            celebrate()
        }
        // Branches on the outcome's ordinal, so reordering that enum changes the mapping; ordinal
        // 3 and any higher ordinal play nothing.
        when (result.outcome.ordinal) {
            0 -> {
                if (!hasFiredHatTrickThisTurn) {
                    onEvent(HatTrickEvent)
                }
            }

            1 -> {
                soundService.playLegWonSound(
                    previousPlayer,
                    _state.value.match!!.currentPlayerIndex()
                )
                celebrate()
            }

            2 -> {
                soundService.playSetWonSound(
                    previousPlayer,
                    _state.value.match!!.currentPlayerIndex()
                )
                celebrate()
            }

            4 -> {
                soundService.playScoreSound(visit.total())
            }
        }
    }

    fun submitVisit(first: Int, second: Int, third: Int) {
        // Captured before registerVisit changes the match, so the sound calls receive the thrower
        // as previousPlayer.
        val currentPlayer = _state.value.match!!.currentPlayerIndex()
        handleThrowResult(
            currentPlayer,
            _state.value.match!!.registerVisit(first, second, third)
        )
    }
}
