/*
 * Passes the user preferences dataStore to runInScope with an empty block.
 */
package app.gameover2

import app.streaks.ui.runInScope
import com.brasator.presentation.online.gameover.OnlineGameOverViewModel

private suspend fun OnlineGameOverViewModel.refresh() = runInScope(userPreferencesRepository.dataStore) { set ->
}
