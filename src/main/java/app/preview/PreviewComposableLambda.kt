/*
 * Holds twelve fixed sample layouts for preview rendering, chosen by an integer id and drawn by
 * the composable invoke. Each branch calls the app's cards, rows and lists with hand-picked values
 * covering empty, zero, negative and growing-digit cases, separated by small spacers. The
 * companion object builds one instance per id, so a preview host only needs the instance and calls
 * it inside composition. The class also has a two-Dp invoke that never reads id.
 */
package app.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cricket.CricketGame
import darts.model.GameSettings
import darts.model.X01Game
import app.account.BoardConfig
import dispatch.Participant
import app.account.Player
import games.GameList
import profile.GamesPlayedCard
import profile.PointsCard
import profile.ProfileStats
import progress.ProgressCounter
import rating.RatingBadge
import rating.RatingChangeRow
import rating.RatingComparison
import rating.RatingLabel
import sorting.SCHEDULED
import summary.AverageSummary

/**
 * id is read only by the composable invoke and cannot change, so an instance always draws the same
 * branch.
 */
class PreviewComposableLambda(val id: Int) {

    @Composable
    operator fun invoke() {
        // The when is a statement with no else branch, so an id outside 0 to 11 draws nothing
        // rather than failing.
        when (id) {
            0 -> Column {
                ProgressCounter(40, 1400)
                Spacer(Modifier.size(6.dp))
                ProgressCounter(5, 10)
                Spacer(Modifier.size(6.dp))
                // Both values at zero cover the empty case, after a small share of a large total
                // and an exact half.
                ProgressCounter(0, 0)
                // This trailing spacer adds 6 dp under the last counter too, while branches such
                // as 4 end without one.
                Spacer(Modifier.size(6.dp))
            }

            1 -> Column {
                AverageSummary(1.3, 3.4, 14, 45, 2)
            }

            // The painter and the text come from compiled resource ids, and the tint is the
            // theme's error color, so the icon follows the active MaterialTheme.
            2 -> Icon(
                painter = painterResource(2131165391),
                contentDescription = stringResource(2131820724),
                tint = MaterialTheme.colorScheme.error,
            )

            3 -> Column {
                val playersA = listOf(Player(4, "user", "Sam"))
                val playersB = listOf(Player(4, "user", "Sam"))
                // The explicit Participant type lets Player entries fill this list; the last two
                // entries share the first number but differ in the other two arguments.
                val playersC = listOf<Participant>(
                    Player(4, "user", "Sam"),
                    Player(4, "1", "Robin"),
                    Player(4, "2", "Robin")
                )

                val x01Settings = GameSettings._101
                val boardConfig = BoardConfig.FIRST_TO
                val matchA = X01Game("", playersA, x01Settings, 3, 1, boardConfig, boardConfig)
                val matchB = X01Game("", playersB, x01Settings, 3, 1, boardConfig, boardConfig)
                // Only this match passes finished = true; the others keep the constructor's
                // default.
                val matchC = X01Game("", playersC, x01Settings, 3, 1, boardConfig, boardConfig, finished = true)
                // Reuses the three-entry list, so the same participants appear in both an X01
                // match and a cricket match.
                val matchD = CricketGame("", playersC, 3, 1, boardConfig, boardConfig)

                // An empty ArrayList covers the empty-list case; each GameList call passes a no-op
                // trailing lambda.
                GameList(ArrayList(), "2") { }
                Spacer(Modifier.size(6.dp))
                GameList(listOf(matchA, matchB), "2") { }
                Spacer(Modifier.size(6.dp))
                // matchC appears six times, so the comparator meets equal entries, and sortedWith
                // is stable, so they keep their relative order. This call passes "user", the
                // string each list's first player carries, where the calls above pass "2".
                GameList(
                    mutableListOf(matchB, matchD, matchA, matchC, matchC, matchC, matchC, matchC, matchC)
                        .sortedWith(SCHEDULED),
                    "user"
                ) { }
                Spacer(Modifier.size(6.dp))
            }

            4 -> Column {
                // Counts grow from one to five digits (0, 10, 104, 1040, 10407), showing the card
                // at each width of number.
                GamesPlayedCard(count = 0)
                Spacer(Modifier.size(6.dp))
                GamesPlayedCard(count = 10)
                Spacer(Modifier.size(6.dp))
                GamesPlayedCard(count = 104)
                Spacer(Modifier.size(6.dp))
                GamesPlayedCard(count = 1040)
                Spacer(Modifier.size(6.dp))
                GamesPlayedCard(count = 10407)
            }

            5 -> Column(Modifier.padding(16.dp)) {
                Row {
                    // Inside the Row, weights 0.6 and 0.4 split the width left after the 8 dp
                    // spacer, giving the points card three parts to the games card's two.
                    PointsCard(Modifier.weight(0.6f), 3450)
                    Spacer(Modifier.size(8.dp))
                    GamesPlayedCard(Modifier.weight(0.4f), 0)
                }
                Spacer(Modifier.size(8.dp))
                // Passes the same nine numbers as branch 7, here shown beneath the two cards.
                ProfileStats(Modifier.fillMaxWidth(), 3000, 2, 1, 10, 120, 34, 2000, 40, 90)
            }

            6 -> Column {
                // Points grow from one to five digits, matching the range used for the games card
                // in branch 4.
                PointsCard(points = 0)
                Spacer(Modifier.size(6.dp))
                PointsCard(points = 10)
                Spacer(Modifier.size(6.dp))
                PointsCard(points = 100)
                Spacer(Modifier.size(6.dp))
                PointsCard(points = 1000)
                Spacer(Modifier.size(6.dp))
                PointsCard(points = 10000)
                Spacer(Modifier.size(6.dp))
            }

            7 -> Column {
                ProfileStats(
                    Modifier.padding(16.dp).fillMaxWidth(),
                    3000, 2, 1, 10, 120, 34, 2000, 40, 90
                )
                Spacer(Modifier.size(6.dp))
            }

            8 -> Column {
                // The four pairs cover a negative second value, a zero second value, a rise and a
                // fall between the two numbers.
                RatingChangeRow(Modifier.padding(16.dp).fillMaxWidth(), 0.0, -23.6)
                Spacer(Modifier.size(6.dp))
                RatingChangeRow(Modifier.padding(16.dp).fillMaxWidth(), 32.0, 0.0)
                Spacer(Modifier.size(6.dp))
                RatingChangeRow(Modifier.padding(16.dp).fillMaxWidth(), 34.7, 100.0)
                Spacer(Modifier.size(6.dp))
                RatingChangeRow(Modifier.padding(16.dp).fillMaxWidth(), 104.7, 45.0)
            }

            9 -> Column(Modifier.padding(16.dp)) {
                // Three-decimal values sit next to a row whose two numbers differ by only 0.3.
                RatingComparison(136.422, 142.313)
                Spacer(Modifier.size(8.dp))
                RatingChangeRow(Modifier.fillMaxWidth(), 132.4, 132.1)
            }

            10 -> Column {
                // Labels take ready-made strings, the same four values as the first numbers of
                // branch 8 (0, 32, 34.7, 104.7).
                RatingLabel(Modifier, "0")
                Spacer(Modifier.size(6.dp))
                RatingLabel(Modifier, "32")
                Spacer(Modifier.size(6.dp))
                RatingLabel(Modifier, "34.7")
                Spacer(Modifier.size(6.dp))
                RatingLabel(Modifier, "104.7")
            }

            11 -> Column {
                // Uses the same four strings as the labels, so badge and label can be compared
                // side by side.
                RatingBadge(Modifier, "0")
                Spacer(Modifier.size(6.dp))
                RatingBadge(Modifier, "32")
                Spacer(Modifier.size(6.dp))
                RatingBadge(Modifier, "34.7")
                Spacer(Modifier.size(6.dp))
                RatingBadge(Modifier, "104.7")
            }
        }
    }

    // Scales the first size to 72 %; the second one is ignored.
    operator fun invoke(first: Dp, second: Dp): Dp = first * 0.72f

    /**
     * Each property builds one instance when the companion is first used, and ids 0 to 11 map one
     * to one onto the when branches.
     */
    companion object {
        val LayoutSpacingPreview =
            PreviewComposableLambda(0)

        val IndicatorPreview =
            PreviewComposableLambda(1)

        val IconTextPreview =
            PreviewComposableLambda(2)

        val MessageListPreview =
            PreviewComposableLambda(3)

        val DividerSizesPreview =
            PreviewComposableLambda(4)

        val GradientButtonPreview =
            PreviewComposableLambda(5)

        val ShapeSizesPreview =
            PreviewComposableLambda(6)

        val SpacedCardPreview =
            PreviewComposableLambda(7)

        val ShapeDrawingPreview =
            PreviewComposableLambda(8)

        val ShapeOutlinePreview =
            PreviewComposableLambda(9)

        val TextLabelPreview =
            PreviewComposableLambda(10)

        val TextStylePreview =
            PreviewComposableLambda(11)

        /**
         * Id 12 has no branch, so calling this instance as a composable draws nothing; its two-Dp
         * invoke works as for any instance, turning 100.dp into 72.dp.
         */
        val DpScaleLambda =
            PreviewComposableLambda(12)
    }
}
