/*
 * Calls r1_2.d on screenContent with the shared unitLambda and 13.
 */
package app.picker

import t.r1_2
import u0.E_2

suspend fun resetCoroutine(screenContent: E_2) {
    r1_2.d(screenContent, SwitchLambda.unitLambda, null, null, 13)
}
