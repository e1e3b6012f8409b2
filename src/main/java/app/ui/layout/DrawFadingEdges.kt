/*
 * Draws the content first, and when scrollState.d.j() is above 0, overlays two two-colour
 * gradients. One runs from i0.v_2.f to R4.a_2.v near the top, and the other runs back the other
 * way, ending at bottom. The top gradient spans top to top plus min(B(topEdge), top). With top 10
 * and B(topEdge) 24 it covers 10..20; from top 24 on it is the full 24 long.
 */
package app.ui.layout

import A0.L_2
import androidx.lifecycle.N_2
import kotlin.jvm.internal.Lambda
import r.J0_2

class DrawFadingEdges(
    val scrollState: J0_2,
    val topEdge: Float,
    val bottomEdge: Float,
) : Lambda<Unit>(1), Function1<L_2, Unit> {

    override operator fun invoke(contentDrawScope: L_2) {
        contentDrawScope.c()
        val scroll = scrollState
        if (scroll.d.j() > 0) {
            val colorsLast = arrayOfNulls<i0.v_2>(2)
            val colorsFirst = arrayOfNulls<i0.v_2>(2)
            val outerColor = i0.v_2.f
            colorsFirst[0] = i0.v_2(outerColor)
            val edgeColor = R4.a_2.v
            colorsFirst[1] = i0.v_2(edgeColor)
            val firstList = D8.s_2.z0(colorsFirst)
            val scrollValue = scroll.a
            val top = scrollValue.j().toFloat()
            k0.d_2.E(
                contentDrawScope,
                N_2.o(firstList, top, Math.min(contentDrawScope.B(topEdge), top) + top),
                0L, 0L, 0.0f, null, 6, 62,
            )

            colorsLast[0] = i0.v_2(edgeColor)
            colorsLast[1] = i0.v_2(outerColor)
            val lastList = D8.s_2.z0(colorsLast)
            val bottom = h0.f_2.b(contentDrawScope.s.b()) - scroll.d.j() + scrollValue.j()
            val min = Math.min(contentDrawScope.B(bottomEdge), scroll.d.j().toFloat() - scrollValue.j())
            // When scroll.d.j() equals scrollValue.j(), min is 0 and the bottom gradient is
            // skipped. For example, if h0.f_2.b gives 800, with d 300, a 100 and B(bottomEdge) 24,
            // bottom is 600 and the gradient spans 576..600.
            if (min != 0.0f) {
                k0.d_2.E(
                    contentDrawScope,
                    N_2.o(lastList, bottom - min, bottom),
                    0L, 0L, 0.0f, null, 6, 62,
                )
            }
        }
    }
}
