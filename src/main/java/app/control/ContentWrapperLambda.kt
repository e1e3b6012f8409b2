/*
 * A two-argument restart callback that takes a Composer and an int it ignores. It repeats the
 * r_2.m call with its captured case index, Player, state, callbacks, list, enabled flag and two
 * rebuilt flag masks.
 */
package app.control

import app.account.Player
import app.runtime.Composer
import app.runtime.RuntimeUtils
import app.ui.ModifierHolderState
import io.ktor.utils.io.r_2
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ContentWrapperLambda(
	@JvmField val caseIndex: Int,
	@JvmField val item: Player,
	@JvmField val state: ModifierHolderState,
	@JvmField val onClick: Function0<*>,
	@JvmField val onLongClick: Function2<*, *, *>,
	@JvmField val onDrag: Function2<*, *, *>,
	@JvmField val items: List<*>,
	@JvmField val enabled: Boolean,
	@JvmField val onDismiss: Function0<*>,
	@JvmField val onConfirm: Function0<*>,
	@JvmField val flags1: Int,
	@JvmField val flags2: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
	override fun invoke(p1: Any?, p2: Any?) {
		val composerImpl = p1 as Composer
		(p2 as Number).toInt()
		// flags1 gets bit 0 set before updateChangedFlags, so 0x10 becomes 0x11, while flags2 is
		// converted unchanged.
		val changedFlags = RuntimeUtils.updateChangedFlags(flags1 or 1)
		val defaultFlags = RuntimeUtils.updateChangedFlags(flags2)
		r_2.m(
			caseIndex,
			item,
			state,
			onClick,
			onLongClick,
			onDrag,
			items,
			enabled,
			onDismiss,
			onConfirm,
			composerImpl,
			changedFlags,
			defaultFlags
		)
	}
}
