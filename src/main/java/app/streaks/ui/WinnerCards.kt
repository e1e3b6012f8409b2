package app.streaks.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.account.Player
import app.account.RoomState
import app.common.UserAvatar
import app.cricket.CricketGame
import com.brasator.R
import darts.model.X01Game
import theme.scaledFontSize

/**
 * The winner's card on a game-over screen; it scales and fades in when [visible] turns true. An
 * X01 game shows the darts thrown, the match average and the checkouts (legs won / attempts); a
 * cricket game the darts thrown, marks per round and legs won.
 */
@Composable
fun AnimatedWinnerCard(visible: Boolean, player: Player, game: RoomState) {
    val shown = remember { MutableTransitionState(false) }.apply { targetState = visible }
    AnimatedVisibility(shown, enter = scaleIn() + fadeIn()) {
        val index = game.getPlayers().indexOf(player)
        when (game) {
            is X01Game -> WinnerCard(
                true, player, 1, game.getOrderAt(index), game.matchAverage(index),
                "${game.getSeatAt(index)}/${game.totalCheckoutAttempts(index)}",
            )
            is CricketGame -> PlayerCard(
                true, player, 0, game.getOrderAt(index), game.marksPerRound(index), null, null, game.getSeatAt(index),
            )
            else -> PlayerCard(true, player, 0, null, null, null, null, null)
        }
    }
}

/** The card of a player who won: darts thrown, average and checkouts ("3/9"). */
@Composable
fun WinnerCard(isRound: Boolean, winningTeam: Player, level: Int, winningScore: Int?, average: Double?, doubleOut: String?) {
    PlayerCard(isRound, winningTeam, level, winningScore, null, doubleOut, average, null)
}

/**
 * A 310 dp card: the picture at the start, a stats column at the top end (the count with its
 * icon, then the primary measure or else the fallback one, then the label or else the extra
 * count, titled by [variant]) and the name at the bottom end.
 */
@Composable
fun PlayerCard(
    highlighted: Boolean,
    item: Player,
    variant: Int,
    count: Int?,
    fallbackMeasure: Double?,
    label: String?,
    primaryMeasure: Double?,
    extraCount: Int?,
) {
    OutlinedCard {
        Box(Modifier.width(310.dp).padding(8.dp)) {
            PlayerImage(Modifier.align(Alignment.CenterStart).size(104.dp), item, highlighted)
            Column(
                Modifier.align(Alignment.TopEnd).padding(end = 16.dp).padding(vertical = 8.dp),
                Arrangement.Top,
                Alignment.End,
            ) {
                Row {
                    LabeledValue(
                        iconModifier = Modifier.size(18.dp).padding(vertical = 3.dp),
                        icon = R.drawable.ic_darts_thrown,
                        iconDescription = stringResource(R.string.winner_card_darts),
                        value = count.toString(),
                    )
                    Spacer(Modifier.size(4.dp))
                    if (primaryMeasure != null) {
                        LabeledValue(title = stringResource(R.string.average_label), value = String.format("%.1f", primaryMeasure))
                    } else if (fallbackMeasure != null) {
                        LabeledValue(title = stringResource(R.string.winner_card_mpr), value = String.format("%.1f", fallbackMeasure), emphasized = true)
                    }
                }
                Spacer(Modifier.size(4.dp))
                if (label != null) {
                    LabeledValue(title = stringResource(R.string.winner_card_checkout) + " ", value = label)
                } else if (extraCount != null) {
                    val title = stringResource(if (variant == 1) R.string.winner_card_sets_won else R.string.winner_card_legs_won)
                    LabeledValue(title = title, value = extraCount.toString(), emphasized = true)
                }
                Spacer(Modifier.size(14.dp))
            }
            val style = MaterialTheme.typography.displaySmall
            Text(
                item.username,
                Modifier.width(200.dp).padding(end = 16.dp).align(Alignment.BottomEnd),
                textAlign = TextAlign.Right,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = style.copy(fontSize = scaledFontSize(style.fontSize)),
            )
        }
    }
}

/** The player's picture through the app's avatar, ringed in the primary colour when [highlighted]. */
@Composable
fun PlayerImage(modifier: Modifier, player: Player, highlighted: Boolean) {
    val ring = if (highlighted) Modifier.border(3.dp, MaterialTheme.colorScheme.primary, CircleShape) else Modifier
    Box(modifier.then(ring), contentAlignment = Alignment.Center) {
        UserAvatar(player, 104.dp, stringResource(R.string.player_picture, player.username))
    }
}

/** One figure of a card: an optional icon, an optional title, and the value, bold when [emphasized]. */
@Composable
fun LabeledValue(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    icon: Int? = null,
    iconDescription: String? = null,
    title: String? = null,
    value: String,
    emphasized: Boolean = false,
) {
    Row(modifier, Arrangement.spacedBy(4.dp), Alignment.CenterVertically) {
        if (icon != null) Image(painterResource(icon), iconDescription, iconModifier)
        if (title != null) Text(title, style = MaterialTheme.typography.bodyMedium)
        Text(value, style = MaterialTheme.typography.bodyMedium, fontWeight = if (emphasized) FontWeight.Bold else null)
    }
}
