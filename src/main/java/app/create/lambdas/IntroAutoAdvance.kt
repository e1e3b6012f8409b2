/*
 * Suspending block that activates controller first, then collects emitter into a SwitchLambda
 * built from onShow, 17 and onDismiss.
 */
package app.create.lambdas

import D.SwitchLambda
import g0.FocusController
import ia.CoroutineScope
import la.Flow

class IntroAutoAdvance(
    val controller: FocusController, val emitter: Flow<Any?>,
    val onShow: () -> Unit, val onDismiss: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.activate()
        emitter.collect(SwitchLambda(onShow, 17, onDismiss))
    }
}
