/*
 * Stores three untyped arguments, two Ints and a kind selector, and on invoke dispatches on kind
 * to one of seven composable calls, casting the stored values back to the types each call expects.
 * The caller fixes the kind at construction, so a value of the wrong type only shows up as a
 * ClassCastException when invoke runs. Both secondary constructors just reorder their parameters
 * into the primary one, and the second always sets kind 5. Which stored Int becomes the changed
 * flags depends on the branch, so flags and extra must be filled in to suit the chosen kind.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.model.ChoiceHandler
import app.confetti.ConfettiState
import app.streaks.ui.AuthScreensKt
import app.ui.common.ComposeHelpers
import app.ui.common.ConfettiHelpers
import app.ui.common.ScaffoldHelpers
import app.ui.common.UiHelpers
import app.ui.helpers.ComposeUtils
import kotlin.Unit

class ArgsLambda(
    param3: Any?,
    param4: Any?,
    param5: Any?,
    flags: Int,
    extra: Int,
    kind: Int
) : Function2<Composer, Int, Unit> {
    private val kind: Int = kind
    private val flags: Int = flags
    private val extra: Int = extra
    private val first: Any? = param3
    private val second: Any? = param4
    private val third: Any? = param5

    /**
     * Same fields as the primary constructor, with flags given second. For example, (a, 7, b, c,
     * 0, 3) stores first=a, second=b, third=c, flags=7, extra=0 and kind=3.
     */
    constructor(
        param3: Any?,
        flags: Int,
        param4: Any?,
        param5: Any?,
        extra: Int,
        kind: Int
    ) : this(param3, param4, param5, flags, extra, kind)

    /**
     * Always yields kind 5. itemProvider becomes first, and the kind-5 branch casts it back to
     * z.K_2.
     */
    constructor(
        itemProvider: z.K_2,
        param4: Any?,
        flags: Int,
        param5: Any?,
        extra: Int
    ) : this(itemProvider, param4, param5, flags, extra, 5)

    override fun invoke(composer: Composer, changed: Int) {
        // Any kind above 5, or a negative one, reaches the else branch.
        when (kind) {
            0 -> {
                // In kinds 0, 1 and 3, flags supplies the changed flags with bit 0 set (flags 4
                // becomes 5 before updateChangedFlags), and extra is passed through as the final
                // Int.
                val changedFlags = ComposeUtils.updateChangedFlags(flags or 1)
                // The List cast only checks that second is a List, not its element types.
                AuthScreensKt.ChoiceList(
                    first as Modifier,
                    second as List<Any?>,
                    third as ChoiceHandler,
                    composer,
                    changedFlags,
                    extra
                )
            }
            1 -> {
                val changedFlags = ComposeUtils.updateChangedFlags(flags or 1)
                ScaffoldHelpers.Overlay(
                    first as () -> Unit,
                    second as Z0.q_2,
                    third as X.h,
                    composer,
                    changedFlags,
                    extra
                )
            }
            2 -> {
                // Kinds 2, 4, 5 and the else branch swap the roles. Here flags is an ordinary Int
                // argument to the callee, and extra, with bit 0 set, becomes the changed flags.
                val changedFlags = ComposeUtils.updateChangedFlags(extra or 1)
                ComposeHelpers.ByteImage(
                    first as ByteArray,
                    flags,
                    second as String,
                    third as b0.d_2,
                    composer,
                    changedFlags
                )
            }
            3 -> {
                val changedFlags = ComposeUtils.updateChangedFlags(flags or 1)
                ConfettiHelpers.ConfettiOverlay(
                    first as Modifier,
                    second as ConfettiState,
                    third as () -> Unit,
                    composer,
                    changedFlags,
                    extra
                )
            }
            4 -> {
                val changedFlags = ComposeUtils.updateChangedFlags(extra or 1)
                UiHelpers.ValueSelector(
                    first as Modifier,
                    flags,
                    second as (Any?) -> Unit,
                    third as () -> Unit,
                    composer,
                    changedFlags
                )
            }
            5 -> {
                val changedFlags = ComposeUtils.updateChangedFlags(extra or 1)
                // second and third go through uncast, so this branch accepts any value for them.
                z.H_2.d(first as z.K_2, second, flags, third, composer, changedFlags)
            }
            else -> {
                val changedFlags = ComposeUtils.updateChangedFlags(extra or 1)
                z.H_2.b(first, flags, second as z.T_2, third as X.h, composer, changedFlags)
            }
        }
    }
}
