/*
 * Stores four untyped arguments, a Boolean and flags, and on invoke dispatches on kind to one of
 * four composable calls, casting the stored values back. The changed flags are always the stored
 * flags with bit 0 set, computed once before dispatch. The secondary constructor puts its
 * arguments into the fields for kind 3, and the else branch reads them back in a matching order. A
 * type mismatch only surfaces as a ClassCastException when invoke runs.
 */
package app.ui

import K.N3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.model.Choice
import app.model.ChoiceHandler
import app.streaks.ui.AuthScreensKt
import app.ui.helpers.ComposeUtils
import kotlin.Unit

class ParamLambda(
    param0: Any?,
    param1: Any?,
    param2: Any?,
    param3: Boolean,
    param4: Any?,
    flags: Int,
    kind: Int
) : Function2<Composer, Int, Unit> {
    private val kind: Int = kind
    private val first: Any? = param0
    private val second: Any? = param1
    private val third: Any? = param2
    private val enabled: Boolean = param3
    private val fourth: Any? = param4
    private val flags: Int = flags

    /**
     * Maps (p, f, g, list, h, flags) to first=g, second=f, third=list, enabled=p, fourth=h and
     * kind 3. The else branch passes second before first, which restores the order f, g.
     */
    constructor(
        param3: Boolean,
        function: () -> Unit,
        function1: (Any?) -> Unit,
        list: List<Any?>,
        function2: (Any?) -> Unit,
        flags: Int
    ) : this(
        function1,
        function,
        list,
        param3,
        function2,
        flags,
        3
    )

    override fun invoke(composer: Composer, changed: Int) {
        // For example, flags 4 becomes 5 before updateChangedFlags.
        val changedFlags = ComposeUtils.updateChangedFlags(flags or 1)
        // Kinds 0, 1 and 2 pass enabled as the fourth argument. Any other kind reaches the else
        // branch, which passes it first.
        when (kind) {
            0 -> {
                AuthScreensKt.ActionButtons(
                    first as Modifier,
                    second as () -> Unit,
                    third as () -> Unit,
                    enabled,
                    fourth as () -> Unit,
                    composer,
                    changedFlags
                )
            }
            1 -> {
                AuthScreensKt.ChoiceRow(
                    first as Modifier,
                    second as Choice,
                    third as Choice,
                    enabled,
                    fourth as ChoiceHandler,
                    composer,
                    changedFlags
                )
            }
            2 -> {
                M.K_2.c(
                    first as Z0.w_2,
                    second as N3_2,
                    third as na.e_2,
                    enabled,
                    fourth as X.h,
                    composer,
                    changedFlags
                )
            }
            else -> io.ktor.utils.io.r_2.e(
                enabled,
                second as () -> Unit,
                first as (Any?) -> Unit,
                third as List<Any?>,
                fourth as (Any?) -> Unit,
                composer,
                changedFlags
            )
        }
    }
}
