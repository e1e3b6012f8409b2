package app.control

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import app.account.Player
import app.cricket.CricketBot
import com.brasator.R
import darts.model.BotPlayer

/**
 * The player panel's overflow menu: a new guest, and a bot, whose level is chosen in a dialog
 * first. The bot starts as [BotPlayer] in X01 and as [CricketBot] at level 2 in cricket.
 */
@Composable
fun DropdownMenuContent(
    gameMode: GameMode,
    onPlayerAdded: (Player) -> Unit,
    onAddGuest: () -> Unit,
    onClose: () -> Unit,
) {
    DropdownMenuItem(text = { Text(stringResource(R.string.players_add_guest)) }, onClick = { onClose(); onAddGuest() })
    var botDialogOpen by remember { mutableStateOf(false) }
    DropdownMenuItem(text = { Text(stringResource(R.string.players_add_bot)) }, onClick = { botDialogOpen = !botDialogOpen })
    if (botDialogOpen) {
        val bot = if (gameMode == X01Mode) BotPlayer() else CricketBot(2)
        AddBotDialog(bot, { onPlayerAdded(it); onClose() }, { botDialogOpen = false })
    }
}

/**
 * Asks for the level of a new bot: the three-dart average (20 to 120) of an X01 bot, the level (1 to 5) of a cricket bot, starting from
 * [bot]'s own. The slider ticks at each whole step.
 */
@Composable
fun AddBotDialog(bot: Player, onSelect: (Player) -> Unit, onDismiss: () -> Unit) {
    val x01 = bot is BotPlayer
    val range = if (x01) 20..120 else 1..5
    val level = remember { mutableIntStateOf(if (bot is BotPlayer) bot.avg else bot.id.removePrefix("CRICKET_BOT_").toInt()) }
    val haptics = LocalHapticFeedback.current
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.players_add_bot)) },
        text = {
            Column {
                Text(stringResource(if (x01) R.string.bot_average else R.string.bot_level, level.intValue))
                Slider(
                    level.intValue.toFloat(), ProgressSyncCallback(level, haptics),
                    valueRange = range.first.toFloat()..range.last.toFloat(), steps = range.last - range.first - 1,
                )
            }
        },
        confirmButton = {
            TextButton({ onSelect(if (x01) BotPlayer(level.intValue) else CricketBot(level.intValue)); onDismiss() }) {
                Text(stringResource(R.string.bot_add))
            }
        },
        dismissButton = { TextButton(onDismiss) { Text(stringResource(R.string.bot_cancel)) } },
    )
}
