package com.brasator

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navigation
import app.navigation.CricketNavGraphBuilder
import app.navigation.HomeScreens
import com.canopas.lib.showcase.rememberIntroShowcaseState
import app.state.NavHostState
import app.x01.ui.renderSectionHeader
import theme.AppTheme

/** The launcher activity: splash screen, then the scaffold with the bottom bar around the navigation host. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                val navController = rememberNavController()
                val backStackEntry by navController.currentBackStackEntryAsState()
                val showcase = NavHostState(false, rememberIntroShowcaseState(), {}, true)
                // The create screens register their create action here; the scaffold's button runs it.
                val createAction = remember { mutableStateOf({}) }
                val scope = rememberCoroutineScope()
                Scaffold(
                    bottomBar = {
                        HomeScreens.NavHostContent(
                            backStackEntry?.destination, showcase,
                            { navController.navigate("homeNav") }, {}, {}, {}, {},
                        )
                    },
                    floatingActionButton = {
                        if (backStackEntry?.destination?.route == "localCricketCreate") {
                            ExtendedFloatingActionButton({ createAction.value() }) { Text(stringResource(R.string.create_game)) }
                        }
                    },
                ) { padding ->
                    NavHost(navController, startDestination = "homeNav", modifier = Modifier.padding(padding)) {
                        navigation(startDestination = "home", route = "homeNav") {
                            composable("home") { renderSectionHeader({}, { navController.navigate("cricketNavGraph") }) }
                        }
                        // Until NavHostBuilder compiles (issue 5), the cricket graph is joined here.
                        navigation(startDestination = "localCricketCreate", route = "cricketNavGraph") {
                            CricketNavGraphBuilder(
                                { createAction.value = it }, {}, navController, { false }, scope,
                                mutableStateOf(false), { false }, mutableStateOf(false),
                            ).invoke(this)
                        }
                    }
                }
            }
        }
    }
}
