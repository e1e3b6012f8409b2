/*
 * Collects session results from the repository and hands each one to `observeResult`, suspending
 * for as long as the collection runs.
 */
package lorvinor

import com.brasator.presentation.online.home.LorviNorScreenViewModel

suspend fun LorviNorScreenViewModel.loadAndCollect() {
    repository.observeSessions().collect { result -> observeResult(result) }
}
