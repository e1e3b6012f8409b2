package app.lambdas

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brasator.R

/**
 * Source form of IntroShowcaseTarget.kt: the tip drawn beside a showcase target. targetIntro tells
 * of the players panel of the X01 create screen (its empty targetOutro has no caller in the build).
 */
internal object IntroShowcaseTarget {
    val targetIntro: @Composable BoxScope.() -> Unit = { ShowcaseTip(R.string.tip_players) }
}

/** One tip: its text over the dimmed screen, and how to go on. */
@Composable
fun ShowcaseTip(@StringRes text: Int) {
    Column(Modifier.widthIn(max = 320.dp).padding(16.dp)) {
        Text(stringResource(text), color = MaterialTheme.colorScheme.surface, style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.tip_continue), color = MaterialTheme.colorScheme.surface, style = MaterialTheme.typography.bodySmall)
    }
}
