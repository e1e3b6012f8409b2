/*
 * Reads the online X01 view model's game state. It shows a centered spinner while loading or while
 * there is no game; otherwise it fills the shared play layout with per-player lambdas and
 * callbacks. Per-player values come either from the UI state's helpers or from GameFieldLambda,
 * which is picked by a number and cast to the type each slot expects. Entered visits and presets
 * go to the view model as events, and undo does nothing.
 */
package online.x01.play

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.cricket2.GameExitHandler
import app.darts.Turn2
import app.di.hiltViewModel
import app.lambdas.buildPlayScreenLayout
import app.text.StringResource
import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel
import components.rememberPresetSheetState
import display.KeepScreenOn
import online.x01.events.ChangeInputMethod
import online.x01.events.SubmitScoreOnlyTurnAndConfirm
import presets.PresetSheetState
import com.brasator.R

/**
 * Online X01 play, in the play layout that local X01 shows: the user enters only their own visits;
 * while the other player throws, the input gives way to their name, and their visits arrive
 * through the synced game. Once the game is stored as concluded, its game over opens.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OnlineX01PlayScreen(
    onLeave: () -> Unit,
    onGameOver: (String) -> Unit,
    setExitAction: (() -> Unit) -> Unit,
) {
    val vm: OnlineX01PlayScreenViewModel = hiltViewModel()
    val uiState = vm.gameState
    // This call comes before the loading return, so the exit action stays registered while the
    // spinner shows.
    GameExitHandler(setExitAction, GameIdCallbackLambda(vm, onLeave, 0))
    // Also placed before the return, so the screen stays on while loading as well.
    KeepScreenOn()
    val game = uiState.game
    // A missing game counts as loading, so a state with no game keeps the spinner up even when
    // isLoading is false.
    if (uiState.isLoading || game == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    // Keyed on the game id, so onGameOver runs once per concluded game rather than on every
    // recomposition; the layout below still renders meanwhile.
    if (game.isConcluded) LaunchedEffect(game.id) { onGameOver(game.id) }
    val configuration = LocalConfiguration.current
    // Wide only when the width is strictly greater than the height; a square screen counts as
    // narrow.
    val isWide = configuration.screenWidthDp > configuration.screenHeightDp
    // The title shows the set mode once more than one set is played, as in local X01.
    val outMode = if (game.nSets > 1) game.scoreModeSet else game.scoreModeLeg
    // With nSets 3 the title counts 3 sets; with nSets 1 and nLegs 5 it counts 5 legs.
    val bestOf = if (game.nSets > 1) game.nSets else game.nLegs
    // The text is chosen by the mode's enum position: 0 gives the first-to string and any other
    // position gives the best-of string.
    val titleRes = if (outMode.ordinal == 0) R.string.x01_title_first_to else R.string.x01_title_best_of
    // The tooltip always uses the leg mode and nLegs, even when the title counts sets.
    val toolTipRes = if (game.scoreModeLeg.ordinal == 0) R.string.x01_legs_first_to else R.string.x01_legs_best_of
    val context = LocalContext.current
    val presets = vm.preferenceSync
    // Rebuilt on each recomposition from showPresets; dismissing only clears that flag, and
    // onOpenPresets sets it again.
    val presetSheetState = PresetSheetState(
        presets.showPresets.value, rememberPresetSheetState(), { presets.showPresets.value = false }, true
    )
    // The suppression covers the List casts, whose element types cannot be checked at run time;
    // the Int, Double and Boolean casts still throw on a mismatch.
    @Suppress("UNCHECKED_CAST")
    buildPlayScreenLayout(
        isWide = isWide,
        players = game.users,
        remainingScore = { uiState.remainingScoreOf(it) },
        isCurrentPlayer = { uiState.isCurrentPlayer(it) },
        legsWon = { GameFieldLambda(game, 1)(it) as Int },
        legsToWin = game.legsToWin,
        setsWon = { GameFieldLambda(game, 2)(it) as Int },
        setsToWin = game.setsToWin,
        isStartingPlayer = { GameFieldLambda(game, 3)(it) as Boolean },
        isBot = { uiState.isBot(it) },
        average = { GameFieldLambda(game, 5)(it) as Double },
        firstNineAverage = { uiState.firstNineAverageOf(it) },
        checkoutHint = { uiState.checkoutHintFor(it) },
        dartsThrown = { GameFieldLambda(game, 11)(it) as Int },
        lastScore = { uiState.lastScoreOf(it) },
        lastThrows = { GameFieldLambda(game, 10)(it) as List<Turn2> },
        gameModeTitle = StringResource(titleRes, bestOf).asString(context),
        toolTipTitle = StringResource(toolTipRes, game.nLegs).asString(context),
        currentInputMethod = vm.inputMode.value,
        onInputMethodChange = { vm.onEvent(ChangeInputMethod(it)) },
        onDartThrown = { score, darts, attempts -> vm.onEvent(SubmitScoreOnlyTurnAndConfirm(score, darts, attempts)) },
        onDart = { segment, multiplier -> ScoreActionLambda(vm, 1)(segment, multiplier) },
        onConfirmDarts = PlayActionLambda(vm, 0),
        // A visit sent to the other player is not taken back.
        onUndo = {},
        listener = vm.voiceToTextParserService,
        presetPreferences = presets.numpadPresets.toList(),
        onPresetSelected = { score, darts -> vm.onEvent(SubmitScoreOnlyTurnAndConfirm(score, darts, 0)) },
        currentTurn = game.legs.last().turns.last(),
        onOpenPresets = { presets.showPresets.value = true },
        onPresetChanged = { index, value -> ScoreActionLambda(vm, 0)(index, value) },
        currentRemainingScore = { uiState.currentRemainingScore() },
        confettiState = vm.keypadState.value,
        onConfettiDone = PlayActionLambda(vm, 1),
        // While the other player throws, their name shows where the input was.
        isBotTurn = !vm.isUsersTurn(),
        currentThrower = game.currentPlayer(),
        presetSheetState = presetSheetState,
        highestScore = { GameFieldLambda(game, 12)(it) as Int },
        highestCheckout = { uiState.highestCheckoutOf(it) },
        scoreHistory = { GameFieldLambda(game, 13)(it) as List<Int> },
    )
}
