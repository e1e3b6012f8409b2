/*
 * Composable preview layouts for the scoring screens, three of them empty. One passes four guest
 * players and empty lambdas to ScreenHost.GameModeScreen. The others build a two-player X01Game in
 * remembered Compose state and read it to draw one score column per player above the turn
 * controls. Each of these stacks a TopAppBar, a weighted Row and a weighted Box, so the Column's
 * leftover height is split by weight ratio. No callback changes the game, so each shows the state
 * the newly built game starts in.
 */
package app.scoring

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.GuestUser
import app.account.Player
import app.darts.ui.DartsScreens
import app.ui.screens.ScreenHost
import darts.model.X01Game

/**
 * Kotlin singleton, so each preview is called as PreviewContent.PREVIEW_n() from inside a
 * composable context.
 */
object PreviewContent {
    /**
     * Has an empty body, so composing it emits nothing; PREVIEW_3 and PREVIEW_1 are the same.
     */
    @Composable
    fun PREVIEW_5() {
    }

    @Composable
    fun PREVIEW_6() {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.fillMaxSize().padding(top = 16.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Arguments are positional, so their order must match GameModeScreen's parameter list;
            // every function argument is an empty lambda, so interacting with this layout changes
            // nothing.
            ScreenHost.GameModeScreen(
                "First to 3",
                "Each set first to 3 legs",
                listOf<Player>(
                    GuestUser("1"),
                    GuestUser("2"),
                    GuestUser("3"),
                    GuestUser("4")
                ),
                {},
                {},
                {},
                {},
                false,
                {},
                {},
                {}
            )
        }
    }

    /**
     * TopAppBar is experimental in Material 3, so each preview that calls it needs this opt-in;
     * PREVIEW_6 calls none and has none.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PREVIEW_4() {
        Column(
            modifier = Modifier.Companion.fillMaxSize()
        ) {
            val players = listOf(GuestUser("1"), GuestUser("2"))
            // remember keeps the same MutableState across recompositions, so the X01Game is built
            // once when this block enters composition rather than on every redraw.
            val gameState =
                remember {
                    mutableStateOf(
                        X01Game(
                            players = players,
                            nSets = 2,
                            nLegs = 2
                        )
                    )
                }
            // Each use of game reads gameState.value, so Compose would recompose this block if a
            // new game were assigned to the state.
            val game by gameState

            Column(
                modifier = Modifier.Companion.fillMaxHeight(),
            ) {
                TopAppBar(title = { })
                // The Row and the Box below share the height left after the TopAppBar and the 8 dp
                // spacer in the ratio 1.0 : 0.7, so the Row gets 1/1.7, about 59%, and the Box
                // about 41%.
                Row(
                    modifier = Modifier.Companion.weight(1.0f).fillMaxWidth()
                ) {
                    // Runs once per player, so two columns are each passed 0.5f, and every
                    // statistic is looked up by playerIndex. The turn list keeps only the last
                    // leg's turns whose playerIndex matches. The checkout rate gets one decimal
                    // and a literal percent sign, so 33.333 becomes "33.3%", using the default
                    // locale's decimal separator. The last argument here is a fixed 10.
                    players.forEachIndexed { playerIndex, player ->
                        ScoreComponents.showWeightedPlayerColumn(
                            0.5f,
                            player,
                            game.playerTurnCount(playerIndex),
                            game.currentPlayer() == playerIndex,
                            game.legsWonInSet(playerIndex, game.currentSetIndex()),
                            game.scoreModeLeg,
                            game.dartsThrown(playerIndex),
                            game.nSets,
                            game.legs.last().startingPlayer == playerIndex,
                            game.legWinner() == playerIndex,
                            game.matchAverage(playerIndex),
                            game.currentLegAverage(playerIndex),
                            "%.1f%%".format(game.checkoutRate(playerIndex)),
                            game.count180s(playerIndex),
                            game.totalCheckoutAttempts(playerIndex),
                            game.legs.last().turns.filter { it.playerIndex == playerIndex },
                            game.legs.last().scoreLeft(playerIndex),
                            game.legs.last().dartsUsed(playerIndex),
                            10
                        )
                    }
                }
                // A fixed 8 dp gap, measured before the weighted children, so it reduces the
                // height the Row and Box divide.
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.Companion.size(8.dp))
                Box(
                    modifier = Modifier.Companion.weight(0.7f)
                ) {
                    // game.legs.last().turns.last() needs the new game to already hold a leg with
                    // at least one turn, since List.last() throws NoSuchElementException on an
                    // empty list. The third callback takes two arguments and ignores both.
                    DartsScreens.TurnControls(
                        { },
                        game.legs.last().turns.last(),
                        { },
                        { _, _ -> }
                    )
                }
            }
        }
    }

    @Composable
    fun PREVIEW_3() {
    }

    /**
     * Same structure and starting game as PREVIEW_4; only the Box weight differs.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PREVIEW_2() {
        Column(
            modifier = Modifier.Companion.fillMaxSize()
        ) {
            val players = listOf(GuestUser("1"), GuestUser("2"))
            val gameState =
                remember {
                    mutableStateOf(
                        X01Game(
                            players = players,
                            nSets = 2,
                            nLegs = 2
                        )
                    )
                }
            val game by gameState

            Column(
                modifier = Modifier.Companion.fillMaxHeight(),
            ) {
                TopAppBar(title = { })
                Row(
                    modifier = Modifier.Companion.weight(1.0f).fillMaxWidth()
                ) {
                    players.forEachIndexed { playerIndex, player ->
                        ScoreComponents.showWeightedPlayerColumn(
                            0.5f,
                            player,
                            game.playerTurnCount(playerIndex),
                            game.currentPlayer() == playerIndex,
                            game.legsWonInSet(playerIndex, game.currentSetIndex()),
                            game.scoreModeLeg,
                            game.dartsThrown(playerIndex),
                            game.nSets,
                            game.legs.last().startingPlayer == playerIndex,
                            game.legWinner() == playerIndex,
                            game.matchAverage(playerIndex),
                            game.currentLegAverage(playerIndex),
                            "%.1f%%".format(game.checkoutRate(playerIndex)),
                            game.count180s(playerIndex),
                            game.totalCheckoutAttempts(playerIndex),
                            game.legs.last().turns.filter { it.playerIndex == playerIndex },
                            game.legs.last().scoreLeft(playerIndex),
                            game.legs.last().dartsUsed(playerIndex),
                            10
                        )
                    }
                }
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.size(8.dp))
                // With weights 1.0 and 0.8, the Row gets 1/1.8, about 56% of the leftover height,
                // and the Box about 44%.
                Box(
                    modifier = Modifier.Companion.weight(0.8f)
                ) {
                    DartsScreens.TurnControls(
                        { },
                        game.legs.last().turns.last(),
                        { },
                        { _, _ -> }
                    )
                }
            }
        }
    }

    @Composable
    fun PREVIEW_1() {
    }

    /**
     * Differs from PREVIEW_4 in three ways: the game is built with nLegs = 1, there is no spacer,
     * and each column's last argument is game.maxLegScore(playerIndex) instead of 10.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PREVIEW_0() {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            val players = listOf(GuestUser("1"), GuestUser("2"))
            val gameState =
                remember {
                    mutableStateOf(
                        X01Game(
                            players = players,
                            nSets = 2,
                            nLegs = 1
                        )
                    )
                }
            val game by gameState

            Column(
                modifier = Modifier.fillMaxHeight(),
            ) {
                TopAppBar(title = { })
                // Weights 0.47 and 0.53 sum to 1, so the Row takes 47% and the Box 53% of the
                // height below the TopAppBar.
                Row(
                    modifier = Modifier.weight(0.47f).fillMaxWidth()
                ) {
                    players.forEachIndexed { playerIndex, player ->
                        ScoreComponents.showWeightedPlayerColumn(
                            0.5f,
                            player,
                            game.playerTurnCount(playerIndex),
                            game.currentPlayer() == playerIndex,
                            game.legsWonInSet(playerIndex, game.currentSetIndex()),
                            game.scoreModeLeg,
                            game.dartsThrown(playerIndex),
                            game.nSets,
                            game.legs.last().startingPlayer == playerIndex,
                            game.legWinner() == playerIndex,
                            game.matchAverage(playerIndex),
                            game.currentLegAverage(playerIndex),
                            "%.1f%%".format(game.checkoutRate(playerIndex)),
                            game.count180s(playerIndex),
                            game.totalCheckoutAttempts(playerIndex),
                            game.legs.last().turns.filter { it.playerIndex == playerIndex },
                            game.legs.last().scoreLeft(playerIndex),
                            game.legs.last().dartsUsed(playerIndex),
                            game.maxLegScore(playerIndex)
                        )
                    }
                }
                Box(
                    modifier = Modifier.weight(0.53f)
                ) {
                    // Wired like the other score previews: it is given the last turn of the last
                    // leg, and its callbacks do nothing.
                    DartsScreens.TurnControls(
                        { },
                        game.legs.last().turns.last(),
                        { },
                        { _, _ -> }
                    )
                }
            }
        }
    }
}
