package app.state

import com.canopas.lib.showcase.IntroShowcaseState

/**
 * The intro-showcase settings handed to the bottom bar's items: whether the showcase is shown
 * ([selected]), whether a tap outside dismisses it ([enabled]), what runs when it completes
 * ([interactionSource]) and its state ([ripple]).
 */
class NavHostState(
    val selected: Boolean,
    val ripple: IntroShowcaseState,
    val interactionSource: () -> Unit,
    val enabled: Boolean,
) {
    constructor(ripple: IntroShowcaseState, interactionSource: () -> Unit) : this(false, ripple, interactionSource, false)
}
