/*
 * Builds a localX01Play route from legs, sets, points, two modes, up to four player ids and an
 * online flag, then navigates to it.
 */
package app.navigation

import androidx.navigation.NavController
import kotlin.jvm.internal.Lambda

class X01PlayRouteBuilder(@JvmField val navigator: NavController) : Lambda<Unit>(10),
    (Int, Int, Int, String, String, String, String?, String?, String?, Boolean) -> Unit {
    override fun invoke(
        legs: Int,
        sets: Int,
        points: Int,
        legMode: String,
        setMode: String,
        p1Id: String,
        p2Id: String?,
        p3Id: String?,
        p4Id: String?,
        isOnline: Boolean
    ) {
        val route = buildString {
            append("localX01Play/")
            append(legs)
            append('/')
            append(sets)
            append('/')
            append(points)
            append('/')
            append(legMode)
            append('/')
            append(setMode)
            append('/')
            append(p1Id)
            // Null ids are appended as the text null, e.g. p2Id null gives ?X01_P2_ID=null.
            append("/?X01_P2_ID=")
            append(p2Id)
            append("&X01_P3_ID=")
            append(p3Id)
            append("&X01_P4_ID=")
            append(p4Id)
            append('/')
            append(isOnline)
        }
        // Null options navigates with defaults: nothing is popped and single top stays off.
        navigator.navigate(route, null)
    }
}
