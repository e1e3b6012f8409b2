package com.brasator

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.navigation.HomeScreens
import app.navigation.NavHostBuilder
import app.navigation.RouteRegistration
import com.canopas.lib.showcase.rememberIntroShowcaseState
import app.state.NavHostState
import icons.HeaderIcon
import sheet.SectionHeader
import theme.AppTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The launcher activity: splash screen, then the scaffold with the bottom bar around the navigation host. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // The streak reminders are set at each start, from the streak as it stands now.
        lifecycleScope.launch(Dispatchers.IO) { (application as DartsApplication).scheduleStreakReminders() }
        setContent {
            AppTheme {
                val navController = rememberNavController()
                val backStackEntry by navController.currentBackStackEntryAsState()
                val showcase = NavHostState(false, rememberIntroShowcaseState(), {}, true)
                val scope = rememberCoroutineScope()
                // Set by the game-over actions once a game has been played (read by the review prompt,
                // which is not in the build yet).
                val playedFlag = remember { mutableStateOf(false) }
                val reviewFlag = remember { mutableStateOf(false) }
                // The actions the create screens and the play screen register for the FAB and for back.
                var createAction by remember { mutableStateOf<(() -> Unit)?>(null) }
                var exitGameAction by remember { mutableStateOf<(() -> Unit)?>(null) }
                var rulesExpanded by remember { mutableStateOf(true) }
                val rules = SectionHeader(
                    stringResource(R.string.x01_rules), { rulesExpanded = !rulesExpanded },
                    HeaderIcon(R.drawable.ic_info_x01), rulesExpanded,
                )
                Scaffold(
                    floatingActionButton = {
                        if (backStackEntry?.destination?.route == "localX01Create") {
                            ExtendedFloatingActionButton(onClick = { createAction?.invoke() }) {
                                Text(stringResource(R.string.x01_start))
                            }
                        }
                        if (backStackEntry?.destination?.route == "localCricketCreate") {
                            ExtendedFloatingActionButton(onClick = { createAction?.invoke() }) {
                                Text(stringResource(R.string.create_game))
                            }
                        }
                    },
                    bottomBar = {
                        HomeScreens.NavHostContent(
                            backStackEntry?.destination, showcase,
                            RouteRegistration(navController, 27), RouteRegistration(navController, 29), RouteRegistration(navController, 28), {}, {},
                        )
                    },
                ) { padding ->
                    NavHost(navController, startDestination = "homeNav", modifier = Modifier.padding(padding)) {
                        NavHostBuilder(
                            navController, { createAction = it }, rules, { exitGameAction = it }, { true }, scope,
                            playedFlag, { false }, reviewFlag, { createAction = it }, { exitGameAction = it }, { exitGameAction = it },
                        )(this)
                    }
                }
            }
        }
    }
}
