package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.LocalOwnersProvider
import com.brasator.presentation.local.cricket.play.LocalCricketPlayViewModel
import com.brasator.presentation.local.cricket.play.LocalCricketPlayViewModel.UiState
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent

/**
 * Each kind reads the three slots differently. (Kind 0, the local X01 create destination, moved to
 * LocalX01CreateContent.) Kind 1:
 * check, state, NavController. Kind 2: callback, NavAction, ResultNavigation. Kind 3: click
 * handler, list, text. Other kinds: SaveableStateHolder, MutableState, back-stack State.
 */
class NavGraphContentLambda private constructor(
    val kind: Int,
    val handler: Any?,
    val data: Any?,
    val target: Any?,
) {

    constructor(handler: Any?, data: Any?, target: Any?, kind: Int) : this(kind, handler, data, target)

    /**
     * Kind 3 expects argument to be an Int index into items.
     */
    constructor(items: List<*>, text: String, onItemClick: Function1<*, *>) : this(3, onItemClick, items, text)

    /**
     * This is kind 1. The check goes to handler, state to data and navController to target.
     */
    constructor(
        navController: NavController,
        onCheck: () -> Boolean,
        state: MutableState<Boolean>
    ) : this(1, onCheck, state, navController)

    @Composable
    operator fun invoke(receiver: Any?, argument: Any?) {
        when (kind) {
            1 -> {
                val analytics = Firebase.analytics
                analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param("screen_name", "onlineGameOver")
                    param("screen_class", "MainActivity")
                }
                val onCheck = handler as () -> Boolean
                val navController = target as NavController
                val state = data as MutableState<Boolean>
                PainterResources.OnlineGameOverScreen(OnlineGameOverAction(navController, onCheck, state))
            }

            2 -> {
                val viewModel = hiltViewModel<LocalCricketPlayViewModel>()
                val screenState = rememberScreenState()
                PainterResources.LockScreenOrientation(1)
                val onBack = data as NavAction
                GameExitHandler(handler as (String) -> Unit, BoundAction(viewModel, 13, onBack))
                val uiState = viewModel.uiState.collectAsState()
                KeepScreenOn()
                val value = uiState.value
                // Idle and Loading both show the spinner and Error shows a message. Any other
                // state draws nothing.
                if (value == UiState.Idle || value == UiState.Loading) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                } else if (value is UiState.Success) {
                    val success = uiState.value as UiState.Success
                    val game = success.game
                    val onResult = target as ResultNavigation
                    // The effect restarts only when isGameOver changes. It keeps the success
                    // captured by the composition that launched it.
                    LaunchedEffect(game.isGameOver, GameOverEffect(success, onResult))
                    val players = game.players
                    val currentPlayer = players[game.currentPlayerIndex()]
                    // Code below reads rounds.last() and its turns. Both must be non-empty, since
                    // last() throws NoSuchElementException otherwise.
                    val rounds = game.rounds
                    if (currentPlayer is BotPlayer) {
                        BotTurn(
                            Pair(rounds.lastIndex, rounds.last().turns.lastIndex),
                            game.currentPlayerIndex(),
                            currentPlayer,
                            success.game,
                            ModelAction(15, viewModel),
                            CricketModelAction(viewModel, 0)
                        )
                    }
                    // A full-mark last turn ends the turn unless the game is already over.
                    val canEndTurn = if (game.isGameOver) {
                        false
                    } else {
                        rounds.last().turns.last().hitCount() == 9 || game.isTurnComplete()
                    }
                    val roundNumber = game.roundNumber()
                    val maxRounds = game.maxRounds()
                    val activePlayer = players[game.currentPlayerIndex()]
                    val activeIndex = game.currentPlayerIndex()
                    val marks = rounds.last().marks
                    val lastRoundIndex = rounds.lastIndex
                    val size = players.size
                    // Scores line up with players by index: with 3 players, scores[0..2] holds
                    // playerScore(0..2).
                    val scores = ArrayList<Int>(size)
                    for (index in 0 until size) {
                        scores.add(game.playerScore(index))
                    }
                    val roundScore = game.roundScore(rounds.lastIndex)
                    val firstAction = CricketModelAction(viewModel, 1)
                    val secondAction = CricketModelAction(viewModel, 2)
                    val firstStateAction = SuccessStateAction(success, 1)
                    val secondStateAction = SuccessStateAction(success, 0)
                    val stateModelAction = StateModelAction(success, 16, viewModel)
                    val winnerIndex = game.winnerIndex
                    CricketPlayScreen(
                        screenState.value,
                        game.players,
                        canEndTurn,
                        roundNumber,
                        maxRounds,
                        firstAction,
                        secondAction,
                        firstStateAction,
                        secondStateAction,
                        game.mode,
                        activePlayer,
                        activeIndex,
                        marks,
                        stateModelAction,
                        lastRoundIndex,
                        scores,
                        winnerIndex,
                        roundScore
                    )
                } else if (value is UiState.Error) {
                    ErrorMessage()
                }
            }

            3 -> {
                val index = argument as Int
                // The index must lie within the list and the element must be a ListItem, or this
                // throws.
                val item = (data as List<*>)[index] as ListItem
                val onItemClick = handler as (ListItem) -> Unit
                // Keyed on handler and item, so the same click lambda is reused across
                // recompositions and replaced when either changes.
                val onClick = remember(onItemClick, item) { BoundAction(onItemClick, 26, item) }
                ItemRow(item, target as String, onClick)
                HorizontalDivider()
            }

            else -> {
                val backStackEntry = argument as NavBackStackEntry
                // Outside predictive back, use the latest visible entry equal to this one.
                val entry = if (!io.ktor.utils.io.u.n(data as MutableState<*>)) {
                    (target as State<List<NavBackStackEntry>>).value.lastOrNull { backStackEntry == it }
                } else {
                    backStackEntry
                }
                // A null entry means no visible entry matched, and nothing is drawn.
                if (entry != null) {
                    // The entry's lifecycle, ViewModel store and saved state are provided to the
                    // content, with saveable state kept per entry by the holder.
                    entry.LocalOwnersProvider(handler as SaveableStateHolder) {
                        DestinationContent(entry, receiver as AnimatedContentScope)
                    }
                }
            }
        }
    }
}
