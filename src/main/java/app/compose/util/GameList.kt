/*
 * Draws the statistics list of past games. GameListCard picks the card's height from the game
 * count and stacks the count label and one GameRow per game in a scrolling column. Each GameRow
 * works out its title, average and winner mark from its RoomState and keeps its own open flag; a
 * tap sets it, which composes GameDetailsSheet. Close and delete both hide the sheet before
 * clearing the flag, and only delete then calls back, which GameListCard turns into onGameClick
 * for that row's game.
 */
package app.compose.util

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.RoomState
import app.common.formatEpochSeconds
import app.cricket.CricketGame
import darts.model.X01Game
import kotlinx.coroutines.launch
import theme.Accent
import theme.CardBackgroundColor
import theme.HighScoreGradientMiddle
import theme.SecondaryTextColor
import theme.scaledFontSize
import com.brasator.R

/*
 * Source form of the game-history composables of UiHelpers.kt (left out as their twin): the card
 * that holds the statistics game list, its rows, the details sheet a row opens and the count label.
 */

/**
 * The card of past games: a filled card behind an outlined one, offset by 4 dp. More than 5 games on
 * a screen taller than 1080 dp gives 720 dp, no games 90, 1–2 games 180, anything else 260.
 */
@Composable
fun GameListCard(games: List<RoomState>, userId: String, onGameClick: (RoomState) -> Unit) {
    // Six games on a 900 dp screen fail the first test and fall through to 260; the tall-screen
    // test comes first, and with more than 5 games the empty and small cases could not match
    // anyway.
    val height = if (LocalConfiguration.current.screenHeightDp > 1080 && games.size > 5) 720
    else if (games.isEmpty()) 90 else if (games.size < 3) 180 else 260
    // Both cards fill this Box, so the height chosen above bounds the visible list and the column
    // inside scrolls past it.
    Box(Modifier.fillMaxWidth().height(height.dp)) {
        // The back card is padded at start and bottom and the front one at top and end, so the
        // accent card shows as a 4 dp edge below and to the start.
        Card(
            Modifier.padding(start = 4.dp, bottom = 4.dp).fillMaxSize(),
            colors = CardDefaults.cardColors(containerColor = Accent),
        ) {}
        Card(
            Modifier.padding(top = 4.dp, end = 4.dp).fillMaxSize(),
            colors = CardDefaults.cardColors(containerColor = CardBackgroundColor, contentColor = MaterialTheme.colorScheme.onSurface),
            border = BorderStroke(1.dp, Accent),
        ) {
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 8.dp)) {
                CountLabel(games.size, Modifier.padding(top = 8.dp))
                // GameRow's onDelete parameter gets onGameClick, so the callback runs only after
                // the details sheet's delete button has hidden the sheet.
                for (game in games) GameRow(game, userId) { onGameClick(game) }
            }
        }
    }
}

/** The label of the games' count and the count. */
@Composable
fun CountLabel(count: Int, modifier: Modifier = Modifier) {
    Row(modifier, Arrangement.spacedBy(4.dp), Alignment.CenterVertically) {
        Text(stringResource(R.string.statistics_games_count), color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelLarge)
        Text(count.toString(), color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelLarge)
    }
}

/** The average of the player at [index] and the winner: X01 by its match average, Cricket by marks per round and legs won. */
private fun average(game: RoomState, index: Int?): Double = when (game) {
    is X01Game -> if (index != null) game.matchAverage(index) else 0.0
    is CricketGame -> if (index != null) game.marksPerRound(index) else 0.0
    else -> 0.0
}

/**
 * X01 with one player takes index 0, otherwise the leading index; getOrNull gives null when that
 * index is out of range. Other games group player indices by getSeatAt and keep the largest key:
 * values 1, 3, 2 give index 1's id, while 2, 3, 3 put two players in the top group and give null.
 */
private fun winnerId(game: RoomState): String? = when (game) {
    is X01Game -> game.users.getOrNull(if (game.users.size == 1) 0 else game.getLeadingPlayerIndex())?.id
    else -> game.getPlayers().indices.groupBy { game.getSeatAt(it) }.maxByOrNull { it.key }?.value
        ?.singleOrNull()?.let { game.getPlayers()[it].id }
}

/**
 * One row of the game list: the date (day and month) with the online mark and the game (X01 start
 * score or CRICKET), the players' count, the user's average, and the winner mark or, for others,
 * a mark tinted by whether the user played. A tap opens the details sheet, with haptic feedback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameRow(game: RoomState, userId: String, onDelete: () -> Unit) {
    val isClassic = game is X01Game
    val title = if (game is X01Game) game.startScore.score.toString() else "CRICKET"
    val playerCount = game.getPlayers().size
    val averageLabel = stringResource(if (isClassic) R.string.average_label else R.string.statistics_row_marks)
    // indexOfPlayer gives null when the user is not among the players, and average then returns
    // 0.0, shown as "0.0". String.format follows the default locale, so the separator can be a
    // comma.
    val average = String.format("%.1f", average(game, game.indexOfPlayer(userId)))
    // A null winner never equals userId, so ties and out-of-range indices show the not-won mark.
    val isWinner = winnerId(game) == userId
    // Sheet state, scope and the open flag are remembered per row, so each row opens and closes
    // its own sheet.
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    var open by remember { mutableStateOf(false) }
    val haptic = LocalHapticFeedback.current
    if (open) {
        // Both actions wait for hide() to finish before clearing open, so the sheet slides away
        // before it leaves composition; delete then calls the row's callback.
        GameDetailsSheet(
            sheetState, game,
            onDelete = { scope.launch { sheetState.hide() }.invokeOnCompletion { open = false; onDelete() } },
            onDismiss = { scope.launch { sheetState.hide() }.invokeOnCompletion { open = false } },
        )
    }
    Row(
        Modifier.fillMaxWidth().height(44.dp).clickable { haptic.performHapticFeedback(HapticFeedbackType.LongPress); open = true }
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed widths of the three inner rows (108, 48 and 118 dp) line the columns up across
        // rows whatever the text lengths.
        Row(Modifier.fillMaxHeight().width(108.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                formatEpochSeconds(game.getCreatedAt(), "dd/MM"), Modifier.padding(top = 2.dp), SecondaryTextColor,
                style = MaterialTheme.typography.labelSmall.copy(fontSize = scaledFontSize(12.sp)),
            )
            Spacer(Modifier.size(4.dp))
            // The icon appears only when isStarted() is true; other rows go straight from date to
            // title.
            if (game.isStarted()) {
                Icon(painterResource(R.drawable.ic_game_online), stringResource(R.string.statistics_row_online), Modifier.padding(end = 2.dp))
            }
            val titleStyle = MaterialTheme.typography.titleMedium
            // Only Cricket's title overrides the font size; X01 titles keep titleMedium's.
            Text(title, style = if (game is CricketGame) titleStyle.copy(fontSize = scaledFontSize(20.sp)) else titleStyle)
        }
        Row(Modifier.fillMaxHeight().width(48.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(painterResource(R.drawable.ic_game_players), pluralStringResource(R.plurals.statistics_row_players, playerCount, playerCount), Modifier.padding(horizontal = 2.dp))
            Text(playerCount.toString(), Modifier.padding(end = 4.dp), style = MaterialTheme.typography.titleMedium)
        }
        Row(Modifier.fillMaxHeight().width(118.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(averageLabel, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelLarge.copy(fontSize = scaledFontSize(18.sp)))
            Spacer(Modifier.size(4.dp))
            Text(average, style = MaterialTheme.typography.titleMedium)
        }
        Box(Modifier.fillMaxHeight()) {
            if (isWinner) {
                Icon(painterResource(R.drawable.ic_game_won), stringResource(R.string.statistics_row_won), tint = HighScoreGradientMiddle)
            } else {
                // For a row the user did not win, the mark is Accent when the user is among the
                // players and gray otherwise.
                val played = game.getPlayers().any { it.id == userId }
                Icon(painterResource(R.drawable.ic_game_played), stringResource(R.string.statistics_row_not_won), tint = if (played) Accent else Color.Gray)
            }
        }
    }
}

/** The sheet of a game's details: the game, its date and players, close and delete. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameDetailsSheet(sheetState: SheetState, game: RoomState, onDelete: () -> Unit, onDismiss: () -> Unit) {
    // A swipe down or a tap outside calls onDismiss, which in GameRow hides the sheet and then
    // clears its open flag.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(if (game is X01Game) "X01 ${game.startScore.score}" else "Cricket", style = MaterialTheme.typography.titleLarge)
            Text(formatEpochSeconds(game.getCreatedAt(), "dd/MM/yyyy HH:mm"))
            // Usernames are joined with the default ", " separator, in the order getPlayers
            // returns them.
            Text(game.getPlayers().joinToString { it.username })
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text("Close") }
                Button(onClick = onDelete) { Text("Delete") }
            }
        }
    }
}
