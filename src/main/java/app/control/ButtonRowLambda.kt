/*
 * A two-argument restart callback that takes a Composer and an int it ignores. It rebuilds the two
 * flag masks it captured and forwards every captured value to r_2.b, so the same r_2.b call can be
 * made again from the captured state alone.
 */
package app.control

import app.account.AccountUser
import app.runtime.Composer
import app.runtime.MutableState
import app.runtime.RuntimeUtils
import app.screen.HandlerHolder
import app.x01state.GuestUpsertState
import io.ktor.utils.io.r_2
import io.ktor.utils.io.u
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ButtonRowLambda(
	@JvmField val byteChannel: u,
	@JvmField val viewState: AccountUser,
	@JvmField val enabled: Boolean,
	@JvmField val items: List<*>,
	@JvmField val selectedState: MutableState<*>,
	@JvmField val onFirst: Function0<*>,
	@JvmField val onSecond: Function0<*>,
	@JvmField val onSelect: Function1<*, *>,
	@JvmField val handler: HandlerHolder,
	@JvmField val state: GuestUpsertState,
	@JvmField val onFocus: Function1<*, *>,
	@JvmField val onToggle: Function1<*, *>,
	@JvmField val onDismiss: Function0<*>,
	@JvmField val flags1: Int,
	@JvmField val flags2: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
	override fun invoke(p1: Any?, p2: Any?) {
		val composerImpl = p1 as Composer
		(p2 as Number).toInt()
		// Bit 0 is forced on in flags1 before updateChangedFlags, so 0x4 becomes 0x5, while flags2
		// is converted as it is.
		val changedFlags = RuntimeUtils.updateChangedFlags(flags1 or 1)
		val defaultFlags = RuntimeUtils.updateChangedFlags(flags2)
		r_2.b(
			byteChannel,
			viewState,
			enabled,
			items,
			selectedState,
			onFirst,
			onSecond,
			onSelect,
			handler,
			state,
			onFocus,
			onToggle,
			onDismiss,
			composerImpl,
			changedFlags,
			defaultFlags
		)
	}
}
