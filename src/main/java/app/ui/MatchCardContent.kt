/*
 * Lays out a scrolling match card with the X01 game screen for both teams on top and a
 * fixed-height action button row below. The row is wired to the tap and hold callbacks and the
 * enabled flag.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nav.NavHostState
import app.streaks.ui.ActionButtonColumn
import app.streaks.ui.X01GameScreen
import darts.model.X01Game

@Composable
fun MatchCardContent(
    onTap: () -> Unit,
    onHold: () -> Unit,
    enabled: Boolean,
    score: Int?,
    homeTeam: X01Game,
    awayTeam: X01Game,
    colors: NavHostState
) {
    Column (modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // weight(1f) makes the game screen the column's flexible child, while the button row keeps
        // a fixed 74 dp height.
        Box (modifier = Modifier.weight(1f)
        ) {
            // score and colors pass straight through, and the second argument is always null here.
            X01GameScreen(
                score,
                null, homeTeam, awayTeam, colors = colors
            )
        }
        ActionButtonColumn(
            modifier = Modifier.background(MaterialTheme.colorScheme.h).fillMaxWidth().height(74.dp),
            onTap, onHold, enabled,
            {}
        )
    }
}
