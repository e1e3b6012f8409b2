package localcreate

import app.x01state.collectLastFiveGames
import com.brasator.presentation.local.x01.create.LocalX01CreateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The create screen's start task: it keeps the summary of the user's last five games up to date.
 * The continuation argument is the compiler's and is not used.
 */
class JoinProfilesTask(
    val viewModel: LocalX01CreateViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectLastFiveGames(viewModel)
}
