package app.ui3

import coroutines.CoroutineScope
import material.PanelState
import priority.MutatePriority

/**
 * Suspending body that calls [PanelState.update] on [controller] with
 * [MutatePriority.Default].
 */
class ControllerLaunch(@JvmField val controller: PanelState) {

    /**
     * The scope argument is ignored, and only the captured controller is used.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        controller.update(MutatePriority.Default)
    }
}
