/*
 * Builds the Compose play screen for a local X01 game. buildLocalX01PlayScreen reads the view
 * model state and derives the titles, the current turn and the active thrower. It passes them to
 * buildPlayScreenLayout as plain values and as lambdas keyed by player index. That layout uses a
 * side-by-side Row when the screen is wider than tall and a stacked Column otherwise, pairing a
 * player panel with an input area that swaps between a bot banner and the human input panel
 * through vertical slides. LaunchedEffect blocks keyed on leg and turn counts drive bot turns and
 * result navigation, sharing a remembered map of pending bot throws with undo.
 */
package app.lambdas

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.di.hiltViewModel
import anim.BotThrowingAnimation
import app.cricket2.GameExitHandler
import com.brasator.presentation.local.x01.play.LocalX01PlayScreenViewModel
import components.ConfettiOverlay
import components.rememberPresetSheetState
import kotlinx.coroutines.launch
import app.confetti.ConfettiState
import display.KeepScreenOn
import darts.model.BotPlayer
import app.account.Player
import app.scoring.showWeightedPlayerColumn
import app.game.InputMethod
import presets.PresetSheetState
import screen.LockScreenOrientation
import app.audio.SpeechRecognizerListener
import theme.InputBorderColor
import theme.SelectedIconTint
import theme.scaledFontSize
import app.darts.ScoreMultiplier
import app.darts.ScoreSegment
import app.darts.Turn2
import app.text.StringResource
import com.brasator.R

/**
 * Horizontal slides over 300 ms. Each offset lambda returns minus or plus the full width, so
 * content starts or ends one whole width off screen, to the left for the negative value and to the
 * right for the positive one.
 */
val leftSlideInSpec = slideInHorizontally(tween(durationMillis = 300)) { fullWidth -> -fullWidth }
val rightSlideInSpec = slideInHorizontally(tween(durationMillis = 300)) { fullWidth -> fullWidth }
val leftSlideOutSpec = slideOutHorizontally(tween(durationMillis = 300)) { fullWidth -> -fullWidth }
val rightSlideOutSpec = slideOutHorizontally(tween(durationMillis = 300)) { fullWidth -> fullWidth }

/**
 * Vertical transitions used by crossfadeInputPanels. Every offset is plus fullHeight, so content
 * enters from and leaves toward the bottom edge. The in-slides take 150 ms and 500 ms, and the
 * out-slides take 150 ms and 0 ms.
 */
val leftSlideTransform = slideOutVertically(tween(durationMillis = 150)) { fullHeight -> fullHeight }
val slideTransformWide = slideInVertically(tween(durationMillis = 150)) { fullHeight -> fullHeight }
val rightSlideTransform = slideInVertically(tween(durationMillis = 500)) { fullHeight -> fullHeight }
val slideTransformNarrow = slideOutVertically(tween(durationMillis = 0)) { fullHeight -> fullHeight }

/**
 * In steady state this shows exactly one of two panels: the bot banner while isBotTurn is true,
 * and the input panel otherwise. Both AnimatedVisibility calls emit into the caller's layout, so
 * while a switch animates, the leaving and entering panels are laid out together.
 */
@Composable
fun crossfadeInputPanels(
    isLandscape: Boolean,
    isBotTurn: Boolean,
    currentInputMethod: InputMethod,
    onInputMethodChange: (InputMethod) -> Unit,
    listener: SpeechRecognizerListener,
    presetPreferences: List<Any>,
    onPresetSelected: (Int, Int) -> Unit,
    currentRemainingScore: () -> Int,
    currentTurn: Turn2,
    onDartThrown: (Int, Int, Int) -> Unit,
    onDart: (ScoreSegment, ScoreMultiplier) -> Unit,
    onConfirmDarts: () -> Unit,
    onOpenPresets: () -> Unit,
    onPresetChanged: (Int, Int) -> Unit,
    onUndo: () -> Unit,
    currentThrower: Player,
    presetSheetState: PresetSheetState,
) {
    // The banner rises from below over 500 ms. On exit it uses the 0 ms slide, so it is gone in
    // the first frame while the input panel takes 150 ms to slide in.
    AnimatedVisibility(
        visible = isBotTurn,
        enter = rightSlideTransform,
        exit = slideTransformNarrow
    ) {
        buildThrowerName(currentThrower.username)
    }
    // This is the complement of the block above. isLandscape and every callback pass unchanged to
    // InputPanel.
    AnimatedVisibility(
        visible = !isBotTurn,
        enter = slideTransformWide,
        exit = leftSlideTransform
    ) {
        InputPanel(
            currentThrower = currentThrower,
            currentRemainingScore = currentRemainingScore,
            onDartThrown = onDartThrown,
            onDart = onDart,
            onConfirmDarts = onConfirmDarts,
            currentInputMethod = currentInputMethod,
            presetSheetState = presetSheetState,
            onInputMethodChange = onInputMethodChange,
            isLandscape = isLandscape,
            onUndo = onUndo,
            presetPreferences = presetPreferences,
            onPresetSelected = onPresetSelected,
            currentTurn = currentTurn,
            onOpenPresets = onOpenPresets,
            onPresetChanged = onPresetChanged,
            listener = listener
        )
    }
}

/**
 * Input column for the wide layout, placed to the right of the player panel in the same Row. It
 * always passes isLandscape = true.
 */
@Composable
fun RowScope.buildLowerInputRow(
    currentInputMethod: InputMethod,
    onInputMethodChange: (InputMethod) -> Unit,
    onDartThrown: (Int, Int, Int) -> Unit,
    onDart: (ScoreSegment, ScoreMultiplier) -> Unit,
    onConfirmDarts: () -> Unit,
    onUndo: () -> Unit,
    listener: SpeechRecognizerListener,
    presetPreferences: List<Any>,
    onPresetSelected: (Int, Int) -> Unit,
    currentTurn: Turn2,
    onOpenPresets: () -> Unit,
    onPresetChanged: (Int, Int) -> Unit,
    currentRemainingScore: () -> Int,
    isBotTurn: Boolean,
    currentThrower: Player,
    presetSheetState: PresetSheetState,
) {
    // MIC is checked before the bot case. MIC gets a fixed 316 dp aligned to the Row's bottom, a
    // bot turn gets a fixed 240 dp, and otherwise weight 0.4 is set against the panel's 0.6. With
    // a fixed width the panel is the only weighted child and takes all the leftover width.
    // Example: in a Row 1000 dp wide with NUMPAD input, the 992 dp left after the 8 dp spacer
    // splits into about 595 dp for the panel and 397 dp for the input.
    val modifier = when {
        currentInputMethod == InputMethod.MIC -> Modifier
            .width(316.dp)
            .align(Alignment.Bottom)

        isBotTurn -> Modifier.width(240.dp)

        else -> Modifier.weight(0.4f)
    }

    Column(modifier = modifier) {
        crossfadeInputPanels(
            isLandscape = true,
            isBotTurn = isBotTurn,
            currentInputMethod = currentInputMethod,
            onInputMethodChange = onInputMethodChange,
            listener = listener,
            presetPreferences = presetPreferences,
            onPresetSelected = onPresetSelected,
            currentRemainingScore = currentRemainingScore,
            currentTurn = currentTurn,
            onDartThrown = onDartThrown,
            onDart = onDart,
            onConfirmDarts = onConfirmDarts,
            onOpenPresets = onOpenPresets,
            onPresetChanged = onPresetChanged,
            onUndo = onUndo,
            currentThrower = currentThrower,
            presetSheetState = presetSheetState
        )
    }
}

/**
 * Input area for the stacked layout, placed under the narrow player panel. It passes isLandscape =
 * false.
 */
@Composable
fun ColumnScope.buildInputColumn(
    currentInputMethod: InputMethod,
    onInputMethodChange: (InputMethod) -> Unit,
    onDartThrown: (Int, Int, Int) -> Unit,
    onDart: (ScoreSegment, ScoreMultiplier) -> Unit,
    onConfirmDarts: () -> Unit,
    onUndo: () -> Unit,
    listener: SpeechRecognizerListener,
    presetPreferences: List<Any>,
    onPresetSelected: (Int, Int) -> Unit,
    currentTurn: Turn2,
    onOpenPresets: () -> Unit,
    onPresetChanged: (Int, Int) -> Unit,
    currentRemainingScore: () -> Int,
    isBotTurn: Boolean,
    currentThrower: Player,
    presetSheetState: PresetSheetState,
) {
    // MIC is again checked first. MIC caps the height at 480 dp with no weight, and a bot turn
    // fixes 114 dp, the same height as the banner in buildThrowerName. Otherwise weight 0.53 is
    // set against the panel's 0.47, so 1000 dp of leftover height gives 530 dp to the input and
    // 470 dp to the panel.
    val modifier = when {
        currentInputMethod == InputMethod.MIC -> Modifier.heightIn(max = 480.dp)
        isBotTurn -> Modifier.height(114.dp)
        else -> Modifier.weight(0.53f)
    }
    Column(modifier = modifier) {
        crossfadeInputPanels(
            isLandscape = false,
            isBotTurn = isBotTurn,
            currentInputMethod = currentInputMethod,
            onInputMethodChange = onInputMethodChange,
            listener = listener,
            presetPreferences = presetPreferences,
            onPresetSelected = onPresetSelected,
            currentRemainingScore = currentRemainingScore,
            currentTurn = currentTurn,
            onDartThrown = onDartThrown,
            onDart = onDart,
            onConfirmDarts = onConfirmDarts,
            onOpenPresets = onOpenPresets,
            onPresetChanged = onPresetChanged,
            onUndo = onUndo,
            currentThrower = currentThrower,
            presetSheetState = presetSheetState
        )
    }
}

/**
 * One tab-like button of the input method selector. value is a drawable resource id, and label is
 * a string resource id used as both the content description and the click label.
 */
@Composable
fun buildNumpadOptionButton(value: Int, label: Int, isSelected: Boolean, onClick: () -> Unit) {
    // A selected button is filled with onBackground and has no outline. An unselected one gets a
    // 1.2 dp InputBorderColor outline over the background color. Padding comes first in both
    // cases, so the 8 dp gap lies outside the shape.
    val modifier = if (isSelected) {
        Modifier
            .padding(horizontal = 8.dp)
            .background(MaterialTheme.colorScheme.onBackground, RoundedCornerShape(8.dp))
    } else {
        Modifier
            .padding(horizontal = 8.dp)
            .border(1.2.dp, InputBorderColor, RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(8.dp))
    }
    Box(modifier = modifier) {
        val description = stringResource(label)
        // clickable comes before padding, so the whole 44 dp square is the touch target while the
        // icon is inset by 6 dp. Clicks are disabled while the button is selected, so tapping the
        // current method never calls onClick.
        val iconModifier = Modifier
            .size(44.dp)
            .clickable(enabled = !isSelected, onClickLabel = description, role = Role.Tab, onClick = onClick)
            .padding(6.dp)
        Icon(
            painter = painterResource(value),
            contentDescription = description,
            modifier = iconModifier,
            tint = if (isSelected) SelectedIconTint else MaterialTheme.colorScheme.onBackground
        )
    }
}

/**
 * Three buttons in the fixed order numpad, dartboard, mic. Each is selected only when
 * currentInputMethod equals its own method, so no button is highlighted for any other InputMethod
 * value.
 */
@Composable
fun buildInputMethodSelector(
    modifier: Modifier,
    currentInputMethod: InputMethod,
    onInputMethodChange: (InputMethod) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        buildNumpadOptionButton(
            value = R.drawable.ic_input_numpad,
            label = R.string.input_numpad,
            isSelected = currentInputMethod == InputMethod.NUMPAD,
            onClick = { onInputMethodChange(InputMethod.NUMPAD) }
        )
        buildNumpadOptionButton(
            value = R.drawable.ic_input_dartboard,
            label = R.string.input_dartboard,
            isSelected = currentInputMethod == InputMethod.DARTBOARD,
            onClick = { onInputMethodChange(InputMethod.DARTBOARD) }
        )
        // Only the mic button swaps its drawable when selected. The other two keep one drawable
        // and show selection through the background and tint.
        val isMicSelected = currentInputMethod == InputMethod.MIC
        buildNumpadOptionButton(
            value = if (isMicSelected) R.drawable.ic_input_mic_selected else R.drawable.ic_input_mic,
            label = R.string.input_mic,
            isSelected = isMicSelected,
            onClick = { onInputMethodChange(InputMethod.MIC) }
        )
    }
}

/**
 * Lays out one card per player in a full-width Row, reading every stat through the index lambdas
 * on each composition. An empty players list yields an empty Row.
 */
@Composable
fun buildPlayerList(
    scale: Float,
    players: List<Player>,
    remainingScore: (Int) -> Int,
    isCurrentPlayer: (Int) -> Boolean,
    legsWon: (Int) -> Int,
    legsToWin: Int,
    setsWon: (Int) -> Int,
    setsToWin: Int,
    isStartingPlayer: (Int) -> Boolean,
    isBot: (Int) -> Boolean,
    average: (Int) -> Double,
    firstNineAverage: (Int) -> Double,
    checkoutHint: (Int) -> String,
    dartsThrown: (Int) -> Int,
    lastScore: (Int) -> Int,
    lastThrows: (Int) -> List<Turn2>,
    highestScore: (Int) -> Int,
    highestCheckout: (Int) -> Int,
    scoreHistory: (Int) -> List<Int>,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        // Every lambda is called once per index per composition, so their cost grows with the
        // number of players. The index is the position in players, the same key the caller's
        // lambdas use.
        for (index in players.indices) {
            val player = players[index]
            val score = remainingScore(index)
            val current = isCurrentPlayer(index)
            val legs = legsWon(index)
            val sets = setsWon(index)
            val starting = isStartingPlayer(index)
            val bot = isBot(index)
            val playerAverage = average(index)
            val playerFirstNineAverage = firstNineAverage(index)
            val hint = checkoutHint(index)
            val darts = dartsThrown(index)
            val last = lastScore(index)
            val throws = lastThrows(index)
            val highest = highestScore(index)
            val highestCheckoutValue = highestCheckout(index)
            val history = scoreHistory(index)
            // The arguments are positional, so their order is tied to the card's parameter list.
            // Here history is passed before highest and highestCheckoutValue, and starting before
            // current, which the card shows as the thrower.
            showWeightedPlayerColumn(
                scale,
                player,
                score,
                starting,
                legs,
                legsToWin,
                sets,
                setsToWin,
                current,
                bot,
                playerAverage,
                playerFirstNineAverage,
                hint,
                darts,
                last,
                throws,
                history,
                highest,
                highestCheckoutValue
            )
            // The 4 dp gap goes only between cards, never after the last one. For example, three
            // players get two spacers.
            if (index != players.lastIndex) {
                Spacer(modifier = Modifier.size(4.dp))
            }
        }
    }
}

/**
 * Left part of the wide Row, filling the height with weight 0.6. The mode title and the legs
 * tooltip text sit above the player cards, which are drawn at scale 1f.
 */
@Composable
fun RowScope.buildWidePlayerPanel(
    legsToWin: Int,
    setsToWin: Int,
    gameModeTitle: String,
    toolTipTitle: String,
    players: List<Player>,
    remainingScore: (Int) -> Int,
    isCurrentPlayer: (Int) -> Boolean,
    legsWon: (Int) -> Int,
    setsWon: (Int) -> Int,
    isStartingPlayer: (Int) -> Boolean,
    isBot: (Int) -> Boolean,
    average: (Int) -> Double,
    firstNineAverage: (Int) -> Double,
    checkoutHint: (Int) -> String,
    dartsThrown: (Int) -> Int,
    lastScore: (Int) -> Int,
    lastThrows: (Int) -> List<Turn2>,
    highestScore: (Int) -> Int,
    highestCheckout: (Int) -> Int,
    scoreHistory: (Int) -> List<Int>,
) {
    Box(modifier = Modifier.fillMaxHeight().weight(0.6f)) {
        Column {
            Text(text = gameModeTitle)
            Text(text = toolTipTitle)
            buildPlayerList(
                1f,
                players,
                remainingScore,
                isCurrentPlayer,
                legsWon,
                legsToWin,
                setsWon,
                setsToWin,
                isStartingPlayer,
                isBot,
                average,
                firstNineAverage,
                checkoutHint,
                dartsThrown,
                lastScore,
                lastThrows,
                highestScore,
                highestCheckout,
                scoreHistory
            )
        }
    }
}

/**
 * Top part of the stacked layout, full width with weight 0.47 of the leftover height. Its content
 * matches the wide panel.
 */
@Composable
fun ColumnScope.buildNarrowPlayerPanel(
    legsToWin: Int,
    setsToWin: Int,
    gameModeTitle: String,
    toolTipTitle: String,
    players: List<Player>,
    remainingScore: (Int) -> Int,
    isCurrentPlayer: (Int) -> Boolean,
    legsWon: (Int) -> Int,
    setsWon: (Int) -> Int,
    isStartingPlayer: (Int) -> Boolean,
    isBot: (Int) -> Boolean,
    average: (Int) -> Double,
    firstNineAverage: (Int) -> Double,
    checkoutHint: (Int) -> String,
    dartsThrown: (Int) -> Int,
    lastScore: (Int) -> Int,
    lastThrows: (Int) -> List<Turn2>,
    highestScore: (Int) -> Int,
    highestCheckout: (Int) -> Int,
    scoreHistory: (Int) -> List<Int>,
) {
    Box(modifier = Modifier.fillMaxWidth().weight(0.47f)) {
        Column {
            Text(text = gameModeTitle)
            Text(text = toolTipTitle)
            buildPlayerList(
                1f,
                players,
                remainingScore,
                isCurrentPlayer,
                legsWon,
                legsToWin,
                setsWon,
                setsToWin,
                isStartingPlayer,
                isBot,
                average,
                firstNineAverage,
                checkoutHint,
                dartsThrown,
                lastScore,
                lastThrows,
                highestScore,
                highestCheckout,
                scoreHistory
            )
        }
    }
}

/**
 * Screen entry point. It wires back handling and keep-screen-on, and shows a spinner while
 * loading. Once loaded, it derives the display values and drives result navigation and bot turns
 * through effects.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun buildLocalX01PlayScreen(
    navigateToCreate: () -> Unit,
    navigateToGameResult: (String) -> Unit,
    setNavigateBackLocalX01Play: (() -> Unit) -> Unit,
) {
    val vm: LocalX01PlayScreenViewModel = hiltViewModel()
    // Reading state.value during composition subscribes this function, so any new state recomposes
    // the screen. The lambdas built below capture this uiState and are recreated on each
    // recomposition.
    val uiState = vm.state.value
    // Back handling is registered through setNavigateBackLocalX01Play, and the trailing lambda
    // leads to navigateToCreate.
    GameExitHandler(setNavigateBackLocalX01Play) { navigateToCreate() }
    KeepScreenOn()

    // From here on, game is dereferenced with !!. The state must therefore hold a non-null game
    // whenever isLoading is false, or a NullPointerException is thrown.
    if (uiState.isLoading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    } else {
        // hasNavigated makes navigateToGameResult fire at most once while this branch stays
        // composed, even if the effect relaunches because finishedGameId turned null and back.
        val hasNavigated = remember { mutableStateOf(false) }
        val finishedGameId = vm.finishedGameId.value
        if (finishedGameId != null) {
            // Keyed on Unit, the effect starts when finishedGameId first becomes non-null. It is
            // cancelled if the id turns null again.
            LaunchedEffect(Unit) {
                if (!hasNavigated.value) {
                    hasNavigated.value = true
                    navigateToGameResult(finishedGameId)
                }
            }
        }
        val configuration = LocalConfiguration.current
        // Wide means strictly wider than tall in dp. For example, 800 x 400 is wide, while a 600 x
        // 600 square counts as narrow.
        val isWide = configuration.screenWidthDp > configuration.screenHeightDp
        // Keep the orientation the screen was opened in
        if (isWide) {
            LockScreenOrientation(0)
        } else {
            LockScreenOrientation(1)
        }

        // Pending throws of every bot, keyed by player index
        val botThrows = remember {
            val throwsByPlayer = mutableStateMapOf<Int, ArrayDeque<Turn2>>()
            // Only BotPlayer entries get a queue, keyed by their index in users, so human indices
            // have no entry in the map.
            uiState.game!!.users.forEachIndexed { index, player ->
                if (player is BotPlayer) {
                    throwsByPlayer[index] = ArrayDeque()
                }
            }
            throwsByPlayer
        }
        val game = uiState.game!!

        // The title shows the set mode once more than one set is played
        val outMode = if (vm.state.value.game!!.nSets > 1) {
            vm.state.value.game!!.scoreModeSet
        } else {
            vm.state.value.game!!.scoreModeLeg
        }
        val bestOf = if (vm.state.value.game!!.nSets > 1) {
            vm.state.value.game!!.nSets
        } else {
            vm.state.value.game!!.nLegs
        }
        // The mode's enum ordinal picks the string: 0 gives x01_title_first_to and 1 gives
        // x01_title_best_of. Any other ordinal throws NoWhenBranchMatchedException during
        // composition.
        val titleRes = when (outMode.ordinal) {
            0 -> R.string.x01_title_first_to
            1 -> R.string.x01_title_best_of
            else -> throw NoWhenBranchMatchedException()
        }
        // StringResource formats titleRes with bestOf as its argument, resolved against the
        // current Context.
        val gameModeTitle = StringResource(titleRes, bestOf).asString(LocalContext.current)
        // The tooltip always uses scoreModeLeg and nLegs, whatever nSets is, with the same ordinal
        // mapping as the title.
        val toolTipRes = when (vm.state.value.game!!.scoreModeLeg.ordinal) {
            0 -> R.string.x01_legs_first_to
            1 -> R.string.x01_legs_best_of
            else -> throw NoWhenBranchMatchedException()
        }
        val toolTipTitle = StringResource(toolTipRes, vm.state.value.game!!.nLegs).asString(LocalContext.current)

        // The input method is looked up by the value of game.getTurn(). A value with no entry
        // falls back to NUMPAD.
        val inputMethod = vm.inputMethods.getOrDefault(game.getTurn(), InputMethod.NUMPAD)
        val presetController = vm.presetController
        // toList hands the layout a List of the presets as they are in this composition.
        val presets = presetController.numpadPresets.toList()
        val legHistory = game.legs
        // last() throws NoSuchElementException on an empty list. The game therefore needs at least
        // one leg, and the last leg needs at least one turn.
        val currentTurn = legHistory.last().turns.last()
        val confettiState = vm.confettiState.value
        // isBotTurn decides which panel crossfadeInputPanels shows and which fixed width or height
        // the input area takes.
        val isBotTurn = game.currentPlayer() is BotPlayer
        val currentThrower = game.currentPlayer()
        // This is rebuilt on each recomposition from the current showPresets value, a remembered
        // sheet state and a close callback that calls vm.closePresets.
        val presetSheetState = PresetSheetState(
            presetController.showPresets.value,
            rememberPresetSheetState(),
            { vm.closePresets() },
            true
        )

        // -- Core UI build --
        // The first-use tip over the input panel, until gone through once.
        val tipScope = rememberCoroutineScope()
        PlayTips(presetController.onboardingFlow.value, { tipScope.launch { presetController.finishOnboarding() } }) {
        // Every per-player value is passed as a lambda over an index into uiState, so the layout
        // reads stats only for the cards it draws.
        buildPlayScreenLayout(
            isWide = isWide,
            players = game.users,
            remainingScore = { index -> uiState.remainingScoreOf(index) },
            isCurrentPlayer = { index -> uiState.isCurrentPlayer(index) },
            legsWon = { index -> uiState.legsWonBy(index) },
            legsToWin = game.legsToWin,
            setsWon = { index -> uiState.setsWonBy(index) },
            setsToWin = game.setsToWin,
            isStartingPlayer = { index -> uiState.isStartingPlayer(index) },
            isBot = { index -> uiState.isBot(index) },
            average = { index -> uiState.averageOf(index) },
            firstNineAverage = { index -> uiState.firstNineAverageOf(index) },
            checkoutHint = { index -> uiState.checkoutHintFor(index) },
            dartsThrown = { index -> uiState.dartsThrownBy(index) },
            lastScore = { index -> uiState.lastScoreOf(index) },
            lastThrows = { index -> uiState.lastThrowsOf(index) },
            gameModeTitle = gameModeTitle,
            toolTipTitle = toolTipTitle,
            currentInputMethod = inputMethod,
            onInputMethodChange = { method -> vm.setInputMethod(uiState, method) },
            onDartThrown = vm::onDartThrown,
            onDart = vm::onDart,
            onConfirmDarts = vm::confirmDarts,
            onUndo = { vm.undo(uiState, botThrows) },
            listener = vm.voiceToTextParserService,
            presetPreferences = presets,
            onPresetSelected = vm::onPresetSelected,
            currentTurn = currentTurn,
            onOpenPresets = vm::openPresets,
            onPresetChanged = vm::updatePreset,
            currentRemainingScore = { uiState.currentRemainingScore() },
            confettiState = confettiState,
            onConfettiDone = vm::onConfettiFinished,
            isBotTurn = isBotTurn,
            currentThrower = currentThrower,
            presetSheetState = presetSheetState,
            highestScore = { index -> uiState.highestScoreOf(index) },
            highestCheckout = { index -> uiState.highestCheckoutOf(index) },
            scoreHistory = { index -> uiState.scoreHistoryOf(index) }
        )
        }

        // Keyed on the index of the last leg. When a leg is added, the key changes and every bot's
        // pending queue is emptied, so throws queued in the previous leg do not carry over. It
        // also runs on first composition, when the queues are already empty.
        LaunchedEffect(legHistory.lastIndex) {
            botThrows.values.forEach { it.clear() }
        }
        val currentPlayer = game.currentPlayer()
        // The index from getTurn() is passed to playBotTurn together with the shared queues and
        // the bot player.
        val currentPlayerIndex = game.getTurn()
        // Let the bot play whenever a new turn starts
        if (currentPlayer is BotPlayer) {
            // Keyed on the last turn's index, so each new turn relaunches playBotTurn, even when
            // two bots follow each other. When a human becomes current, the effect leaves
            // composition and any running bot coroutine is cancelled.
            LaunchedEffect(legHistory.last().turns.lastIndex) {
                vm.playBotTurn(botThrows, currentPlayerIndex, uiState, currentPlayer)
            }
        }
    }
}

/**
 * A stateless layout that places the player panel and the input area in a Row when isWide and in a
 * stacked Column otherwise. Every parameter is forwarded unchanged.
 */
@Composable
fun buildPlayScreenLayout(
    isWide: Boolean,
    players: List<Player>,
    remainingScore: (Int) -> Int,
    isCurrentPlayer: (Int) -> Boolean,
    legsWon: (Int) -> Int,
    legsToWin: Int,
    setsWon: (Int) -> Int,
    setsToWin: Int,
    isStartingPlayer: (Int) -> Boolean,
    isBot: (Int) -> Boolean,
    average: (Int) -> Double,
    firstNineAverage: (Int) -> Double,
    checkoutHint: (Int) -> String,
    dartsThrown: (Int) -> Int,
    lastScore: (Int) -> Int,
    lastThrows: (Int) -> List<Turn2>,
    gameModeTitle: String,
    toolTipTitle: String,
    currentInputMethod: InputMethod,
    onInputMethodChange: (InputMethod) -> Unit,
    onDartThrown: (Int, Int, Int) -> Unit,
    onDart: (ScoreSegment, ScoreMultiplier) -> Unit,
    onConfirmDarts: () -> Unit,
    onUndo: () -> Unit,
    listener: SpeechRecognizerListener,
    presetPreferences: List<Any>,
    onPresetSelected: (Int, Int) -> Unit,
    currentTurn: Turn2,
    onOpenPresets: () -> Unit,
    onPresetChanged: (Int, Int) -> Unit,
    currentRemainingScore: () -> Int,
    confettiState: ConfettiState,
    onConfettiDone: () -> Unit,
    isBotTurn: Boolean,
    currentThrower: Player,
    presetSheetState: PresetSheetState,
    highestScore: (Int) -> Int,
    highestCheckout: (Int) -> Int,
    scoreHistory: (Int) -> List<Int>,
) {
    // The Box lets the confetti overlay cover the whole screen, because the overlay is emitted
    // after the padded Column.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().padding(4.dp)) {
            if (isWide) {
                Row(modifier = Modifier.fillMaxSize()) {
                    buildWidePlayerPanel(
                        legsToWin = legsToWin,
                        setsToWin = setsToWin,
                        gameModeTitle = gameModeTitle,
                        toolTipTitle = toolTipTitle,
                        players = players,
                        remainingScore = remainingScore,
                        isCurrentPlayer = isCurrentPlayer,
                        legsWon = legsWon,
                        setsWon = setsWon,
                        isStartingPlayer = isStartingPlayer,
                        isBot = isBot,
                        average = average,
                        firstNineAverage = firstNineAverage,
                        checkoutHint = checkoutHint,
                        dartsThrown = dartsThrown,
                        lastScore = lastScore,
                        lastThrows = lastThrows,
                        highestScore = highestScore,
                        highestCheckout = highestCheckout,
                        scoreHistory = scoreHistory
                    )
                    // The fixed 8 dp gap is subtracted from the Row width before the weights share
                    // out what remains.
                    Spacer(modifier = Modifier.size(8.dp))
                    buildLowerInputRow(
                        currentInputMethod = currentInputMethod,
                        onInputMethodChange = onInputMethodChange,
                        onDartThrown = onDartThrown,
                        onDart = onDart,
                        onConfirmDarts = onConfirmDarts,
                        onUndo = onUndo,
                        listener = listener,
                        presetPreferences = presetPreferences,
                        onPresetSelected = onPresetSelected,
                        currentTurn = currentTurn,
                        onOpenPresets = onOpenPresets,
                        onPresetChanged = onPresetChanged,
                        currentRemainingScore = currentRemainingScore,
                        isBotTurn = isBotTurn,
                        currentThrower = currentThrower,
                        presetSheetState = presetSheetState
                    )
                }
            } else {
                buildNarrowPlayerPanel(
                    legsToWin = legsToWin,
                    setsToWin = setsToWin,
                    gameModeTitle = gameModeTitle,
                    toolTipTitle = toolTipTitle,
                    players = players,
                    remainingScore = remainingScore,
                    isCurrentPlayer = isCurrentPlayer,
                    legsWon = legsWon,
                    setsWon = setsWon,
                    isStartingPlayer = isStartingPlayer,
                    isBot = isBot,
                    average = average,
                    firstNineAverage = firstNineAverage,
                    checkoutHint = checkoutHint,
                    dartsThrown = dartsThrown,
                    lastScore = lastScore,
                    lastThrows = lastThrows,
                    highestScore = highestScore,
                    highestCheckout = highestCheckout,
                    scoreHistory = scoreHistory
                )
                buildInputColumn(
                    currentInputMethod = currentInputMethod,
                    onInputMethodChange = onInputMethodChange,
                    onDartThrown = onDartThrown,
                    onDart = onDart,
                    onConfirmDarts = onConfirmDarts,
                    onUndo = onUndo,
                    listener = listener,
                    presetPreferences = presetPreferences,
                    onPresetSelected = onPresetSelected,
                    currentTurn = currentTurn,
                    onOpenPresets = onOpenPresets,
                    onPresetChanged = onPresetChanged,
                    currentRemainingScore = currentRemainingScore,
                    isBotTurn = isBotTurn,
                    currentThrower = currentThrower,
                    presetSheetState = presetSheetState
                )
            }
        }
        // Emitted last, so it draws above both panels. Its onFinished callback is onConfettiDone.
        ConfettiOverlay(state = confettiState, onFinished = onConfettiDone)
    }
}

/**
 * Banner shown during a bot turn. It is a full-width column fixed at 114 dp tall, holding the
 * throwing animation above a centered line that formats x01_bot_throwing with the thrower's name.
 */
@Composable
fun buildThrowerName(throwerName: String) {
    Column(
        modifier = Modifier.height(114.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.size(4.dp))
        BotThrowingAnimation(null, 80)
        Spacer(modifier = Modifier.size(4.dp))
        // The font size is titleLarge's size passed through scaledFontSize, and the rest of the
        // titleLarge style is kept.
        Text(
            text = stringResource(R.string.x01_bot_throwing, throwerName),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = scaledFontSize(MaterialTheme.typography.titleLarge.fontSize)
            )
        )
    }
}
