/*
 * Holds slot lambdas for Scaffold bodies, a text-button label and a badge. The PaddingValues
 * bodies that draw nothing leave the Scaffold area empty.
 */
package app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.brasator.R

object SlotLambda3 {
    val firstEmptyContent: @Composable (PaddingValues) -> Unit = {}

    /**
     * Applying the Scaffold's inner padding first keeps the white box clear of the bars, and it
     * then fills the space that remains.
     */
    val paddedBackgroundContent: @Composable (PaddingValues) -> Unit = { padding ->
        Box(
            Modifier.padding(padding)
                .fillMaxSize()
                .background(Color.White)
        )
    }

    /**
     * The RowScope receiver fits a button's content slot. The label is drawn underlined with
     * titleLarge in onBackground.
     */
    val textButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.text_button_label),
            color = MaterialTheme.colorScheme.onBackground,
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.titleLarge
        )
    }

    val secondEmptyContent: @Composable (PaddingValues) -> Unit = {}

    val thirdEmptyContent: @Composable (PaddingValues) -> Unit = {}

    /**
     * The BoxScope receiver fits a badge slot. A Badge with no content draws only a small dot, and
     * the -4dp x offset moves it left.
     */
    val badgedBoxBadge: @Composable BoxScope.() -> Unit = {
        Badge(
            modifier = Modifier.offset(x = (-4).dp),
            containerColor = MaterialTheme.colorScheme.primary
        )
    }

    val fourthEmptyContent: @Composable (PaddingValues) -> Unit = {}
}
