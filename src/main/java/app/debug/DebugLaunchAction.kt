package app.debug

import com.brasator.presentation.debug.DebugViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DebugLaunchAction(
    val scope: CoroutineScope,
    val viewModel: DebugViewModel,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 prints the user, kind 1 its streak timestamps, and every other kind runs the
        // streak reset check.
        when (kind) {
            0 -> scope.launch { PrintUserAction(viewModel).invoke() }
            1 -> scope.launch { PrintStreakAction(viewModel.accountService.userFlow).invoke() }
            else -> scope.launch { viewModel.dailyStreakService.checkStreakReset() }
        }
    }
}
