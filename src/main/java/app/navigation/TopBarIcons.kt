package app.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import com.brasator.R
import com.canopas.lib.showcase.IntroShowcaseScope
import app.lambdas.ShowcaseTip

/** The top bar's icon button on the play screens: the sound, off when [checked] (muted). */
fun iconButtonContent(checked: Boolean): @Composable () -> Unit = {
    Icon(
        if (checked) Icons.AutoMirrored.Filled.VolumeOff else Icons.AutoMirrored.Filled.VolumeUp,
        stringResource(R.string.top_bar_mute)
    )
}

/** The streak's flame, lit when [highlighted] (played today); the intro's streak tip points at it. */
fun countBadgeContent(count: Int, highlighted: Boolean): @Composable IntroShowcaseScope.() -> Unit = {
    Icon(
        painterResource(R.drawable.ic_streak_flame),
        stringResource(R.string.top_bar_streak),
        Modifier.size(20.dp).introShowCaseTarget(HomeTips.STREAK, HomeTips.style) { ShowcaseTip(R.string.tip_streak) },
        tint = if (highlighted) Color.Unspecified else MaterialTheme.colorScheme.outline
    )
}
