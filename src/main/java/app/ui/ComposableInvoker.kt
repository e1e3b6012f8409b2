/*
 * Bundles two untyped arguments, a Boolean, a changed-flags word and a kind into a callable that
 * takes a composer and an int. Invoking it switches on kind, casts the two slots to the chosen
 * target's parameter types and forwards the flag, the composer and the stored flags with the low
 * bit set; the int passed to invoke is ignored. Several constructors accept the same data in
 * different parameter orders, and each stores it into the same three value fields.
 */
package app.ui

import app.account.Player
import app.account.RoomState
import app.darts.ScoreSegment
import app.datastore.ReflectiveTask
import app.entries.ListEntry
import app.entries.ListSection
import app.entries.ui.ListEntryRow
import app.entries.ui.ListSectionRow
import app.streaks.ui.AnimatedToggle
import app.streaks.ui.AnimatedWinnerCard
import app.streaks.ui.ConfirmButton
import app.streaks.ui.GameModeHeader
import app.streaks.ui.NumberButtonRow
import app.streaks.ui.ScoreSegmentButton
import app.streaks.ui.UserRow
import app.realm.TaskInvoker
import app.ui.game.SnackbarContent
import app.ui.screens.ShowPictureDialog

/**
 * Slot meaning is fixed by field, not by the target's parameter order: case 1 reads second before
 * first, so callers must place values by slot name.
 */
class ComposableInvoker(
    val first: Any?,
    val second: Any?,
    val flag: Boolean,
    val changedFlags: Int,
    val kind: Int,
) : kotlin.jvm.functions.Function2<P.q_2, Int, kotlin.Unit> {
    constructor(first: Any?, flag: Boolean, second: Any?, changedFlags: Int, kind: Int)
            : this(first, second, flag, changedFlags, kind)

    /**
     * Stores room in first and player in second and fixes kind to 1, which matches case 1 reading
     * second as Player and first as RoomState.
     */
    constructor(flag: Boolean, player: Player, room: RoomState, changedFlags: Int)
            : this(room, player, flag, changedFlags, 1)

    override fun invoke(composer: P.q_2, changed: Int) {
        // For example, kind 4 with first "Title", second "Sub", flag true and changedFlags 4 calls
        // GameModeHeader("Title", "Sub", true, composer, P.d_2.b0(5)). Kinds above 9 or below 0
        // take the else branch and need a ListSection in first.
        when (kind) {
            0 -> UserRow(first as b0.q_2, second as Player, flag, composer, P.d_2.b0(changedFlags or 1))
            1 -> AnimatedWinnerCard(flag, second as Player, first as RoomState, composer, P.d_2.b0(changedFlags or 1))
            2 -> NumberButtonRow(flag, first as List<Int>, second as (Int) -> Unit, composer, P.d_2.b0(changedFlags or 1))
            3 -> ScoreSegmentButton(first as ScoreSegment, flag, second as () -> Unit, composer, P.d_2.b0(changedFlags or 1))
            4 -> GameModeHeader(first as String, second as String, flag, composer, P.d_2.b0(changedFlags or 1))
            5 -> AnimatedToggle(flag, first as U0.h, second as H.O_2, composer, P.d_2.b0(changedFlags or 1))
            6 -> ConfirmButton(first as () -> Unit, flag, second as String, composer, P.d_2.b0(changedFlags or 1))
            7 -> ShowPictureDialog(flag, first as () -> Unit, second as (ByteArray?) -> Unit, composer, P.d_2.b0(changedFlags or 1))
            8 -> SnackbarContent(flag, first as K.c3_2, second as TaskInvoker, composer, P.d_2.b0(changedFlags or 1))
            9 -> ListEntryRow(first as ListEntry, flag, second as ReflectiveTask, composer, P.d_2.b0(changedFlags or 1))
            else -> ListSectionRow(first as ListSection, flag, second as () -> Unit, composer, P.d_2.b0(changedFlags or 1))
        }
    }

    /**
     * Takes the flag first. The Boolean position keeps this signature apart from the (Any?,
     * Boolean, Any?) constructor, although both yield the same fields.
     */
    constructor(
        flag: Boolean,
        first: Any?,
        second: Any?,
        changedFlags: Int,
        kind: Int,
    ) : this(first, second, flag, changedFlags, kind)
}
