/*
 * A suspend block that sets up drag handling for one list item in the given ChannelScope. It
 * builds a NearestItemSelector and a ScrollCoroutine over the same offset and visibility states,
 * so the values written during the drag are the ones read on the drop. Both are packed into a
 * DragGestureBlock that is passed to y_2.o. The selector is wrapped in ActionLambda case 16 and
 * placed in the drag-end slot.
 */
package app.control

import app.darts.numpad.ActionLambda
import app.drag.ScrollCoroutine
import app.flow.ChannelScope
import app.gesture.AxisLock
import app.gesture.DragCallbacks
import app.gesture.DragDirection
import app.gesture.DragGestureBlock
import app.gesture.DragGestureDefaults
import app.runtime.MutableFloatState
import app.runtime.MutableState
import app.unit.ScrollHolder
import io.ktor.utils.io.y_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class ScrollToItemCoroutine(
	@JvmField val items: List<*>,
	@JvmField val anchorIndex: Int,
	@JvmField val onNearest: Function2<Any?, Any?, *>,
	@JvmField val onEmpty: Function0<*>,
	@JvmField val offsetX: MutableFloatState,
	@JvmField val offsetY: MutableFloatState,
	@JvmField val visibleState: MutableState<Boolean>,
	@JvmField val onDone: Function0<*>,
	@JvmField val density: ScrollHolder
) : suspend (ChannelScope) -> Unit {
	/**
	 * A new selector and ScrollCoroutine are built on each call, so drag state carries over
	 * between calls only through the shared state objects.
	 */
	override suspend fun invoke(scope: ChannelScope) {
		val nearestSelector = NearestItemSelector(
			items,
			anchorIndex,
			onNearest,
			onEmpty,
			offsetX,
			offsetY,
			visibleState
		)
		val scrollCoroutine = ScrollCoroutine(
			items,
			onDone,
			density,
			anchorIndex,
			offsetX,
			offsetY,
			visibleState
		)
		val touchSlop = DragGestureDefaults.touchSlop
		val direction = DragDirection.unspecified
		val onDragCancel = DragCallbacks.onCancel
		val axisLock = AxisLock(0, direction)
		val onDragEnd = ActionLambda(nearestSelector, 16)
		val onDragStart = DragCallbacks.onStart
		val overSlop = kotlin.jvm.internal.x_2()
		y_2.o(
			scope,
			DragGestureBlock(
				onDragStart,
				overSlop,
				null,
				axisLock,
				scrollCoroutine,
				onDragCancel,
				onDragEnd,
				null
			)
		)
	}
}
