// Stand-in for the intro-showcase library (com.canopas.lib.showcase), which no registry here serves:
// the members the app calls, written from its calls.
package com.canopas.lib.showcase.component

import androidx.compose.ui.graphics.Color

/** How one showcase target is drawn: the dimmed backdrop and the circle around the target. */
data class ShowcaseStyle(
    val backgroundAlpha: Float = 0.9f,
    val backgroundColor: Color = Color.Black,
    val targetCircleColor: Color = Color.White,
)
