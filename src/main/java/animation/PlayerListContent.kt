/*
 * A composable that builds fixed scoreboard state and hands it, with fixed sizes and mapper
 * callbacks, to showScoreboard. The state is a remembered turn index, turn count and mode flag,
 * two players (a guest and a bot), and one cricket segment map per player. The counter and
 * dispatch callbacks are also remembered, so across recompositions they keep pointing at the same
 * state objects.
 */
package animation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.account.GuestUser
import app.account.Player
import app.cricket.CricketScoreSegment2
import app.darts.ScoreSegment
import app.darts.numpad.CounterStepLambda
import app.dispatch.DispatchThunk
import app.ui.helpers.PlayerEvent
import darts.model.BotPlayer

val PlayerListContent: @Composable () -> Unit = {
    Column(modifier = Modifier.fillMaxWidth()) {
        // These are remembered so they survive recomposition; turnIndex starts at 0 and turnCount
        // at 10.
        val turnIndex = remember { mutableIntStateOf(0) }
        val turnCount = remember { mutableIntStateOf(10) }
        val extraMode = remember { mutableStateOf(true) }

        val brasaTor = PlayerEvent.current()
        val playerList = listOf<Player>(GuestUser(4, "1", "Player 1"), BotPlayer(0, 3, 0))
        // This list is rebuilt on every recomposition. Each player gets an identical map keyed by
        // segment number, with 25 for the bull, and only segment 15 is flagged true, with value
        // 10.
        val stateList = mutableListOf<Map<Int, CricketScoreSegment2>>().apply {
            repeat(playerList.size) { add(mapOf(
                20 to CricketScoreSegment2(ScoreSegment.TWENTY, false, 14),
                19 to CricketScoreSegment2(ScoreSegment.NINETEEN, false, 14),
                18 to CricketScoreSegment2(ScoreSegment.EIGHTEEN, false, 14),
                17 to CricketScoreSegment2(ScoreSegment.SEVENTEEN, false, 14),
                16 to CricketScoreSegment2(ScoreSegment.SIXTEEN, false, 14),
                15 to CricketScoreSegment2(ScoreSegment.FIFTEEN, true, 10),
                25 to CricketScoreSegment2(ScoreSegment.BULL, false, 14)
            ))}
        }

        val headerRowHeaderToggle = remember { CounterStepLambda(turnIndex, 3) }
        val headerBottomSeparator = remember { DispatchThunk(extraMode, turnCount, turnIndex, 29) }

        showScoreboard(
            brasaTor.extraStatFlags,
            playerList,
            extraMode.value,
            120,
            8,
            headerRowHeaderToggle,
            headerBottomSeparator,
            IndexMapper.ZERO,
            IndexMapper.ONE,
            2,
            playerList[1],
            1,
            stateList,
            IndexMapper.TWO,
            0,
            listOf(120, 0, 12, 16),
            12,
            3
        )
    }
}
