/*
 * Drives a local cricket match by holding the current game as a SuccessResult inside
 * mutableUiState. Each UiEvent produces a new game copy that replaces that state. Construction
 * launches LoadRematchGame to fill the state, and onEvent casts the state to SuccessResult, so
 * events must not arrive before loading succeeds. ClickNumber records a mark, ClickNext advances
 * the turn or leg or saves a finished game, ClickUndo removes the last throw or empty turn, and
 * ClickFinish launches ClearGameId. Sounds are chosen from the outcome, and most are skipped while
 * muted.
 */
package com.brasator.presentation.local.cricket.play

import account.AccountService
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.brasator.R
import app.cricket.CricketBot
import app.cricket.CricketException
import app.cricket.CricketGameResponse
import app.cricket.CricketLeg2 as CricketLeg
import app.cricket.CricketScoreSegment2 as CricketScoreSegment
import app.cricket.CricketTurn2 as CricketTurn
import cricket.game.ClearGameId
import cricketplay.ClickFinish
import cricketplay.ClickNext
import cricket.game.ClickNumber
import cricketplay.ClickUndo
import cricket.game.InitialUiState
import cricket.game.LoadRematchGame
import cricket.game.SaveGameState
import cricket.game.Success as SuccessResult
import cricket.game.GameResult as UiState
import app.game2.GameRepository
import app.game2.UserPreferences
import events.UiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.account.GameResponse
import app.audio.AudioPlayer
import app.audio.StreakChecker
import sound.playSound

class LocalCricketPlayViewModel(
    val accountService: AccountService,
    val savedStateHandle: SavedStateHandle,
    val dailyStreakService: StreakChecker,
    val soundService: AudioPlayer,
    val repository: GameRepository,
    val userPreferencesRepository: UserPreferences
) : BaseViewModel() {

    /**
     * Starts at InitialUiState, and onEvent relies on it having been replaced by a SuccessResult.
     */
    val mutableUiState: MutableStateFlow<UiState> =
        MutableStateFlow<UiState>(
            InitialUiState
        )
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    init {
        // LoadRematchGame runs as the body of a coroutine in viewModelScope and is given this
        // instance.
        viewModelScope.launch(block = LoadRematchGame(this))
    }

    @Suppress("CyclomaticComplexMethod")
    fun onEvent(event: UiEvent) {
        // Throws ClassCastException while the state is InitialUiState or any other non-Success
        // result, so every event type, ClickFinish included, fails here until the game has loaded.
        val curGame = uiState.value as SuccessResult
        val cricketGame = curGame.game

        when (event) {
            is ClickNumber -> {
                // Number of events in the current turn before the mark, compared after addMark to
                // tell whether the throw was recorded.
                val prevScore = cricketGame.currentTurnEventCount()
                cricketGame.currentTurnPoints()

                // Only the game inside addMark's result is used; its turn event count decides
                // which sound plays.
                val result = cricketGame.addMark(event.scoreSegment)
                val game = result.cricketGame
                val curScore = game.currentTurnEventCount()
                val newUiState = SuccessResult(game = game)

                // The returned game is published whether or not the mark was recorded; only the
                // sound differs.
                mutableUiState.value = newUiState
                // A larger count means a new turn event was added: 2 before and 3 after plays a
                // scoring, closing or plain throw sound, while 2 before and 2 after plays the
                // error sound.
                if (prevScore < curScore) {
                    // Pick the sound from the most recent throw
                    with(game.cricketLegs.last()) {
                        val lastTurn = turnHistory.last()
                        val lastEvent = lastTurn.turnEvents.last()
                        // Scoring is checked first, so a throw with both didScore and didClose
                        // plays scored_game.
                        if (lastEvent.didScore) {
                            if (!soundService.isMuted.value) soundService.playSound(R.raw.scored_game)
                        } else {
                            if (lastEvent.didClose) {
                                if (!soundService.isMuted.value) soundService.playSound(R.raw.closed_game)
                            } else {
                                if (!soundService.isMuted.value) soundService.playSound(R.raw.played_game)
                            }
                        }
                    }
                } else {
                    if (!soundService.isMuted.value) soundService.playSound(R.raw.error_sound_effect)
                }
            }

            is ClickNext -> {


                // getGameState is called on the game as it was before this press, with that same
                // game as argument; each branch builds the next game and the response.
                val response = when (cricketGame.getGameState(cricketGame)) {
                    GameResponse.GAME_OVER -> {
                        // A finished game is only copied with isConcluded set; the second when
                        // hands this copy to SaveGameState instead of publishing it.
                        val newGame = cricketGame.copy(isConcluded = true)
                        val result = GameResponse.GAME_OVER
                        CricketGameResponse(
                            gameResponse = result,
                            cricketGame = newGame
                        )
                    }


                    GameResponse.NEXT_LEG -> {
                        val currLeg = cricketGame.cricketLegs.last()
                        val indexOfLeg = currLeg.indexOfLeg
                        // The next player starts the new leg, wrapping by player count: with 3 users,
                        // starter 2 is followed by 0.
                        val indexOfSet = (currLeg.indexOfLegStarter + 1) % cricketGame.users.size
                        // The new leg is built from the player count, starter and index alone;
                        // every other CricketLeg field keeps its default.
                        val newLeg = CricketLeg(
                            nPlayers = cricketGame.users.size,
                            indexOfLegStarter = indexOfSet,
                            indexOfLeg = indexOfLeg + 1,
                        )

                        val newGame =
                            cricketGame.copy(
                                cricketLegs = cricketGame.cricketLegs + newLeg
                            )
                        // Reported as CONTINUE_TURN rather than NEXT_LEG; the second when picks
                        // sounds from its own getGameState call, not from this response.
                        CricketGameResponse(
                            gameResponse = GameResponse.CONTINUE_TURN,
                            cricketGame = newGame
                        )
                    }

                    GameResponse.NEXT_SET, GameResponse.END_OF_SET ->
                        throw NotImplementedError("Make sure next set isn't returned somewhere, it's not supported yet!")

                    GameResponse.END_OF_LEG, GameResponse.END_OF_TURN,
                    GameResponse.CONTINUE_TURN,
                    -> {
                        // Ends the current turn by appending an empty turn for the next player,
                        // wrapping around: with 3 players and a last index of 2, the next index is
                        // 0.
                        val currLeg = cricketGame.cricketLegs.last()
                        val nextPlayerIndex =
                            (currLeg.lastPlayerIndex() + 1) % currLeg.nPlayers
                        val newLeg = currLeg.copy(
                            turnHistory = currLeg.turnHistory + CricketTurn(
                                playerIndexInGame = nextPlayerIndex
                            )
                        )

                        // Only the last leg is replaced; earlier legs are kept as they are.
                        val newGame = cricketGame.copy(
                            cricketLegs = cricketGame.cricketLegs.mapIndexed { index, leg ->
                                if (index == cricketGame.cricketLegs.lastIndex) {
                                    newLeg
                                } else
                                    leg
                            }
                        )
                        CricketGameResponse(
                            cricketGame = newGame,
                            gameResponse = GameResponse.CONTINUE_TURN
                        )
                    }

                    GameResponse.ERROR_INVALID_INPUT,
                    -> throw NotImplementedError("Shouldn't be possible to get here, can refactor this, but not really important")
                }

                // getGameState is called again on the same pre-press game; this when decides
                // whether the game is saved, or published with a sound.
                when (val gameState = cricketGame.getGameState(cricketGame)) {
                    GameResponse.GAME_OVER -> {
                        // Receives both the response holding the concluded copy and the pre-press
                        // game; uiState is not changed in this branch.
                        viewModelScope.launch(block = SaveGameState(this, response, cricketGame))
                    }

                    GameResponse.NEXT_LEG,
                    GameResponse.END_OF_LEG, GameResponse.END_OF_TURN,
                    GameResponse.CONTINUE_TURN,
                    -> {
                        val newGame = response.cricketGame

                        val newUiState = SuccessResult(game = newGame)
                        mutableUiState.value = newUiState


                        // Sounds are taken from the pre-press game. Nine events in the finished
                        // turn play full_green first; otherwise a new leg plays a pair built from
                        // getCapacity before and after; otherwise positive turn points are
                        // announced, capped at 180.
                        if (cricketGame.currentTurnEventCount() == 9) {
                            if (!soundService.isMuted.value) soundService.playSound(R.raw.full_green)
                        } else if (gameState == GameResponse.NEXT_LEG) {
                            // Unlike the playSound calls, playSoundPair and announceIndex are
                            // called without checking the mute flag.
                            soundService.playSoundPair(
                                cricketGame.getCapacity(),
                                newGame.getCapacity()
                            )
                        } else if (cricketGame.currentTurnPoints() > 0) {
                            soundService.announceIndex(
                                cricketGame.currentTurnPoints().coerceAtMost(180)
                            )
                        }

                    }

                    GameResponse.NEXT_SET, GameResponse.END_OF_SET,
                    GameResponse.ERROR_INVALID_INPUT,
                    -> throw Exception("Invalid Cricket Game Operation in this Context!")
                }
            }

            is ClickUndo -> {
                // An empty turn can't be undone into the previous player's turn when that player is a CricketBot
                val lastPlayer = cricketGame.getCapacity() - 1
                // Adding users.size before the modulo keeps the index non-negative: with 2 users
                // and a capacity of 0, lastPlayer is -1 and (2 + -1) % 2 = 1.
                val latestPlayerIndex = (cricketGame.users.size + lastPlayer) %
                        cricketGame.users.size
                val currLegs = cricketGame.cricketLegs
                // True when the current turn of the last leg has no throws yet, which is also the
                // state right after ClickNext.
                val lastTurnIsEmpty = currLegs
                    .last().turnHistory.last().turnEvents.isEmpty()

                // In that case the error sound plays and the state is left untouched.
                if (lastTurnIsEmpty &&
                    cricketGame.users[latestPlayerIndex] is CricketBot
                ) {
                    if (!soundService.isMuted.value) soundService.playSound(R.raw.error_sound_effect)
                } else {

                    val response = when {
                        // A concluded game, or a fresh game whose only turn is empty, yields the
                        // same game, so the publish below leaves the state as it was; the
                        // ERROR_INVALID_INPUT response is not read any further.
                        cricketGame.isConcluded -> {
                            CricketGameResponse(
                                cricketGame = cricketGame, gameResponse =
                                GameResponse.ERROR_INVALID_INPUT
                            )
                        }

                        // if fresh new game
                        currLegs.size == 1
                                && currLegs
                            .first().turnHistory.size == 1
                                && currLegs
                            .first().turnHistory.first().turnEvents.isEmpty() -> {
                            CricketGameResponse(
                                cricketGame = cricketGame, GameResponse.ERROR_INVALID_INPUT
                            )
                        }

                        else -> {
                            val currLeg = currLegs.last()
                            val currTurn = currLeg.turnHistory.last()
                            // An empty current turn is dropped whole, which hands control back to
                            // the previous turn without removing any of its throws; the next undo
                            // then removes one of them.
                            val updatedScoreSegments = if (currTurn.turnEvents.isEmpty())
                                currLeg.copy(
                                    turnHistory = currLeg.turnHistory.dropLast(1)
                                )
                            else {

                                // The last event is removed from the turn, and its effect on
                                // playerScores is reverted below.
                                val segmentToRemove = currTurn.turnEvents.last()
                                val newTurn = CricketTurn(
                                    playerIndexInGame = currTurn.playerIndexInGame,
                                    turnEvents = currTurn.turnEvents.dropLast(1)
                                )
                                val newTurnHistory =
                                    currLeg.turnHistory.mapIndexed { index, turn ->
                                        if (index == currLeg.turnHistory.lastIndex)
                                            newTurn
                                        else
                                            turn
                                    }


                                // playerScores holds one map per player, keyed by segment points.
                                // The entry at lastPlayerIndex() loses a hit and any points the
                                // throw scored, and it is reopened if the throw closed it. Every
                                // other player's entry changes only when the throw closed the
                                // segment.
                                currLeg.copy(
                                    turnHistory = newTurnHistory,
                                    playerScores = currLeg.playerScores.mapIndexed { index, map ->
                                        if (index == currLeg.lastPlayerIndex()) {
                                            // In order to undo the segment, decrease hits,
                                            // and/or revert score

                                            val curScoreSegment =
                                                map[segmentToRemove.scoreSegment.points]
                                                    ?: throw CricketException(msg =
                                                        "Accessing null score segment?!")

                                            map.toMutableMap().apply {
                                                this[segmentToRemove.scoreSegment.points] =
                                                    CricketScoreSegment(
                                                        scoreSegment = curScoreSegment.scoreSegment,
                                                        hits =
                                                        (curScoreSegment.hits - 1).let { n ->
                                                            if (n < 0) {
                                                                // Hits stop at zero rather than going negative, so 0
                                                                // hits stays 0.
                                                                0
                                                            } else n
                                                        },
                                                        isClosed = if (segmentToRemove.didClose) false else curScoreSegment.isClosed,
                                                        accumulatedPoints = curScoreSegment.accumulatedPoints.let { n ->
                                                            val curScore =
                                                                if (segmentToRemove.didScore) {
                                                                    // Scored points are taken back: 40 accumulated minus
                                                                    // a removed 20 leaves 20, while 10 minus 20 throws
                                                                    // CricketException.
                                                                    val temp =
                                                                        n - segmentToRemove.scoreSegment.points

                                                                    if (temp < 0) {
                                                                        throw CricketException(
                                                                            msg =
                                                                            "Illegal State: " +
                                                                                    "Accumulated points cannot be negative. " +
                                                                                    "Existing: $n, Removed: ${segmentToRemove.scoreSegment.points}"
                                                                        )
                                                                    } else temp
                                                                } else
                                                                    n

                                                            curScore
                                                        }
                                                    )
                                            }
                                        } else {
                                            // reopen the segment that the removed throw closed for this player
                                            if (segmentToRemove.didClose) {
                                                // When the removed throw closed the segment, each
                                                // other player's entry must already be closed, or
                                                // CricketException is thrown; it is then reopened
                                                // with its hits and points kept.
                                                map.toMutableMap().apply {
                                                    val closedSegment =
                                                        this[segmentToRemove.scoreSegment.points]
                                                            ?: throw CricketException(msg =
                                                                "Accessing null score segment?!")
                                                    if (!closedSegment.isClosed) {
                                                        throw CricketException(msg =
                                                            "Illegal State: " +
                                                                    "A score segment was not closed when it should've been. " +
                                                                    "ScoreSegment:${segmentToRemove.scoreSegment.points}, playerIndex: $index"
                                                        )
                                                    }
                                                    this[segmentToRemove.scoreSegment.points] =
                                                        CricketScoreSegment(
                                                            scoreSegment = closedSegment.scoreSegment,
                                                            hits = closedSegment.hits,
                                                            isClosed = false,
                                                            accumulatedPoints = closedSegment.accumulatedPoints,
                                                        )
                                                }
                                            } else {
                                                // Other players' maps are reused unchanged when the
                                                // throw did not close a segment.
                                                map
                                            }
                                        }
                                    }
                                )
                            }
                            // prep newGame
                            if (updatedScoreSegments.turnHistory.isEmpty()) {
                                // If dropping the empty turn left the leg with no turns, the whole
                                // leg is removed, which steps back into the previous leg.
                                val newGame =
                                    cricketGame.copy(
                                        cricketLegs = currLegs.dropLast(1),
                                    )
                                // getGameState runs on the original game with newGame as argument;
                                // its result is stored in the response, but only the game is
                                // published below.
                                CricketGameResponse(
                                    gameResponse = cricketGame.getGameState(newGame),
                                    cricketGame = newGame
                                )
                            } else {
                                val newGame =
                                    cricketGame.copy(
                                        cricketLegs = cricketGame.cricketLegs.mapIndexed { index, leg ->
                                            if (index == cricketGame.cricketLegs.lastIndex) {
                                                updatedScoreSegments
                                            } else
                                                leg
                                        }
                                    )

                                CricketGameResponse(
                                    gameResponse = cricketGame.getGameState(newGame),
                                    cricketGame = newGame
                                )
                            }
                        }
                    }


                    // Publishes the game from whichever branch ran; in the error cases this is the
                    // unchanged game.
                    val newGame = response.cricketGame
                    val newUiState = SuccessResult(game = newGame)
                    mutableUiState.value = newUiState
                }

            }

            is ClickFinish -> {
                // ClearGameId runs as the body of a coroutine in viewModelScope and receives this
                // instance and the current game.
                viewModelScope.launch(
                    block = ClearGameId(
                        this@LocalCricketPlayViewModel,
                        cricketGame
                    )
                )
            }

            else -> {}
        }
    }
}
