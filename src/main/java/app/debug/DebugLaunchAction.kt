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
        // Kinds 0 and 1 both run the username check, and every other kind runs the streak reset
        // check.
        when (kind) {
            0 -> scope.launch { viewModel.accountService.checkUsername() }
            1 -> scope.launch { viewModel.accountService.checkUsername() }
            else -> scope.launch { viewModel.dailyStreakService.checkStreakReset() }
        }
    }
}
