/*
 * Returns a composable lambda that picks one of four layouts by mode and casts the untyped
 * arguments to the types that branch needs. The casts run only when the lambda is composed, so a
 * mismatched argument is not caught when DialogContentLambda is called. Mode 0 stacks fill
 * content, a player view and a caller slot with fixed spacers. Mode 1 shows a scrollable game
 * screen. Mode 2 shows a close button or a refresh button with an optional message. Any other mode
 * wraps caller content in a rounded card.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.Fill
import app.common.forgotPasswordScreen
import app.common.showGameScreen
import app.darts.board.DartboardState
import darts.model.X01Game
import app.navigation.NavHostState
import app.text.adjustFontSize

// The meaning of onClick, content and payload depends on mode.
fun DialogContentLambda(
    mode: Int,
    enabled: Boolean,
    onClick: Any?,
    content: Any?,
    payload: Any?
): @Composable () -> Unit = {
    when (mode) {
        0 -> {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Fill(onClick as () -> Unit)
                Spacer(modifier = Modifier.size(8.dp))
                val roomState = content as X01Game
                // When currentPlayer is null, the first player is used. first() throws
                // NoSuchElementException if players is empty.
                val player = roomState.currentPlayer ?: roomState.players.first()
                forgotPasswordScreen(enabled, player, roomState)
                Spacer(modifier = Modifier.size(8.dp))
                (payload as @Composable () -> Unit)()
                Spacer(modifier = Modifier.size(24.dp))
            }
        }
        1 -> {
            // Here onClick and content are both DartboardState values, and payload carries the
            // NavHostState.
            val game = onClick as DartboardState
            val board = content as DartboardState
            val overloadState = payload as NavHostState
            // The scroll state is remembered at this call site, so the scroll position survives
            // recomposition while this branch stays active.
            showGameScreen(
                Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
                game,
                board,
                enabled,
                overloadState
            )
        }
        2 -> {
            // In the enabled case onClick is the close action. In the disabled case content is the
            // refresh action and onClick is unused.
            if (enabled) {
                IconButton(onClick = onClick as () -> Unit) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            } else {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = content as () -> Unit) {
                        Icon(Icons.Default.Refresh, contentDescription = null)
                    }
                    // A null payload leaves only the refresh button, with no spacer or text.
                    val message = payload as String?
                    if (message != null) {
                        Spacer(modifier = Modifier.size(12.dp))
                        // Text longer than one line is cut with an ellipsis, so the row keeps a
                        // single line.
                        Text(
                            text = message,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleLarge.copy(
                                fontSize = adjustFontSize(MaterialTheme.typography.titleLarge.fontSize)
                            )
                        )
                    }
                }
            }
        }
        else -> {
            // In this fallback branch content is the card's modifier, onClick is the click handler
            // and payload is the inner composable. All three go to DialogCardContent together with
            // enabled.
            val modifier = content as Modifier
            val onCardClick = onClick as () -> Unit
            val cardContent = payload as @Composable () -> Unit
            Card(
                modifier = modifier,
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.onBackground,
                    contentColor = MaterialTheme.colorScheme.background
                )
            ) {
                DialogCardContent(enabled, onCardClick, cardContent)
            }
        }
    }
}
