/*
 * A two-argument restart callback that takes a Composer and an int it ignores. It repeats the
 * r_2.l call with every captured value, including the index and the list, plus two flag masks
 * rebuilt from flags1 and flags2.
 */
package app.control

import app.account.AccountUser
import app.runtime.Composer
import app.runtime.RuntimeUtils
import app.screen.HandlerHolder
import app.x01state.GuestUpsertState
import io.ktor.utils.io.r_2
import io.ktor.utils.io.u
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ReRenderLambda(
	@JvmField val byteChannel: u,
	@JvmField val viewState: AccountUser,
	@JvmField val enabled: Boolean,
	@JvmField val index: Int,
	@JvmField val items: List<*>,
	@JvmField val onSelect: Function1<*, *>,
	@JvmField val handler: HandlerHolder,
	@JvmField val state: GuestUpsertState,
	@JvmField val onDismiss: Function1<*, *>,
	@JvmField val onConfirm: Function1<*, *>,
	@JvmField val onCancel: Function0<*>,
	@JvmField val onExtra: Function1<*, *>,
	@JvmField val flags1: Int,
	@JvmField val flags2: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
	override fun invoke(p1: Any?, p2: Any?) {
		val composerImpl = p1 as Composer
		(p2 as Number).toInt()
		// Only flags1 gets bit 0 set before conversion, so 0x8 becomes 0x9; flags2 is converted
		// unchanged.
		val changedFlags = RuntimeUtils.updateChangedFlags(flags1 or 1)
		val defaultFlags = RuntimeUtils.updateChangedFlags(flags2)
		r_2.l(
			byteChannel,
			viewState,
			enabled,
			index,
			items,
			onSelect,
			handler,
			state,
			onDismiss,
			onConfirm,
			onCancel,
			onExtra,
			composerImpl,
			changedFlags,
			defaultFlags
		)
	}
}
