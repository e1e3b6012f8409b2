package app.navigation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * SlotLambda3's five intro-showcase target contents, moved out of SlotLambda3.kt and left out of the
 * build: each calls a shrunk tip composable (io.ktor.utils.io.y_2.b, c, d, i, e) that names no class
 * of the tree, and nothing tells which tip each one shows.
 */
object SlotLambda3IntroTargets {
    val firstIntroTargetContent: @Composable BoxScope.() -> Unit = {
        io.ktor.utils.io.y_2.b()
    }

    val secondIntroTargetContent: @Composable BoxScope.() -> Unit = {
        io.ktor.utils.io.y_2.c()
    }

    val thirdIntroTargetContent: @Composable BoxScope.() -> Unit = {
        io.ktor.utils.io.y_2.d()
    }

    val fourthIntroTargetContent: @Composable BoxScope.() -> Unit = {
        io.ktor.utils.io.y_2.i()
    }

    val fifthIntroTargetContent: @Composable BoxScope.() -> Unit = {
        io.ktor.utils.io.y_2.e()
    }
}
