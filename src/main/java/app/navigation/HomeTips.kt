package app.navigation

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.brasator.R
import com.canopas.lib.showcase.component.ShowcaseStyle
import theme.ColorTokens

/**
 * The home screen's first-use tips, shown while UserPreferences' shouldShowHomeScreenAppOnboarding
 * is set: their targets in the order they are shown (the bottom bar's tabs and the top bar's
 * streak; index 2 is the home card's, CardContentLambda, which stays out) and their texts.
 */
object HomeTips {
    const val HOME_TAB = 0
    const val ONLINE_TAB = 1
    const val STATISTICS_TAB = 3
    const val STREAK = 4

    /** The tip of a bottom bar item: its index and its text. */
    fun of(item: NavBarItem): Pair<Int, Int> = when (item) {
        HomeNavBarItem.INSTANCE -> HOME_TAB to R.string.tip_home_tab
        StatisticsNavBarItem.INSTANCE -> STATISTICS_TAB to R.string.tip_statistics_tab
        else -> ONLINE_TAB to R.string.tip_online_tab
    }

    val style: ShowcaseStyle
        @Composable get() = ShowcaseStyle(0.76f, MaterialTheme.colorScheme.onBackground, ColorTokens.showcaseTarget)
}
