package app.x01.ui

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.account.AccountUser
import app.account.Player
import app.control.PlayerPanel
import app.control.IntroShowcaseContent as PlayersShowcase
import app.create.lambdas.IntroShowcaseContent as SettingsShowcase
import com.canopas.lib.showcase.IntroShowcase
import com.canopas.lib.showcase.IntroShowcaseScope
import com.canopas.lib.showcase.rememberIntroShowcaseState
import app.di.hiltViewModel
import app.navigation.X01PlayRouteBuilder
import app.x01state.GuestUpsertState
import app.x01state.X01ConfigState
import buttons.CounterButton
import com.brasator.presentation.local.x01.create.LocalX01CreateViewModel
import com.chargemap.compose.numberpicker.NumberPicker
import com.brasator.R
import common.CollapsibleSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import login.LoginPrompt
import sheet.SectionHeader
import state.ScreenSize
import theme.Accent
import theme.CounterBackground
import theme.scaledFontSize

// The local X01 create screen, moved out of AppUtils (which also holds library copies).

@Composable
fun renderGuestSelectionContent(
    currentUser: AccountUser,
    onNavigateToAuth: (() -> Unit)?,
    onSignIn: (() -> Unit)?,
    selectedUsers: List<Player>,
    selectableUsers: List<Player>,
    onUserSelected: (Player) -> Unit,
    onUserDeselected: (Player) -> Unit,
    guestValidationEvents: Flow<*>,
    guestUpsertState: GuestUpsertState,
    onGuestNameChanged: (String) -> Unit,
    onGuestSaved: (String) -> Unit,
    onGuestDialogDismissed: () -> Unit,
    onGuestEdit: (Player) -> Unit,
    onGuestPictureChanged: (ByteArray?) -> Unit,
    onGuestDeleted: () -> Unit,
    onPlayersReordered: (Int, Int) -> Unit,
    x01ConfigState: X01ConfigState,
    onConfigChange: (X01ConfigState) -> Unit,
    showStartingOrderExplanation: () -> Unit,
    showRandomStartingPlayerExplanation: () -> Unit,
    showBestOfLegsExplanation: () -> Unit,
    showBestOfSetsExplanation: () -> Unit,
    showDoubleOutExplanation: () -> Unit,
    showDoubleInExplanation: () -> Unit,
    showBestOfLegsSelection: (Int) -> Unit,
    showBestOfSetsSelection: (Int) -> Unit,
    sectionHeader: SectionHeader,
    randomPlayerStartingOrder: Boolean,
    onToggleRandomPlayerStartingOrder: () -> Unit,
    onTeamOrderChanged: (Int, Int) -> Unit,
    screenSize: ScreenSize,
    tips: IntroShowcaseScope,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp).verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.size(12.dp))
        // The prompt needs both callbacks; it is hidden when either one is null.
        if (onNavigateToAuth != null && onSignIn != null) {
            LoginPrompt(onSignIn, onNavigateToAuth)
            Spacer(Modifier.size(12.dp))
        }
        // A signed-in user who is not yet among the players can add themselves.
        val canAddSelf = !currentUser.isAnon && selectedUsers.none { it.id == currentUser.id }
        tips.PlayersShowcase {
        PlayerPanel(
            selectedUsers,
            onUserSelected,
            currentUser,
            canAddSelf,
            selectableUsers,
            onUserDeselected,
            guestValidationEvents,
            guestUpsertState,
            onGuestNameChanged,
            onGuestSaved,
            onGuestDialogDismissed,
            onGuestEdit,
            onGuestPictureChanged,
            onGuestDeleted,
            onPlayersReordered,
            sectionHeader,
            randomPlayerStartingOrder,
            onToggleRandomPlayerStartingOrder,
            onTeamOrderChanged,
        )
        }
        Spacer(Modifier.size(12.dp))
        // The configuration section is placed below the player list in the same scroll column.
        tips.SettingsShowcase {
        renderX01ConfigContent(
            x01ConfigState,
            onConfigChange,
            showStartingOrderExplanation,
            showRandomStartingPlayerExplanation,
            showBestOfLegsExplanation,
            showBestOfSetsExplanation,
            showDoubleOutExplanation,
            showDoubleInExplanation,
            showBestOfLegsSelection,
            showBestOfSetsSelection,
            sectionHeader,
            screenSize,
        )
        }
        Spacer(Modifier.size(36.dp))
        Spacer(Modifier.size(16.dp))
    }
}

@Composable
fun renderX01ConfigContent(
    x01ConfigState: X01ConfigState,
    onConfigChange: (X01ConfigState) -> Unit,
    showStartingOrderExplanation: () -> Unit,
    showRandomStartingPlayerExplanation: () -> Unit,
    showBestOfLegsExplanation: () -> Unit,
    showBestOfSetsExplanation: () -> Unit,
    showDoubleOutExplanation: () -> Unit,
    showDoubleInExplanation: () -> Unit,
    showBestOfLegsSelection: (Int) -> Unit,
    showBestOfSetsSelection: (Int) -> Unit,
    sectionHeader: SectionHeader,
    screenSize: ScreenSize,
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        CollapsibleSection(
            sectionHeader.title,
            sectionHeader.onToggle,
            sectionHeader.icon,
            sectionHeader.expanded,
        ) {
            // Arguments are passed by position, so their order must follow X01ConfigOptions'
            // parameter list; it differs from this function's own parameter order.
            X01ConfigOptions(
                screenSize,
                x01ConfigState,
                onConfigChange,
                showStartingOrderExplanation,
                showRandomStartingPlayerExplanation,
                showBestOfLegsSelection,
                showBestOfLegsExplanation,
                showBestOfSetsExplanation,
                showBestOfSetsSelection,
                showDoubleOutExplanation,
                showDoubleInExplanation,
            )
        }
    }
}

@Composable
fun renderSelectionToggle(
    increment: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    CounterButton(Modifier.width(26.dp), Modifier.height(24.dp), enabled = enabled, onClick = onClick) {
        Icon(if (increment) Icons.Filled.Add else Icons.Filled.Remove, contentDescription = null)
    }
}

@Composable
fun renderCounterText(
    modifier: Modifier,
    count: Int,
    decrementEnabled: Boolean,
    onDecrement: () -> Unit,
    incrementEnabled: Boolean,
    onIncrement: () -> Unit,
    counterText: String,
    counterTextPlural: String,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        renderSelectionToggle(false, decrementEnabled, onDecrement)
        renderLabelText(count.toString())
        renderSelectionToggle(true, incrementEnabled, onIncrement)
        Spacer(Modifier.size(6.dp))
        // Only a count of exactly 1 uses the singular text, so 0 uses the plural.
        Text(
            if (count == 1) counterText else counterTextPlural,
            modifier = Modifier.widthIn(min = 16.dp).padding(horizontal = 1.5.dp),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}

@Composable
fun renderLabelText(text: String) {
    Text(
        text,
        modifier = Modifier.widthIn(min = 20.dp).padding(horizontal = 4.dp),
        color = MaterialTheme.colorScheme.onBackground,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleSmall,
    )
}

@Composable
fun renderSelectableItem(
    modifier: Modifier,
    @StringRes title: Int,
    value: Int,
    maxValue: Int,
    onValueChange: (Int) -> Unit,
    isSelected: Boolean,
    onFirstOptionClick: () -> Unit,
    onSecondOptionClick: () -> Unit,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        val titleStyle = MaterialTheme.typography.titleMedium
        Text(
            stringResource(title),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = titleStyle.copy(fontSize = scaledFontSize(titleStyle.fontSize)),
        )
        Spacer(Modifier.size(4.dp))
        SingleChoiceSegmentedButtonRow {
            // The two segments are mutually exclusive: the first is selected whenever
            // isSelected is false.
            SegmentedButton(
                selected = !isSelected,
                onClick = onFirstOptionClick,
                shape = SegmentedButtonDefaults.itemShape(index = 0, count = 2),
            ) {}
            SegmentedButton(
                selected = isSelected,
                onClick = onSecondOptionClick,
                shape = SegmentedButtonDefaults.itemShape(index = 1, count = 2),
            ) {}
        }
        val pickerStyle = MaterialTheme.typography.bodyLarge.copy(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = scaledFontSize(MaterialTheme.typography.bodyMedium.fontSize),
        )
        // The picker range is 1..maxValue, so a maxValue below 1 gives an empty range.
        NumberPicker(
            modifier = Modifier.width(68.dp),
            value = value,
            onValueChange = { onValueChange(it) },
            dividersColor = Accent,
            range = 1..maxValue,
            textStyle = pickerStyle,
        )
    }
}

@Composable
fun renderX01CreateScreen(
    onNavigateToAuth: () -> Unit,
    onSignedIn: () -> Unit,
    gameLauncher: X01PlayRouteBuilder,
    setX01CreateScreenFABOnClick: (() -> Unit) -> Unit,
    onBack: () -> Unit,
    sectionHeader: SectionHeader,
) {
    val model: LocalX01CreateViewModel = hiltViewModel()
    val x01ConfigState = model.x01Config.state.collectAsState()
    val currentUser = model.currentUser.collectAsState(initial = model.initialUser)
    BackHandler(false) { onBack() }
    val context = LocalContext.current
    val noPlayersMessage = stringResource(R.string.x01_create_no_players)
    // Keyed on Unit, so the FAB action is registered once. It reads x01ConfigState.value only
    // when clicked, so the latest configuration is used. The context and message come from the
    // first composition.
    LaunchedEffect(Unit) {
        setX01CreateScreenFABOnClick {
            model.createGame(context, noPlayersMessage, gameLauncher, x01ConfigState.value)
        }
    }
    var navigateToAuth: (() -> Unit)? = onNavigateToAuth
    val signIn: (() -> Unit)?
    if (currentUser.value.isAnon) {
        // Joined when AuthViewModel compiles (the account work); until then the prompt stays hidden:
        // val authViewModel: AuthViewModel = hiltViewModel()
        // signIn = { authViewModel.signIn(context) }
        // AuthEventEffect(authViewModel.events, { onSignedIn() }, onNavigateToAuth)
        signIn = null
    } else {
        navigateToAuth = null
        signIn = null
    }
    val haptic = LocalHapticFeedback.current
    val players = model.players
    // The first-use tips, over the players and then the settings, until gone through once.
    val scope = rememberCoroutineScope()
    Box(Modifier.fillMaxSize()) {
    IntroShowcase(
        showIntroShowCase = model.x01Config.onboardingFlow.value,
        onShowCaseCompleted = { scope.launch { model.x01Config.finishOnboarding() } },
        state = rememberIntroShowcaseState(),
    ) {
    val tips = this
    renderGuestSelectionContent(
        currentUser.value,
        navigateToAuth,
        signIn,
        players.playerList.users,
        players.players,
        { model.onUserSelected(it) },
        { model.onUserDeselected(it) },
        players.eventFlow,
        players.uiState,
        { model.onGuestNameChanged(it) },
        { model.onGuestSaved(it) },
        { model.onGuestDialogDismissed() },
        { model.onGuestEdit(it) },
        { model.onGuestPictureChanged(it) },
        { model.onGuestDeleted() },
        { from, to -> model.onPlayersReordered(from, to) },
        x01ConfigState.value,
        { model.x01Config.update(it) },
        { model.showStartingOrderExplanation() },
        { model.showRandomStartingPlayerExplanation() },
        { model.showBestOfLegsExplanation() },
        { model.showBestOfSetsExplanation() },
        { model.showDoubleOutExplanation() },
        { model.showDoubleInExplanation() },
        {
            // Legs, sets and team-order changes give haptic feedback; player reordering does
            // not.
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            model.onBestOfLegsSelected(it)
        },
        {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            model.onBestOfSetsSelected(it)
        },
        sectionHeader,
        players.isRandomStartingOrder,
        { model.onToggleRandomPlayerStartingOrder() },
        { from, to ->
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            model.onTeamOrderChanged(from, to)
        },
        model.screenSize.value,
        tips,
    )
    }
    }
}

@Composable
fun renderStartingOrderOptions(
    decrementEnabled: Boolean,
    onDecrement: () -> Unit,
    incrementEnabled: Boolean,
    onIncrement: () -> Unit,
    count: Int,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        renderSelectionToggle(false, decrementEnabled, { onDecrement() })
        Spacer(Modifier.size(6.dp))
        renderNumberText(count)
        Spacer(Modifier.size(6.dp))
        renderSelectionToggle(true, incrementEnabled, { onIncrement() })
    }
}

@Composable
fun renderNumberText(
    value: Int,
) {
    Box(
        modifier = Modifier.padding(vertical = 5.dp).size(70.dp)
            .background(CounterBackground, CircleShape)
            .border(1.4.dp, Accent, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            value.toString(),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displaySmall,
        )
    }
}
