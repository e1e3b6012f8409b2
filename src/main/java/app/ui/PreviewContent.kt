/*
 * Holds preview composables built from fixed sample data, each stored as a lambda value. The match
 * and scoreboard previews build a 101 X01Game played first to 2 legs and 2 sets. Each replays the
 * same nine scores into it and hands it to the stats or scoreboard screen. The other two previews
 * show the back icon and a winner card with constant values.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import app.R
import app.account.AccountUser
import app.account.BoardConfig
import app.account.GuestUser
import app.account.Player
import app.nav.NavHostState
import app.preview.PreviewWidth
import app.streaks.ui.ActionButtonColumn
import app.streaks.ui.ShowGameStats
import app.streaks.ui.WinnerCard
import app.streaks.ui.X01GameScreen
import darts.model.BotPlayer
import darts.model.GameSettings
import darts.model.X01Game

object PreviewContent {

    /**
     * Back-arrow icon with its content description, tinted from the theme's o color.
     */
    @Suppress("FunctionName")
    val IconPreview: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_back),
            contentDescription = stringResource(R.string.cd_back),
            tint = MaterialTheme.colorScheme.o
        )
    }

    /**
     * Stats screen for a sample game above an action row; tapping the row hides the stats.
     */
    @Suppress("FunctionName")
    val MatchCardPreview: @Composable () -> Unit = {
        Column(modifier = Modifier.width(PreviewWidth).fillMaxSize()) {
            // Starts true, and only the tap callback below sets it to false; remember keeps that
            // choice across recompositions.
            var showGame by remember { mutableStateOf(true) }
            // Built without remember, so each recomposition creates a new game and replays the
            // nine scores below. It has four players: one guest and three bots.
            val homeTeam = X01Game(
                players = mutableListOf<Player>(
                    GuestUser("p1", "1", null),
                    BotPlayer(level = 67, repeat = 2, listing = 0),
                    BotPlayer(level = 45, repeat = 2, listing = 0),
                    BotPlayer(level = 45, repeat = 2, listing = 0),
                ),
                gameType = GameSettings._101,
                legs = 2,
                sets = 2,
                legFormat = BoardConfig.FIRST_TO,
                setFormat = BoardConfig.FIRST_TO,
                turns = ArrayList(),
                finished = false,
            )
            // The same nine calls, in the same order, appear in ScoreboardPreview, so both
            // previews start from the same game state.
            homeTeam.submitThreeDartScore(60, 3, 0)
            homeTeam.submitThreeDartScore(60, 3, 0)
            homeTeam.submitThreeDartScore(41, 3, 3)
            homeTeam.submitThreeDartScore(60, 3, 2)
            homeTeam.submitThreeDartScore(101, 3, 3)
            homeTeam.submitThreeDartScore(101, 3, 2)
            homeTeam.submitThreeDartScore(101, 3, 2)
            homeTeam.submitThreeDartScore(60, 3, 1)
            homeTeam.submitThreeDartScore(101, 3, 2)

            // Once showGame turns false, the stats box leaves the composition and the button row
            // is the column's only child.
            if (showGame) {
                // Weighted so the stats take the column's flexible space above the fixed 80 dp
                // button row.
                Box (modifier = Modifier.weight(1f)) {
                    // The stats get their own vertical scroll, and the NavHostState is built
                    // around a freshly remembered nav controller and a no-op callback.
                    ShowGameStats(
                        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
                        homeTeam,
                        null,
                        false,
                        NavHostState(false, rememberNavController(), {}, true)
                    )
                }
            }
            // Tap hides the stats, hold does nothing, and the row is always enabled.
            ActionButtonColumn(
                modifier = Modifier.background(MaterialTheme.colorScheme.h).fillMaxWidth().height(80.dp),
                { showGame = false }, {}, true,
                {}
            )
        }
    }

    /**
     * Centered winner card for a single account user with constant level, score, average and
     * double-out text.
     */
    @Suppress("FunctionName")
    val FillPreview: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val guestPlayer = AccountUser("1")

            WinnerCard(isRound = false, winningTeam =  guestPlayer, level = 1, winningScore = 45, average =34.693, doubleOut =  "3/9")
        }
    }

    /**
     * Scoreboard for a played home game beside an away game with no turns.
     */
    @Suppress("FunctionName")
    val ScoreboardPreview: @Composable () -> Unit = {
        Column(modifier = Modifier.width(PreviewWidth)) {
            // Four players, a bot first and then three guests; all three guests are created with
            // the same first argument.
            val homeTeam = X01Game(
                players = mutableListOf<Player>(
                    BotPlayer(level = 67, repeat = 2, listing = 0),
                    GuestUser("p1", "Player 1", null),
                    GuestUser("p1", "1", null),
                    GuestUser("p1", "1", null)
                ),
                gameType = GameSettings._101,
                legs = 2,
                sets = 2,
                legFormat = BoardConfig.FIRST_TO,
                setFormat = BoardConfig.FIRST_TO,
                turns = ArrayList(),
                finished = false,
            )
            homeTeam.submitThreeDartScore(60, 3, 0)
            homeTeam.submitThreeDartScore(60, 3, 0)
            homeTeam.submitThreeDartScore(41, 3, 3)
            homeTeam.submitThreeDartScore(60, 3, 2)
            homeTeam.submitThreeDartScore(101, 3, 3)
            homeTeam.submitThreeDartScore(101, 3, 2)
            homeTeam.submitThreeDartScore(101, 3, 2)
            homeTeam.submitThreeDartScore(60, 3, 1)
            homeTeam.submitThreeDartScore(101, 3, 2)

            // Two players with an empty turn list and no submitted scores.
            val awayTeam = X01Game(
                players = mutableListOf<Player>(
                    BotPlayer(level = 67, repeat = 2, listing = 0),
                    GuestUser("p1", "Player 1", null)
                ),
                gameType = GameSettings._101,
                legs = 2,
                sets = 2,
                legFormat = BoardConfig.FIRST_TO,
                setFormat = BoardConfig.FIRST_TO,
                turns = ArrayList(),
                finished = false,
            )

            // Passes a null score, an empty callback and the flag set to true. This NavHostState
            // gets true as its first argument, where the match preview passes false.
            X01GameScreen(
                null,
                {},
                homeTeam,
                awayTeam,
                true,
                NavHostState(true, rememberNavController(), {}, true)
            )
        }
    }

}
