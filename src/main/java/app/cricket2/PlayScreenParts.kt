package app.cricket2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.brasator.R

/**
 * Leaving a game: registers the exit action with the top bar's back button and runs it on the
 * system back press.
 */
@Composable
fun GameExitHandler(register: (() -> Unit) -> Unit, onExit: () -> Unit) {
    LaunchedEffect(Unit) { register(onExit) }
    BackHandler { onExit() }
}

/** Shown when a game could not be loaded or saved. */
@Composable
fun ErrorMessage() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.cricket_error))
    }
}
