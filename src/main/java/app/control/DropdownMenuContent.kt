/*
 * Column content for a dropdown that emits its entries into a Composer in a fixed series of
 * groups: an optional header with a divider, an optional first menu item, a row drawn by r_2.k,
 * and a second item. Callbacks are cached in the composer's remembered slots and rebuilt only when
 * the state or callbacks they capture report a change. Each group must therefore start and end in
 * the same order on every pass. A remembered boolean links the second item to r_2.j: the item's
 * toggle flips it, and while it is true r_2.j is shown with a second toggle bound to the same
 * boolean.
 */
package app.control

import app.account.AccountUser
import app.compose.util.ComposerUtils
import app.cricket.CheckItem
import app.lambda.PlayerCallbackLambda
import app.lambda.StateToggleLambda
import app.layout.ColumnScopeInstance
import app.screen.DropdownMenuItemUtils
import app.screen.SpacerUtils
import app.menu.MenuActionLambda
import app.runtime.Composer
import app.runtime.ComposerEmpty
import app.runtime.MutableState
import app.runtime.RuntimeUtils
import app.runtime.StateMarker
import app.screen.HandlerHolder
import app.x01state.GuestUpsertState
import darts.model.BotPlayer
import io.ktor.utils.io.r_2
import io.ktor.utils.io.u
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class DropdownMenuContent(
	@JvmField val expanded: Boolean,
	@JvmField val viewState: AccountUser,
	@JvmField val items: List<*>,
	@JvmField val onItemClick: Function0<*>,
	@JvmField val handler: HandlerHolder,
	@JvmField val state: GuestUpsertState,
	@JvmField val onFocus: Function1<*, *>,
	@JvmField val onToggle: Function1<*, *>,
	@JvmField val onDismiss: Function0<*>,
	@JvmField val selectedState: MutableState<*>,
	@JvmField val byteChannel: u,
	@JvmField val onLongPress: Function1<*, *>,
	@JvmField val onClose: Function0<*>
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
		val columnScopeInstance = p1 as ColumnScopeInstance
		val composerImpl = p2 as Composer
		val changedFlags = (p3 as Number).toInt()
		// The body is skipped only when the flags masked with 0x51 equal 16 and the composer
		// reports that it is skipping. For example, flags 0x10 give 16 and may skip, while 0x11
		// give 17 and always run.
		if ((changedFlags and 0x51) == 16 && composerImpl.isSkipping()) {
			composerImpl.skipToGroupEnd()
		} else {
			// Each startReplaceableGroup is closed by a matching endGroup even when its condition
			// is false, so the group layout stays the same between passes.
			composerImpl.startReplaceableGroup(1938671231)
			if (expanded) {
				r_2.n(
					viewState,
					MenuActionLambda(onLongPress, viewState, onClose, 22),
					composerImpl,
					8
				)
				// With expanded on and an empty list, the divider under the header comes from
				// here; when items exist, the first-item block below adds its own divider.
				if (items.isEmpty()) {
					SpacerUtils.divider(null, 0f, 0L, composerImpl, 0, 7)
				}
			}
			composerImpl.endGroup(false)
			composerImpl.startReplaceableGroup(1938683492)
			if (items.isNotEmpty()) {
				DropdownMenuItemUtils.dropdownMenuItem(
					ModifierHolder.firstItemText,
					onItemClick,
					null,
					ModifierHolder.firstItemIcon,
					ModifierHolder.firstItemTrailingIcon,
					false,
					null,
					null,
					null,
					composerImpl,
					27654,
					484
				)
				SpacerUtils.divider(null, 0.0f, 0L, composerImpl, 0, 7)
			}
			composerImpl.endGroup(false)
			composerImpl.startReplaceableGroup(1938736709)
			// The select toggle is rebuilt when selectedState has changed or the slot is still
			// empty, so it never keeps an outdated state object.
			val isSelected = composerImpl.changed(selectedState)
			var localFn = composerImpl.rememberedValue()
			if (isSelected || localFn == ComposerEmpty.marker) {
				localFn = StateToggleLambda(selectedState, 23)
				composerImpl.updateRememberedValue(localFn)
			}
			val onSelectImpl = localFn as Function0<*>
			composerImpl.endGroup(false)
			r_2.k(
				handler,
				state,
				onFocus,
				onToggle,
				onDismiss,
				onSelectImpl,
				composerImpl,
				72
			)
			composerImpl.startReplaceableGroup(1938739213)
			// Created once with the value false, then read back from the slot on every later pass.
			var dialogState = composerImpl.rememberedValue()
			if (dialogState == ComposerEmpty.marker) {
				dialogState = RuntimeUtils.mutableStateOf(false, StateMarker.structuralPolicy)
				composerImpl.updateRememberedValue(dialogState)
			}
			@Suppress("UNCHECKED_CAST")
			val dialogStateImpl = dialogState as MutableState<Boolean>
			composerImpl.endGroup(false)
			val secondItemText = ModifierHolder.secondItemText
			composerImpl.startReplaceableGroup(1938749193)
			// No change key is checked because the only captured value is the remembered dialog
			// state, which keeps the same identity for the life of the slot.
			var localFn1 = composerImpl.rememberedValue()
			if (localFn1 == ComposerEmpty.marker) {
				localFn1 = StateToggleLambda(
					dialogStateImpl,
					24
				)
				composerImpl.updateRememberedValue(localFn1)
			}
			val onFocusImpl = localFn1 as Function0<*>
			composerImpl.endGroup(false)
			DropdownMenuItemUtils.dropdownMenuItem(
				secondItemText,
				onFocusImpl,
				null,
				ModifierHolder.secondItemIcon,
				null,
				false,
				null,
				null,
				null,
				composerImpl,
				3126,
				500
			)
			// Reading value here makes the branch follow the toggle that the second menu item
			// flips.
			val booleanValue = dialogStateImpl.value
			if (booleanValue) {
				// The bot mode starts from a bot player, any other mode from a plain entry
				val dispatchHolder = if (byteChannel == BotMode.instance) BotPlayer(0, 3, 0) else CheckItem(2)
				composerImpl.startReplaceableGroup(1938770211)
				// The non-short-circuit or calls changed for both callbacks on every pass, so the
				// number of composer calls stays the same whatever the first result is.
				val callbacksChanged =
					composerImpl.changed(onLongPress) or
							composerImpl.changed(onClose)
				var localFn2 = composerImpl.rememberedValue()
				if (callbacksChanged || localFn2 == ComposerEmpty.marker) {
					localFn2 = PlayerCallbackLambda(onLongPress, onClose, 2)
					composerImpl.updateRememberedValue(localFn2)
				}
				val onSelectImpl1 = localFn2 as Function1<*, *>
				// The dismiss toggle comes from a slot opened by restartGroup under its own key.
				// It is created once and bound to the same dialog state, with case 25.
				var localFn3 = ComposerUtils.restartGroup(composerImpl, false, 1938774194)
				if (localFn3 == ComposerEmpty.marker) {
					localFn3 = StateToggleLambda(
						dialogStateImpl,
						25
					)
					composerImpl.updateRememberedValue(localFn3)
				}
				val onDismissImpl = localFn3 as Function0<*>
				composerImpl.endGroup(false)
				// r_2.j receives the holder chosen above, the cached player callback and the
				// dismiss toggle.
				r_2.j(
					dispatchHolder,
					onSelectImpl1,
					onDismissImpl,
					composerImpl,
					384
				)
			}
		}
	}
}
