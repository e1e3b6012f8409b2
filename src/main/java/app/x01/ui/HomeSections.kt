package app.x01.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import tooltip.showBoardsBadgeInitially
import com.brasator.R

// The home screen's parts, moved out of AppUtils (which also holds library copies).

@Composable
fun renderSectionHeader(
    onPlayersSettingsClicked: () -> Unit,
    onBoardsOrSegmentsClicked: () -> Unit,
) {
    NotificationPermissionRequest()
    renderSettingsSection(onPlayersSettingsClicked, onBoardsOrSegmentsClicked)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderTooltipButton(
    onClick: () -> Unit,
    btnTitle: String,
    tooltipTitle: String,
    tooltipDescription: String,
    iconCntDescription: String,
    @DrawableRes iconResId: Int,
    addPadding: Float = 53f,
) {
    // Persistent, so the tooltip stays until dismissed. User input is disabled, so a long
    // press does not open it; only the icon button shows it. show() suspends, which is why it
    // is launched in a coroutine scope.
    val tooltipState = rememberTooltipState(isPersistent = true)
    val scope = rememberCoroutineScope()
    TooltipBox(
        positionProvider = TooltipDefaults.rememberRichTooltipPositionProvider(),
        tooltip = {
            RichTooltip(title = { Text(tooltipTitle) }) {
                Text(tooltipDescription)
            }
        },
        state = tooltipState,
        focusable = false,
        enableUserInput = false,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Button(onClick = onClick) {
                // addPadding is horizontal padding in dp on each side of the title. The
                // default is 53, and the boards button passes 60.
                Text(btnTitle, modifier = Modifier.padding(horizontal = addPadding.dp))
            }
            IconButton(onClick = { scope.launch { tooltipState.show() } }) {
                Icon(painterResource(iconResId), contentDescription = iconCntDescription)
            }
        }
    }
}

@Composable
fun renderSettingsSection(
    onPlayersSettingsClicked: () -> Unit,
    onBoardsOrSegmentsClicked: () -> Unit,
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(scrollState).padding(top = 36.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.home_title),
            modifier = Modifier,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium,
        )
        Spacer(Modifier.size(78.dp))
        renderTooltipButton(
            onPlayersSettingsClicked,
            stringResource(R.string.home_x01_button),
            stringResource(R.string.home_x01_tooltip_title),
            stringResource(R.string.home_x01_tooltip_text),
            stringResource(R.string.home_x01_info),
            R.drawable.ic_info_x01,
        )
        Spacer(Modifier.size(8.dp))
        Box {
            renderTooltipButton(
                onBoardsOrSegmentsClicked,
                stringResource(R.string.home_cricket_button),
                stringResource(R.string.home_cricket_tooltip_title),
                stringResource(R.string.home_cricket_tooltip_text_1) + "\n\n" + stringResource(R.string.home_cricket_tooltip_text_2) + "\n\n" +
                    stringResource(R.string.home_cricket_tooltip_text_3),
                stringResource(R.string.home_cricket_info),
                R.drawable.ic_info_cricket,
                60f,
            )
            // The badge flag is read once, when this composable first enters the composition,
            // and is not changed here.
            val showBadge = remember { mutableStateOf(showBoardsBadgeInitially) }
            if (showBadge.value) {
                Image(
                    painterResource(R.drawable.ic_badge_new),
                    stringResource(R.string.badge_new),
                    Modifier.size(32.dp).align(Alignment.TopStart).offset((-4).dp, (-4).dp),
                )
            }
        }
    }
}
