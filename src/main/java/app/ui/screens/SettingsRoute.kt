package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.hiltViewModel
import com.brasator.R
import com.brasator.presentation.settings.SettingsViewModel
import messages.ErrorText
import settingsscreen.DailyStreakToggleIntent
import settingsscreen.MuteToggleIntent
import settingsscreen.StreakPauseToggleIntent

/** The settings destination: the two streak reminders and the sounds' mute, each a switch. */
@Composable
fun SettingsRoute() {
    val viewModel: SettingsViewModel = hiltViewModel()
    val state by viewModel.stateFlow.collectAsState()
    val muted by viewModel.muted.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.settings_title), style = MaterialTheme.typography.headlineMedium)
        SettingsSwitch(R.string.settings_last_day_daily_streak_notification, state.lastDayDailyStreakNotification, "lastDayDailyStreakNotification", DailyStreakToggleIntent, viewModel::onIntent)
        SettingsSwitch(R.string.settings_last_streak_pause_notification, state.lastStreakPauseNotification, "lastStreakPauseNotification", StreakPauseToggleIntent, viewModel::onIntent)
        SettingsSwitch(R.string.settings_mute, muted, "muted", MuteToggleIntent, viewModel::onIntent)
    }
}

@Composable
private fun SettingsSwitch(label: Int, checked: Boolean, tag: String, intent: ErrorText, onIntent: (ErrorText) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(label), Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = { onIntent(intent) }, modifier = Modifier.testTag(tag))
    }
}
