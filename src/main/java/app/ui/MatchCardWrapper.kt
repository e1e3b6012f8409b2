/*
 * Forwards its arguments to MatchCardContent: colors fills the tap callback, onClick fills the
 * hold callback, and contentColor becomes the content's colors.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.dispatch.DispatchThunk
import app.nav.NavHostState
import darts.model.X01Game

@Composable
fun MatchCardWrapper(
    homeTeam: X01Game,
    awayTeam: X01Game,
    colors: DispatchThunk,
    onClick: () -> Unit,
    enabled: Boolean,
    score: Int?,
    contentColor: NavHostState,
) {
    MatchCardContent(
        colors,
        onClick,
        enabled,
        score = score,
        homeTeam = homeTeam,
        awayTeam = awayTeam,
        colors = contentColor,
    )
}
