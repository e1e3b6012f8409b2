/*
 * Holds reusable navigation-graph lambdas as companion values: a "debug" destination, single-top
 * options that pop back to "home", nullable string arguments, popUpTo settings and horizontal
 * slide transitions. Each slide transition reads its own offset lambda declared next to it. Every
 * offset lambda negates the full width it is given, so entering content starts one width to the
 * left and exiting content ends one width to the left. The values are plain lambdas with no shared
 * state, so they can be passed to graph builders in any order.
 */
package app.navigation

import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.composable

/**
 * Has no instance members; every value is reached through the companion.
 */
class NavigationActions {

    companion object {
        /**
         * Accepts any ActivityResult and does nothing with it.
         */
        val ignoreEvent: (ActivityResult) -> Unit = {}

        /**
         * Adds one composable destination with route "debug"; its content passes the animated
         * scope and the back-stack entry to ScreenTrackingLambda.DEBUG.
         */
        val debugGraph: NavGraphBuilder.() -> Unit = {
            composable("debug") { ScreenTrackingLambda.DEBUG(this, it) }
        }

        /**
         * Clears inclusive; singleTopToHomeOne passes this when it pops back to "home".
         */
        val keepHomeOnPopOne: PopUpToBuilder.() -> Unit = { inclusive = false }

        // Single-top navigation that pops back to "home" without removing it
        val singleTopToHomeOne: NavOptionsBuilder.() -> Unit = {
            launchSingleTop = true
            popUpTo("home", keepHomeOnPopOne)
        }

        // String argument with an empty default value
        val optionalStringArgumentOne: NavArgumentBuilder.() -> Unit = {
            type = NavType.StringType
            defaultValue = ""
            nullable = true
        }

        /**
         * Same settings as optionalStringArgumentOne: a string that may be null and falls back to
         * the empty string when the route leaves it out.
         */
        val optionalStringArgumentTwo: NavArgumentBuilder.() -> Unit = {
            type = NavType.StringType
            defaultValue = ""
            nullable = true
        }

        val keepHomeOnPopTwo: PopUpToBuilder.() -> Unit = { inclusive = false }

        /**
         * Same as singleTopToHomeOne, but it uses keepHomeOnPopTwo; "home" stays on the stack, and
         * a target already on top is reused rather than pushed again.
         */
        val singleTopToHomeTwo: NavOptionsBuilder.() -> Unit = {
            launchSingleTop = true
            popUpTo("home", keepHomeOnPopTwo)
        }

        /**
         * Given full width w, returns -w; with w = 1080, the entering content starts at x = -1080
         * and slides right to 0.
         */
        val forwardOffsetOne: (Int) -> Int = { -it }

        /**
         * Forward slides slide in and backward slides slide out, each over 200 ms.
         */
        val forwardSlideOne: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
            slideInHorizontally(tween(200), forwardOffsetOne)
        }

        val backwardOffsetOne: (Int) -> Int = { -it }

        /**
         * The negated target offset makes the exiting content leave toward the left, ending at x =
         * -1080 when the width is 1080.
         */
        val backwardSlideOne: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
            slideOutHorizontally(tween(200), backwardOffsetOne)
        }

        val forwardOffsetThree: (Int) -> Int = { -it }

        /**
         * Sets inclusive to true, the opposite of keepHomeOnPopOne.
         */
        val inclusivePopOne: PopUpToBuilder.() -> Unit = { inclusive = true }

        val forwardOffsetTwo: (Int) -> Int = { -it }

        val forwardSlideTwo: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
            slideInHorizontally(tween(200), forwardOffsetTwo)
        }

        val backwardOffsetTwo: (Int) -> Int = { -it }

        val backwardSlideTwo: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
            slideOutHorizontally(tween(200), backwardOffsetTwo)
        }

        val forwardSlideThree: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
            slideInHorizontally(tween(200), forwardOffsetThree)
        }

        val backwardOffsetThree: (Int) -> Int = { -it }

        val backwardSlideThree: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
            slideOutHorizontally(tween(200), backwardOffsetThree)
        }

        /**
         * Like inclusivePopOne: popping also removes the destination named in popUpTo.
         */
        val inclusivePopTwo: PopUpToBuilder.() -> Unit = { inclusive = true }

        val forwardOffsetFour: (Int) -> Int = { -it }

        val forwardSlideFour: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
            slideInHorizontally(tween(200), forwardOffsetFour)
        }

        val backwardOffsetFour: (Int) -> Int = { -it }

        val backwardSlideFour: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
            slideOutHorizontally(tween(200), backwardOffsetFour)
        }

        val inclusivePopThree: PopUpToBuilder.() -> Unit = { inclusive = true }

        val inclusivePopFour: PopUpToBuilder.() -> Unit = { inclusive = true }

        val forwardOffsetFive: (Int) -> Int = { -it }

        val forwardSlideFive: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
            slideInHorizontally(tween(200), forwardOffsetFive)
        }
    }
}
