package app.navigation

// Waits for the given suspend action and raises the state flag when it reports true
suspend fun ia.E_2.frameAwaitCoroutine(
    frameAwaiter: M.r_2,
    frameState: P.Z_2
) {
    val didAwaitFrame = (frameAwaiter as suspend () -> Boolean)()
    // When the action returns false, frameState stays unchanged.
    if (didAwaitFrame) {
        w5.a_2.H(frameState, true)
    }
}
