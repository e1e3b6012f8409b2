/*
 * Builds the checkout-details body of a modal sheet: a header, then an optional "darts used" row
 * tied to selectedState, then a "checkout attempts" row tied to otherState, then a full-width
 * confirm button. Each numbered button is highlighted when its state holds that button's number.
 * Its click lambda is remembered, so the same instance survives recomposition. Some buttons get
 * CounterActionLambda, which receives both states. The confirm button passes contentBuilder,
 * maxHeight, both states, the CoroutineScope and the SheetState to LaunchOrComposeLambda.
 */
package app.darts.numpad

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import screens.ActionButton
import widgets.FilledButton
import com.brasator.R

/**
 * contentPadding sets the width fraction of the inner column. mode decides which dart buttons
 * appear, and count and maxItems decide which attempt buttons appear.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.ModalSheetContent(
    contentPadding: Float,
    showActions: Boolean,
    mode: Int,
    selectedState: MutableIntState,
    otherState: MutableIntState,
    count: Int,
    maxItems: Int,
    contentBuilder: (Int, Int, Int) -> Unit,
    maxHeight: Int,
    sheetShape: CoroutineScope,
    scope: SheetState,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(16.dp)
                .fillMaxWidth(contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.align(Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_checkout),
                    contentDescription = stringResource(R.string.checkout_details),
                )
                Spacer(Modifier.size(4.dp))
                Text(
                    text = stringResource(R.string.checkout_details),
                    color = MaterialTheme.colorScheme.background,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            Spacer(Modifier.size(16.dp))
            // When showActions is false, the darts-used heading and buttons are skipped and the
            // sheet goes straight to checkout attempts.
            if (showActions) {
                Text(
                    text = stringResource(R.string.darts_used),
                    modifier = Modifier.align(Alignment.Start),
                    color = MaterialTheme.colorScheme.background,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(Modifier.size(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Button 1 appears only in mode 1, button 2 in every mode except 3, and button
                    // 3 always. For example, mode 2 shows buttons 2 and 3, and mode 3 shows only
                    // button 3.
                    if (mode == 1) {
                        val selected = selectedState.intValue == 1
                        // remember has no keys, so the lambda built on first composition is kept
                        // even if different state objects are passed later.
                        val onClick = remember { CounterActionLambda(selectedState, otherState, 0) }
                        ActionButton(1, selected, onClick)
                        Spacer(Modifier.size(4.dp))
                    }
                    if (mode != 3) {
                        val selected = selectedState.intValue == 2
                        val onClick = remember { CounterActionLambda(selectedState, otherState, 1) }
                        ActionButton(2, selected, onClick)
                        Spacer(Modifier.size(4.dp))
                    }
                    val selected = selectedState.intValue == 3
                    val onClick = remember { CounterStepLambda(selectedState, 0) }
                    ActionButton(3, selected, onClick)
                }
                Spacer(Modifier.size(16.dp))
            }
            Text(
                text = stringResource(R.string.checkout_attempts),
                modifier = Modifier.align(Alignment.Start),
                color = MaterialTheme.colorScheme.background,
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(Modifier.size(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Attempt 0 appears only when count is 0, and attempt 1 always appears. Attempt 2
                // needs maxItems above 1, and attempt 3 needs maxItems exactly 3, so maxItems 4
                // shows 1 and 2 but not 3.
                if (count == 0) {
                    val selected = otherState.intValue == 0
                    val onClick = remember { CounterStepLambda(otherState, 1) }
                    ActionButton(0, selected, onClick)
                }
                // This spacer sits outside the if, so a 4dp gap comes before button 1 even when
                // button 0 is absent.
                Spacer(Modifier.size(4.dp))
                val selected = otherState.intValue == 1
                val onClick = remember { CounterStepLambda(otherState, 2) }
                ActionButton(1, selected, onClick)
                Spacer(Modifier.size(4.dp))
                if (maxItems > 1) {
                    val selectedTwo = otherState.intValue == 2
                    val onClickTwo = remember { CounterActionLambda(otherState, selectedState, 2) }
                    ActionButton(2, selectedTwo, onClickTwo)
                    Spacer(Modifier.size(4.dp))
                }
                if (maxItems == 3) {
                    val selectedThree = otherState.intValue == 3
                    val onClickThree = remember { CounterActionLambda(otherState, selectedState, 3) }
                    ActionButton(3, selectedThree, onClickThree)
                }
            }
            Spacer(Modifier.size(24.dp))
            // Unlike the row lambdas, this click lambda is not remembered, so it is rebuilt on
            // every recomposition with the current arguments and a fixed 1.
            FilledButton(
                Modifier.fillMaxWidth(),
                Modifier.height(64.dp),
                MaterialTheme.colorScheme.secondaryContainer,
                MaterialTheme.colorScheme.onSecondaryContainer,
                onClick = LaunchOrComposeLambda(contentBuilder, maxHeight, sheetShape, selectedState, otherState, scope, 1),
                content = ModalSheetSingletons.buttonContent,
            )
            Spacer(Modifier.size(60.dp))
        }
    }
}
