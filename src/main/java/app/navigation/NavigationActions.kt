package app.navigation

import e.a_2
import io.ktor.utils.io.p_2
import m2.B_2
import m2.I
import m2.Q_2
import m2.V_2
import m2.g_2
import p.l_2
import p.y_2
import q.e_2

class NavigationActions {

    companion object {
        /**
         * Accepts any a_2 and does nothing with it.
         */
        val ignoreEvent: (a_2) -> Unit = {}

        /**
         * Adds the "debug" destination, drawn by DebugRouteContent.content.
         */
        val debugGraph: B_2.() -> Unit = {
            p_2.h(this, "debug", null, null, null, null, DebugRouteContent.content, 254)
        }

        /**
         * Clears a; singleTopToHomeOne passes this when it pops back to "home".
         */
        val keepHomeOnPopOne: V_2.() -> Unit = { a = false }

        // Single-top navigation that pops back to "home" without removing it
        val singleTopToHomeOne: I.() -> Unit = {
            b = true
            b("home", keepHomeOnPopOne)
        }

        // String argument with an empty default value
        val optionalStringArgumentOne: g_2.() -> Unit = {
            a.c = Q_2.j
            a.d = ""
            a.b = true
        }

        /**
         * Same settings as optionalStringArgumentOne, held as a separate value.
         */
        val optionalStringArgumentTwo: g_2.() -> Unit = {
            a.c = Q_2.j
            a.d = ""
            a.b = true
        }

        val keepHomeOnPopTwo: V_2.() -> Unit = { a = false }

        /**
         * Same as singleTopToHomeOne, but paired with keepHomeOnPopTwo.
         */
        val singleTopToHomeTwo: I.() -> Unit = {
            b = true
            b("home", keepHomeOnPopTwo)
        }

        /**
         * Negates its input: 300 gives -300.
         */
        val forwardOffsetOne: (Int) -> Int = { -it }

        /**
         * Forward slides call y_2.h and backward slides call y_2.i; every slide passes identical
         * e_2.o arguments.
         */
        val forwardSlideOne: l_2<*>.() -> Any = {
            y_2.h(e_2.o(200, 0, null, 6), forwardOffsetOne)
        }

        val backwardOffsetOne: (Int) -> Int = { -it }

        val backwardSlideOne: l_2<*>.() -> Any = {
            y_2.i(e_2.o(200, 0, null, 6), backwardOffsetOne)
        }

        val forwardOffsetThree: (Int) -> Int = { -it }

        /**
         * Sets a to true, the opposite of keepHomeOnPopOne.
         */
        val inclusivePopOne: V_2.() -> Unit = { a = true }

        val forwardOffsetTwo: (Int) -> Int = { -it }

        val forwardSlideTwo: l_2<*>.() -> Any = {
            y_2.h(e_2.o(200, 0, null, 6), forwardOffsetTwo)
        }

        val backwardOffsetTwo: (Int) -> Int = { -it }

        val backwardSlideTwo: l_2<*>.() -> Any = {
            y_2.i(e_2.o(200, 0, null, 6), backwardOffsetTwo)
        }

        val forwardSlideThree: l_2<*>.() -> Any = {
            y_2.h(e_2.o(200, 0, null, 6), forwardOffsetThree)
        }

        val backwardOffsetThree: (Int) -> Int = { -it }

        val backwardSlideThree: l_2<*>.() -> Any = {
            y_2.i(e_2.o(200, 0, null, 6), backwardOffsetThree)
        }

        val inclusivePopTwo: V_2.() -> Unit = { a = true }

        val forwardOffsetFour: (Int) -> Int = { -it }

        val forwardSlideFour: l_2<*>.() -> Any = {
            y_2.h(e_2.o(200, 0, null, 6), forwardOffsetFour)
        }

        val backwardOffsetFour: (Int) -> Int = { -it }

        val backwardSlideFour: l_2<*>.() -> Any = {
            y_2.i(e_2.o(200, 0, null, 6), backwardOffsetFour)
        }

        val inclusivePopThree: V_2.() -> Unit = { a = true }

        val inclusivePopFour: V_2.() -> Unit = { a = true }

        val forwardOffsetFive: (Int) -> Int = { -it }

        val forwardSlideFive: l_2<*>.() -> Any = {
            y_2.h(e_2.o(200, 0, null, 6), forwardOffsetFive)
        }
    }
}
