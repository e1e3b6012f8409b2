/*
 * Passes the fixed value 0.99f to c on each graphics layer scope.
 */
package app.ui.layout

import i0.O_2
import kotlin.jvm.internal.Lambda

object GraphicsLayerScale : Lambda<Unit>(1), Function1<O_2, Unit> {

    override operator fun invoke(graphicsLayerScope: O_2) {
        graphicsLayerScope.c(0.99f)
    }
}
