/*
 * Holds composable lambdas that each draw one screen or component with fixed arguments and no-op
 * callbacks, as previews or reusable content. Several of them build a Scaffold or drawer from slot
 * lambdas kept in separate slot objects. The lambdas share no state, and each one remembers its
 * own showcase, drawer or coroutine state when it runs.
 */
package app.navigation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.home.HomeScreen
import app.account.Player
import app.player.PlayerScreen
import app.showcase.rememberShowcaseState
import app.state.NavHostState
import kotlinx.coroutines.flow.flow

object ScreenLambda2 {
    /**
     * The destination is null, so the route check yields true and NavHostContent returns at once,
     * which means this preview draws no bar.
     */
    val navHostContentPreview: @Composable () -> Unit = {
        val showcaseState = rememberShowcaseState()
        HomeScreens.NavHostContent(null, NavHostState(false, showcaseState, {}, true), {}, {}, {}, {}, {})
    }

    /**
     * The bar and the body both come from BottomBarScaffoldSlots, so changing those slots changes
     * this preview too.
     */
    val bottomBarScaffoldPreview: @Composable () -> Unit = {
        Scaffold(
            bottomBar = BottomBarScaffoldSlots.bottomBar,
            content = BottomBarScaffoldSlots.content
        )
    }

    val iconTitleRow: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon and the text both use onSecondaryContainer, so they share one colour. The
            // icon gets 4dp of start padding and is fixed at 24dp.
            Icon(
                painterResource(2131165386),
                stringResource(2131821150),
                Modifier.padding(start = 4.dp).size(24.dp),
                tint = MaterialTheme.colorScheme.onSecondaryContainer
            )
            Text(
                stringResource(2131821149),
                Modifier.padding(horizontal = 8.dp),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.displaySmall
            )
        }
    }

    /**
     * ActionContent is drawn with a click that does nothing.
     */
    val actionContentPreview: @Composable () -> Unit = {
        ActionContent(onClick = {})
    }

    val fabScaffoldPreview: @Composable () -> Unit = {
        Scaffold(
            floatingActionButton = FabScaffoldSlots.floatingActionButton,
            content = FabScaffoldSlots.content
        )
    }

    val firstTintedIcon: @Composable () -> Unit = {
        Icon(
            painterResource(2131165535),
            stringResource(2131820747),
            tint = MaterialTheme.colorScheme.onBackground
        )
    }

    /**
     * The screen receives a fixed Player, and a flow that completes without emitting anything, so
     * nothing collected from it ever arrives.
     */
    val userScreenPreview: @Composable () -> Unit = {
        PlayerScreen(
            Player("", "sam", null, false),
            {}, {}, flow { }, {}, {}, {}, false, {}, {}, {}, {}, {}, {}
        )
    }

    val contentScaffoldPreview: @Composable () -> Unit = {
        Scaffold(content = DrawerPreviewSlots.scaffoldContent)
    }

    /**
     * The drawer state starts as Open, so the drawer content is visible on first composition
     * without any gesture.
     */
    val navigationDrawerPreview: @Composable () -> Unit = {
        val drawerState = rememberDrawerState(DrawerValue.Open)
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        ModalNavigationDrawer(
            drawerContent = DrawerPreviewSlots.drawerContent,
            drawerState = drawerState,
            content = DrawerPreviewSlots.content
        )
    }

    val secondTintedIcon: @Composable () -> Unit = {
        Icon(
            painterResource(2131165473),
            stringResource(2131820813),
            tint = MaterialTheme.colorScheme.onBackground
        )
    }

    val topBarScaffoldPreview: @Composable () -> Unit = {
        Scaffold(
            topBar = TopBarScaffoldSlots.alternateTopBar,
            content = TopBarScaffoldSlots.alternateContent
        )
    }

    /**
     * With no tint argument, Icon falls back to its default content colour.
     */
    val defaultTintIcon: @Composable () -> Unit = {
        Icon(painterResource(2131165581), stringResource(2131820805))
    }

    /**
     * Uses the two-argument NavHostState constructor, unlike the four-argument one in
     * secondHomePreview.
     */
    val homePreview: @Composable () -> Unit = {
        val state = NavHostState(rememberShowcaseState(), {})
        HomeScreen("home", false, {}, {}, false, 10, 3, 3, 0.0, false, {}, state)
    }

    val secondTopBarScaffoldPreview: @Composable () -> Unit = {
        Scaffold(
            topBar = TopBarScaffoldSlots.topBar,
            content = TopBarScaffoldSlots.content
        )
    }

    /**
     * Differs from homePreview in the fifth argument, true instead of false, and the ninth, 35.4
     * instead of 0.0, together with the four-argument state.
     */
    val secondHomePreview: @Composable () -> Unit = {
        val state = NavHostState(false, rememberShowcaseState(), {}, true)
        HomeScreen("home", false, {}, {}, true, 10, 3, 3, 35.4, false, {}, state)
    }
}
