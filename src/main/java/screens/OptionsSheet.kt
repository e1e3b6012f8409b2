package screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.darts.numpad.ModalSheetContent

/**
 * The darts-used / checkout-attempts sheet of a typed visit of [score]. The darts used (three at
 * first) are asked only when [showDartsUsed]; at least [minDarts] can finish. The checkout
 * attempts start at [minAttempts] and go up to [maxAttempts]. Confirm hands (score, darts,
 * attempts) to [onConfirm]; [onDismiss] closes the sheet without a visit.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionsSheet(
    score: Int,
    showDartsUsed: Boolean,
    minDarts: Int,
    minAttempts: Int,
    maxAttempts: Int,
    onConfirm: (Int, Int, Int) -> Unit,
    onDismiss: () -> Unit = {},
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val darts = remember { mutableIntStateOf(3) }
    val attempts = remember { mutableIntStateOf(minAttempts) }
    // The sheet's texts are drawn in the background colour, so the sheet takes the colour drawn on it.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.onBackground,
        contentColor = MaterialTheme.colorScheme.background,
    ) {
        ModalSheetContent(
            1f, showDartsUsed, minDarts, darts, attempts, minAttempts, maxAttempts, onConfirm, score, scope, sheetState,
        )
    }
}
