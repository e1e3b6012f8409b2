/*
 * A single Lambda class stands in for many small navigation configuration blocks, and caseId
 * chooses the behaviour on each call. Depending on the case, it returns an enter or exit
 * transition, sets a PopUpToBuilder to inclusive, makes a NavOptionsBuilder launch single-top and
 * pop up to lorviNor, sets an argument type, or sets a deep link's uriPattern. The companion holds
 * one shared instance for each case from 0 to 15. The navigate cases reach their pop-up blocks
 * through those instances, so each pairing is fixed by the companion field that the case names.
 */
package app.navigation

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import app.cricket2.CricketNavigation

/**
 * arity is only passed on to Lambda. Every companion instance uses 1, which matches the single
 * parameter of invoke.
 */
class NavConfigLambda(arity: Int, val caseId: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), (Any?) -> Any? {

    /**
     * The companion instances are cast to PopUpToBuilder.() -> Unit, which compiles to a
     * one-argument function, so the receiver arrives as p1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            // tween(2500) makes the fade last 2500 milliseconds. Case 12 builds the same
            // transition.
            0 -> return fadeIn(tween(2500))
            1 -> {
                val builder = p1 as PopUpToBuilder
                // Cases 1, 3, 7, 9, 13 and 15 all just set inclusive to true on a PopUpToBuilder.
                builder.inclusive = true
                return Unit
            }
            2 -> {
                val builder = p1 as NavOptionsBuilder
                builder.launchSingleTop = true
                // The pairings are 2 with 1, 4 with 3, 8 with 7, 10 with 9 and 14 with 13. Because
                // each paired block sets inclusive, the lorviNor entry itself is popped as well.
                builder.popUpTo("lorviNor", firstPopUpTo as PopUpToBuilder.() -> Unit)
                return Unit
            }
            3 -> {
                val builder = p1 as PopUpToBuilder
                builder.inclusive = true
                return Unit
            }
            4 -> {
                val builder = p1 as NavOptionsBuilder
                builder.launchSingleTop = true
                builder.popUpTo("lorviNor", secondPopUpTo as PopUpToBuilder.() -> Unit)
                return Unit
            }
            5 -> return CricketNavigation.enterTransition
            6 -> return CricketNavigation.exitTransition
            7 -> {
                val builder = p1 as PopUpToBuilder
                builder.inclusive = true
                return Unit
            }
            8 -> {
                val builder = p1 as NavOptionsBuilder
                builder.launchSingleTop = true
                builder.popUpTo("lorviNor", thirdPopUpTo as PopUpToBuilder.() -> Unit)
                return Unit
            }
            9 -> {
                val builder = p1 as PopUpToBuilder
                builder.inclusive = true
                return Unit
            }
            10 -> {
                val builder = p1 as NavOptionsBuilder
                builder.launchSingleTop = true
                builder.popUpTo("lorviNor", fourthPopUpTo as PopUpToBuilder.() -> Unit)
                return Unit
            }
            // Unlike the other cases, case 11 configures a navArgument and makes it a string.
            11 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                return Unit
            }
            12 -> return fadeIn(tween(2500))
            13 -> {
                val builder = p1 as PopUpToBuilder
                builder.inclusive = true
                return Unit
            }
            14 -> {
                val builder = p1 as NavOptionsBuilder
                builder.launchSingleTop = true
                builder.popUpTo("lorviNor", fifthPopUpTo as PopUpToBuilder.() -> Unit)
                return Unit
            }
            15 -> {
                val builder = p1 as PopUpToBuilder
                builder.inclusive = true
                return Unit
            }
            16 -> {
                val builder = p1 as NavDeepLinkDslBuilder
                // Cases 16 to 19 differ only in whether there is a slash before the query and a
                // trailing slash, which gives four pattern shapes. Any caseId not listed,
                // including a negative one, falls through to the last shape.
                builder.uriPattern = "https://scoring.example/index.php/reset-password?token={token}&tokenId={tokenId}"
                return Unit
            }
            17 -> {
                val builder = p1 as NavDeepLinkDslBuilder
                builder.uriPattern = "https://scoring.example/index.php/reset-password?token={token}&tokenId={tokenId}/"
                return Unit
            }
            18 -> {
                val builder = p1 as NavDeepLinkDslBuilder
                builder.uriPattern = "https://scoring.example/index.php/reset-password/?token={token}&tokenId={tokenId}"
                return Unit
            }
            else -> {
                val builder = p1 as NavDeepLinkDslBuilder
                builder.uriPattern = "https://scoring.example/index.php/reset-password/?token={token}&tokenId={tokenId}/"
                return Unit
            }
        }
    }

    /**
     * These are created once, when the companion initializes. The cases that refer to these fields
     * run only later, when invoke is called.
     */
    companion object {
        @JvmField
        val slowFadeTransition = NavConfigLambda(1, 0)
        @JvmField
        val firstPopUpTo = NavConfigLambda(1, 1)
        @JvmField
        val firstNavigateLorviNor = NavConfigLambda(1, 2)
        @JvmField
        val secondPopUpTo = NavConfigLambda(1, 3)
        @JvmField
        val secondNavigateLorviNor = NavConfigLambda(1, 4)
        @JvmField
        val enterTransition = NavConfigLambda(1, 5)
        @JvmField
        val exitTransition = NavConfigLambda(1, 6)
        @JvmField
        val thirdPopUpTo = NavConfigLambda(1, 7)
        @JvmField
        val thirdNavigateLorviNor = NavConfigLambda(1, 8)
        @JvmField
        val fourthPopUpTo = NavConfigLambda(1, 9)
        @JvmField
        val fourthNavigateLorviNor = NavConfigLambda(1, 10)
        @JvmField
        val navArgumentType = NavConfigLambda(1, 11)
        @JvmField
        val secondSlowFadeTransition = NavConfigLambda(1, 12)
        @JvmField
        val fifthPopUpTo = NavConfigLambda(1, 13)
        @JvmField
        val fifthNavigateLorviNor = NavConfigLambda(1, 14)
        @JvmField
        val sixthPopUpTo = NavConfigLambda(1, 15)
    }
}
