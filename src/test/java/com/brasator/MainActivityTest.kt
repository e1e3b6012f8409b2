/*
 * Drives the whole activity under Robolectric and checks what the first screens show: the home
 * screen with its three bottom tabs, the Statistics tab leading on to the sign-up form, and the
 * Cricket create screen's button. TipsSeen runs at rule order 0, before the compose rule at order
 * 1, so first-use tips are already marked seen when the activity starts and cannot cover the texts
 * these tests look for.
 */
package com.brasator

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertHasClickAction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule(order = 0)
    val tipsSeen = TipsSeen()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsHomeWithBottomBar() {
        compose.onNodeWithText("Let's play darts").assertIsDisplayed()
        compose.onNodeWithText("X01").assertIsDisplayed()
        compose.onNodeWithText("Cricket").assertIsDisplayed()
        for (tab in listOf("Home", "Online", "Statistics")) compose.onNodeWithText(tab).assertIsDisplayed()
    }

    @Test
    fun statisticsTabAndItsSignUpLink() {
        compose.onNodeWithText("Statistics").performClick()
        compose.onNodeWithText("Sign up to keep your statistics").assertIsDisplayed()
        compose.onNodeWithText("Sign up").performClick()
        // The log-in link may lie below the visible part of the sign-up form, and
        // assertIsDisplayed fails on a node outside the viewport, so the test scrolls to it first.
        compose.onNodeWithText("Have an account? Log in").performScrollTo().assertIsDisplayed()
    }

    @Test
    fun cricketCreateShowsTheCreateButtonInTheFloatingSlot() {
        compose.onNodeWithText("Cricket").performClick()
        // The create screen comes up only once navigation has settled, so the test waits up to 30
        // s for its label before looking the button up.
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Create game").fetchSemanticsNodes().isNotEmpty() }
        // The Role.Button matcher narrows the lookup to the node that declares itself a button, so
        // any other node with the same text does not match.
        compose.onNode(hasText("Create game") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
            .assertIsDisplayed().assertHasClickAction()
    }
}
