package app.navigation

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import app.ui.layout.ConstraintLayout
import com.brasator.R

// Source form of MenuCardsKt.kt (left out as its twin): the scaffold's floating-button slot.

val DefaultSize = 48.dp

// Shows the hint card on the X01 create screen and the create button on the Cricket create screen;
// any other route, or a null destination, renders nothing.
@Composable
fun renderLocalItem(destination: NavDestination?, onHintClick: () -> Unit, onCreate: () -> Unit) {
    when {
        destination?.route?.startsWith("localX01Create") == true -> renderCard(onHintClick)
        destination?.route?.startsWith("localCricketCreate") == true -> {
            val action = remember(onCreate) { { onCreate() } }
            renderButton(onClick = action)
        }
    }
}

// The hint card's content: the X01 start action. (The recovered card sits in a TooltipHost driven by
// a HintState that nothing in the code builds, so the tooltip around it is not shown.)
@Composable
fun renderCard(action: () -> Unit) {
    ExtendedFloatingActionButton(onClick = action) { Text(stringResource(R.string.x01_start)) }
}

// The 170 dp 3D create button (the recovered buttons.ActionButton is app.ui.layout.ConstraintLayout).
// Its press is a pointer handler, so the node gets the button role and click action it stands for.
@Composable
fun renderButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    ConstraintLayout(
        Modifier.width(170.dp).semantics(mergeDescendants = true) {
            role = Role.Button
            onClick { onClick(); true }
        },
        modifier.height(DefaultSize),
        MaterialTheme.colorScheme.secondaryContainer,
        MaterialTheme.colorScheme.onSecondaryContainer,
        onClick = onClick,
        // The label fills the 170 dp, so the whole width is the button.
        content = { Text(stringResource(R.string.create_game), Modifier.fillMaxWidth(), textAlign = TextAlign.Center) },
    )
}
