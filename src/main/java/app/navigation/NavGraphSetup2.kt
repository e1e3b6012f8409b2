/*
 * Supplies shared builder blocks for Compose Navigation. Each of the 30 companion instances is an
 * arity-1 function fixed to one branch of invoke. A branch either sets argument types and
 * nullability, sets popUpTo inclusiveness or NavOptions, or returns an enter or exit transition.
 * Some branches chain to other instances: slideTransition takes its offset from negateOffset, and
 * each singleTopTo instance hands a keepCreate or popUpToInclusive instance to popUpTo. A branch
 * casts p1 to the builder type it expects, so passing an instance to the wrong kind of builder
 * throws ClassCastException.
 */
package app.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import kotlin.jvm.internal.Lambda

// Each shared instance runs the branch chosen by routeIndex.
class NavGraphSetup2(arity: Int, @JvmField val routeIndex: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (routeIndex) {
        // Turns a full width into its negative, e.g. 1080 becomes -1080, so the slide in branch 1
        // exits fully to the left.
        0 -> -(p1 as Number).toInt()
        // Animates over 200 ms; the cast lets the shared negateOffset instance serve as the offset
        // function.
        1 -> slideOutHorizontally(tween(200), negateOffset as (Int) -> Int)
        // Inclusive true makes popUpTo remove its target destination as well as everything above
        // it.
        2 -> {
            (p1 as PopUpToBuilder).inclusive = true
            Unit
        }
        3 -> {
            // A nullable string lets this optional argument be absent or null, unlike branch 11,
            // which leaves nullability at the builder default.
            val argument = p1 as NavArgumentBuilder
            argument.type = NavType.StringType
            argument.nullable = true
            Unit
        }
        4 -> {
            (p1 as NavArgumentBuilder).type = NavType.BoolType
            Unit
        }
        // Branches 5 and 6 turn off animation for entering and leaving.
        5 -> EnterTransition.None
        6 -> ExitTransition.None
        // Inclusive false keeps localX01Create itself on the stack; branches 9, 13 and 15 do the
        // same.
        7 -> {
            (p1 as PopUpToBuilder).inclusive = false
            Unit
        }
        8 -> {
            val options = p1 as NavOptionsBuilder
            // Single top stops a second copy of the target being stacked, and popUpTo clears
            // everything above localX01Create while keeping it; branches 10, 14 and 16 differ only
            // in which keep instance they pass.
            options.launchSingleTop = true
            options.popUpTo("localX01Create", keepCreateFirst as PopUpToBuilder.() -> Unit)
            Unit
        }
        9 -> {
            (p1 as PopUpToBuilder).inclusive = false
            Unit
        }
        10 -> {
            val options = p1 as NavOptionsBuilder
            options.launchSingleTop = true
            options.popUpTo("localX01Create", keepCreateSecond as PopUpToBuilder.() -> Unit)
            Unit
        }
        11 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        12 -> fadeIn(tween(2500))
        13 -> {
            (p1 as PopUpToBuilder).inclusive = false
            Unit
        }
        14 -> {
            val options = p1 as NavOptionsBuilder
            options.launchSingleTop = true
            options.popUpTo("localX01Create", keepCreateThird as PopUpToBuilder.() -> Unit)
            Unit
        }
        15 -> {
            (p1 as PopUpToBuilder).inclusive = false
            Unit
        }
        16 -> {
            val options = p1 as NavOptionsBuilder
            options.launchSingleTop = true
            options.popUpTo("localX01Create", keepCreateFourth as PopUpToBuilder.() -> Unit)
            Unit
        }
        // Several indices share one branch, so each named instance can be passed on its own while
        // behaving the same.
        17, 18, 19 -> {
            (p1 as NavArgumentBuilder).type = NavType.IntType
            Unit
        }
        20, 21, 22 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        23, 24 -> {
            val argument = p1 as NavArgumentBuilder
            argument.type = NavType.StringType
            argument.nullable = true
            Unit
        }
        // These four instances pop their target inclusively, as branch 2 does.
        25, 26, 27, 28 -> {
            (p1 as PopUpToBuilder).inclusive = true
            Unit
        }
        else -> {
            // Reached by singleTopToLorviNor at index 29, and by any index outside 0 to 28.
            val options = p1 as NavOptionsBuilder
            options.launchSingleTop = true
            // popUpToInclusiveFifth sets inclusive to true, so lorviNor is popped too.
            options.popUpTo("lorviNor", popUpToInclusiveFifth as PopUpToBuilder.() -> Unit)
            Unit
        }
    }

    companion object {
        /**
         * Each index below selects its branch in invoke; a new instance needs a new branch, or it
         * falls into else.
         */
        @JvmField val negateOffset = NavGraphSetup2(1, 0)
        @JvmField val slideTransition = NavGraphSetup2(1, 1)
        @JvmField val popUpToInclusiveFirst = NavGraphSetup2(1, 2)
        @JvmField val nullableStringArgumentFirst = NavGraphSetup2(1, 3)
        @JvmField val booleanArgument = NavGraphSetup2(1, 4)
        @JvmField val primaryTransition = NavGraphSetup2(1, 5)
        @JvmField val secondaryTransition = NavGraphSetup2(1, 6)
        @JvmField val keepCreateFirst = NavGraphSetup2(1, 7)
        @JvmField val singleTopToCreateFirst = NavGraphSetup2(1, 8)
        @JvmField val keepCreateSecond = NavGraphSetup2(1, 9)
        @JvmField val singleTopToCreateSecond = NavGraphSetup2(1, 10)
        @JvmField val stringArgumentFirst = NavGraphSetup2(1, 11)
        @JvmField val fadeTransition = NavGraphSetup2(1, 12)
        @JvmField val keepCreateThird = NavGraphSetup2(1, 13)
        @JvmField val singleTopToCreateThird = NavGraphSetup2(1, 14)
        @JvmField val keepCreateFourth = NavGraphSetup2(1, 15)
        @JvmField val singleTopToCreateFourth = NavGraphSetup2(1, 16)
        @JvmField val intArgumentFirst = NavGraphSetup2(1, 17)
        @JvmField val intArgumentSecond = NavGraphSetup2(1, 18)
        @JvmField val intArgumentThird = NavGraphSetup2(1, 19)
        @JvmField val stringArgumentSecond = NavGraphSetup2(1, 20)
        @JvmField val stringArgumentThird = NavGraphSetup2(1, 21)
        @JvmField val stringArgumentFourth = NavGraphSetup2(1, 22)
        @JvmField val nullableStringArgumentSecond = NavGraphSetup2(1, 23)
        @JvmField val nullableStringArgumentThird = NavGraphSetup2(1, 24)
        @JvmField val popUpToInclusiveSecond = NavGraphSetup2(1, 25)
        @JvmField val popUpToInclusiveThird = NavGraphSetup2(1, 26)
        @JvmField val popUpToInclusiveFourth = NavGraphSetup2(1, 27)
        @JvmField val popUpToInclusiveFifth = NavGraphSetup2(1, 28)
        @JvmField val singleTopToLorviNor = NavGraphSetup2(1, 29)
    }
}
