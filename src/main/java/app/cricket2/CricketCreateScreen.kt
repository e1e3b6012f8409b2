package app.cricket2

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.cricket.create.CricketConfigSaver
import app.cricket.create.CricketGameCreator
import app.cricket.create.PlayerIdSyncCoroutine
import app.cricket.create.Success
import com.brasator.presentation.local.cricket.create.LocalCricketCreateViewModel
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import kotlinx.coroutines.launch
import com.brasator.R

/**
 * The local cricket create destination: the players and the cricket settings. The scaffold's
 * create button runs the action registered through setCricketCreateScreenFABOnClick; once the game
 * is saved its play screen opens through onGameCreated.
 */
class CricketCreateScreen(
    val onNavigateToAuth: () -> Unit,
    val onSignedIn: () -> Unit,
    val onBack: () -> Unit,
    val onGameCreated: (String) -> Unit,
    val setCricketCreateScreenFABOnClick: (() -> Unit) -> Unit,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LaunchedEffect(entry) {
            val analytics = Firebase.analytics
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param("screen_name", "localCricketCreate")
                param("screen_class", "MainActivity")
            }
        }
        val model: LocalCricketCreateViewModel = hiltViewModel()
        val uiState = model.uiState.collectAsState()
        BackHandler(false) { onBack() }
        val context = LocalContext.current
        val noPlayersMessage = stringResource(R.string.x01_create_no_players)
        // Keyed on Unit, so the create action is registered once.
        LaunchedEffect(Unit) {
            setCricketCreateScreenFABOnClick {
                // With no players, only the toast is shown and nothing is saved or created.
                if (model.turnHandler.playerList.users.isEmpty()) {
                    Toast.makeText(context, noPlayersMessage, Toast.LENGTH_SHORT).show()
                } else {
                    // Config and players are saved before any game is created.
                    model.reducer.scope.launch { CricketConfigSaver(model.reducer).save() }
                    model.viewModelScope.launch { PlayerIdSyncCoroutine(model.turnHandler).sync() }
                    // A game is created only while the state is Success and no game exists yet,
                    // so repeated taps do not create a second one.
                    val success = model.uiState.value
                    if (success is Success && success.createdGameId == null) {
                        model.viewModelScope.launch { CricketGameCreator(model).create() }
                    }
                }
            }
        }
        // A created game opens its play screen; the state then returns to ready, so coming back
        // here creates a new game.
        val createdGameId = (uiState.value as? Success)?.createdGameId
        LaunchedEffect(createdGameId) {
            if (createdGameId != null) {
                onGameCreated(createdGameId)
                CricketCreateClickHandler(model).invoke()
            }
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp).verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.size(12.dp))
            CricketPlayerList(model.turnHandler)
            Spacer(Modifier.size(12.dp))
            CricketCreateOptions(
                model.reducer.configState.value,
                model.reducer.isCricketRulesExpanded.value,
                model.reducer::handleEvent,
            )
        }
    }
}
