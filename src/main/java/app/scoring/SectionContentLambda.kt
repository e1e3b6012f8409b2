/*
 * Calls ScreenHost.ScoreText with the captured title, elevation, colors, index and enabled values.
 * It passes P.d_2.b0(flagsPrimary or 1) and flagsSecondary as the two flag arguments and ignores
 * changed.
 */
package app.scoring

import app.ui.screens.ScreenHost

class SectionContentLambda(
    val title: String,
    val elevation: Float,
    val colors: w.Q_2,
    val index: Int,
    val enabled: Boolean,
    val flagsPrimary: Int,
    val flagsSecondary: Int
) : Function2<P.q_2, Int, Unit> {
    override fun invoke(composer: P.q_2, changed: Int) {
        val changedFlags = P.d_2.b0(flagsPrimary or 1)
        ScreenHost.ScoreText(
            title,
            elevation,
            colors,
            index,
            enabled,
            composer,
            changedFlags,
            flagsSecondary
        )
    }
}
