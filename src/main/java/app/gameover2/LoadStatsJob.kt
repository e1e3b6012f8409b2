/*
 * Copies the stats fetched from fileStore into statsState.
 */
package app.gameover2

import com.brasator.presentation.online.gameover.OnlineGameOverViewModel

private suspend fun OnlineGameOverViewModel.loadStats() {
    statsState.value = fileStore.fetchStats()
}
