/*
 * Decides whether the bottom navigation bar is shown for the current destination, and draws it
 * when it is. NavHostContent checks the destination's route against the prefixes in navItems and
 * returns early on a match. Otherwise it builds three bar items and hands each one to
 * BottomBarItem with its own click callback. BottomBarItem works out whether the item is selected
 * from the destination hierarchy and wraps it as an intro-showcase target. NavIcon and NavLabel
 * draw each item's icon and its text.
 */
package app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.canopas.lib.showcase.IntroShowcase
import app.state.NavHostState
import app.lambdas.ShowcaseTip

object HomeScreens {
    /**
     * Routes on which the bar is hidden. They are matched by prefix with startsWith, so a route
     * that adds arguments after one of these still matches, and the order of the list does not
     * change the result.
     */
    val navItems = listOf(
        LoginRoute.INSTANCE, SignupRoute.INSTANCE, ForgotPasswordRoute.INSTANCE,

        LocalX01RulesRoute, OnlineX01RulesRoute, OnlineCricketRulesRoute, LocalCricketRulesRoute,
        LocalX01ReadyRoute, LocalCricketReadyRoute, OnlineReadyRoute.INSTANCE,

        OnlineX01PlayRoute.INSTANCE, OnlineCricketPlayRoute, LocalX01PlayRoute.INSTANCE
    )

    @Composable
    fun NavHostContent(
        currentDestination: NavDestination?,
        state: NavHostState,
        onHomeClick: () -> Unit,
        onStatisticsClick: () -> Unit,
        onOnlineClick: () -> Unit,
        onCricketClick: () -> Unit,
        onCreateClick: () -> Unit,
    ){
        // No bar without a route, or on a route that starts with one of navItems
        val isAnyRoute =
            currentDestination?.route?.let { dest ->
                navItems.any { navItem ->
                    dest.startsWith(navItem.route)
                }
            } ?: true

        // An early return emits nothing, so the caller's bottom-bar slot stays empty on these
        // routes.
        if (isAnyRoute) return

        // remember keeps the same list across recompositions, and its order sets the order of the
        // items from left to right.
        val navBarItems = remember { listOf(
            HomeNavBarItem.INSTANCE, OnlineNavBarItem.INSTANCE, StatisticsNavBarItem.INSTANCE
        ) }

        // The bar can be at most 116dp tall, however large its content would make it.
        NavigationBar(
            modifier = Modifier.heightIn(max = 116.dp),
            containerColor = MaterialTheme.colorScheme.secondaryContainer
        ) {
            // this is the NavigationBar's RowScope. It is passed down so that BottomBarItem can
            // call NavigationBarItem, which is an extension on RowScope.
            navBarItems.forEach { navBarItem ->
                BottomBarItem(
                    scope = this,
                    item = navBarItem,
                    currentDestination = currentDestination,
                    state = state,
                    onClick = when (navBarItem) {
                        // NavBarItem is not sealed, so the Online item takes the else branch.
                        HomeNavBarItem.INSTANCE -> onHomeClick
                        StatisticsNavBarItem.INSTANCE -> onStatisticsClick
                        else -> onOnlineClick
                    }
                )
            }
        }
    }

    @Composable
    fun BottomBarItem(scope: RowScope, item: NavBarItem, currentDestination: NavDestination?, state: NavHostState, onClick: () -> Unit) {
        // hierarchy walks from the destination up through its parent graphs. A null destination
        // gives false, so no item is selected.
        val selected =
            when (item) {
                // Home is also selected when any ancestor is "x01NavGraph" or "cricketNavGraph",
                // so it stays highlighted anywhere inside those nested graphs.
                HomeNavBarItem.INSTANCE -> {
                    currentDestination?.hierarchy?.any { destination ->
                        destination.route == item.route || destination.route == "x01NavGraph" || destination.route == "cricketNavGraph"
                    } ?: false
                }
                else -> {
                    currentDestination?.hierarchy?.any { destination ->
                        destination.route == item.route
                    } ?: false
                }
            }

        // Destructures this item's showcase position and tip text from HomeTips.
        val (tipIndex, tipText) = HomeTips.of(item)
        IntroShowcase(
            showIntroShowCase = state.selected,
            dismissOnClickOutside = state.enabled,
            onShowCaseCompleted = state.interactionSource,
            state = state.ripple,
            content = {
                with(scope) {
                    // with(scope) puts RowScope on top of the showcase scope that IntroShowcase
                    // gives its content, so both NavigationBarItem and introShowCaseTarget can be
                    // called here.
                    NavigationBarItem(
                        selected = selected,
                        onClick = onClick,
                        modifier = Modifier.introShowCaseTarget(tipIndex, HomeTips.style) { ShowcaseTip(tipText) },
                        icon = { NavIcon(item = item, selected = selected) },
                        label = { NavLabel(item = item) }
                    )
                }
            }
        )
    }

    @Composable
    fun NavIcon(item: NavBarItem, selected: Boolean) {
        // The painter is badgeCount only when the item is selected and badgeCount is not null. In
        // every other case it is iconResId. The Online icon is drawn at 27dp and all others at
        // 24dp.
        Icon(
            painter = painterResource(if (selected && item.badgeCount != null) item.badgeCount else item.iconResId),
            contentDescription = stringResource(id = item.descriptionResId),
            modifier = Modifier.size(if (item is OnlineNavBarItem) 27.dp else 24.dp)
        )
    }

    @Composable
    fun NavLabel(item: NavBarItem) {
        // Keeps the labelSmall style but fixes the font size at 10sp.
        Text(
            text = stringResource(id = item.titleResId),
            style = MaterialTheme.typography.labelSmall.copy(fontSize = 10.sp)
        )
    }
}
