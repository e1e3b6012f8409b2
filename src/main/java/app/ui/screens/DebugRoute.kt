package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.debug.DebugAction
import app.debug.DebugLaunchAction
import app.di.hiltViewModel
import com.brasator.presentation.debug.DebugViewModel

/** The debug destination: one button for each thing DebugViewModel's services can do. */
@Composable
fun DebugRoute() {
    val viewModel: DebugViewModel = hiltViewModel()
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(onClick = DebugLaunchAction(scope, viewModel, 0)) { Text("Print user") }
        Button(onClick = DebugLaunchAction(scope, viewModel, 1)) { Text("Print streak") }
        Button(onClick = DebugLaunchAction(scope, viewModel, 2)) { Text("Check streak reset") }
        Button(onClick = DebugAction(viewModel, 0)) { Text("Delete game sessions") }
        Button(onClick = DebugAction(viewModel, 1)) { Text("Last day reminder in 10 s") }
        Button(onClick = DebugAction(viewModel, 2)) { Text("Streak pause reminder in 10 s") }
    }
}
