/*
 * Drop handler for a dragged item. It works out where the item at anchorIndex now sits, finds the
 * closest other item and reports the pair through onNearest if that item is nearer than 210.
 * Otherwise it sets the drag offsets back to zero. Positions are read from packed OffsetHolder
 * values, so every list entry must be one. In both outcomes it then sets visibleState to false and
 * calls onEmpty.
 */
package app.control

import app.collections.CollectionSizesKt
import app.collections.IndexChecks
import app.common.ListItemPair
import app.geometry.OffsetHolder
import app.math.DistanceCalculator
import app.position.PositionUtils
import app.runtime.MutableFloatState
import app.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class NearestItemSelector(
	@JvmField val items: List<*>,
	@JvmField val anchorIndex: Int,
	@JvmField val onNearest: Function2<Any?, Any?, *>,
	@JvmField val onEmpty: Function0<*>,
	@JvmField val offsetX: MutableFloatState,
	@JvmField val offsetY: MutableFloatState,
	@JvmField val visibleState: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
	// Largest drop distance at which the nearest other item is reported
	@JvmField val threshold = 210f

	override fun invoke() {
		// The current position is the stored position plus the drag offsets, so (100, 100) with
		// offsets (30, -20) gives (130, 80). An anchorIndex outside the list throws here.
		val anchorPosition = (items[anchorIndex] as OffsetHolder).packedValue
		val itemPosition = OffsetHolder.getX(anchorPosition) + offsetX.floatValue
		val y = OffsetHolder.getY(anchorPosition) + offsetY.floatValue
		val entityPosition = PositionUtils.offset(
			itemPosition,
			y
		)
		val list = ArrayList<Any?>(
			CollectionSizesKt.collectionSizeOrDefault(
				items,
				10
			)
		)
		var i = 0
		var obj: Any? = null
		val iterator = items.iterator()
		while (iterator.hasNext()) {
			val next = iterator.next()
			val nextIndex = i + 1
			// The index can turn negative only after it overflows Int.
			if (i < 0) {
				IndexChecks.throwIndexOverflow()
			}
			val value = (next as OffsetHolder).packedValue
			list.add(
				ListItemPair(
					i,
					OffsetHolder(value)
				))
			i = nextIndex
		}
		// The anchor is removed from the candidates so it can never be matched with itself.
		val list2 = ArrayList<Any?>()
		for (entry in list) {
			if (((entry as ListItemPair).first as Number).toInt() != anchorIndex) {
				list2.add(entry)
			}
		}
		val candidates = list2.iterator()
		if (candidates.hasNext()) {
			obj = candidates.next()
			if (candidates.hasNext()) {
				var minDistance = DistanceCalculator.distance(
					entityPosition,
					((obj as ListItemPair).second as OffsetHolder).packedValue
				)
				do {
					val candidate = candidates.next()
					val candidateDistance = DistanceCalculator.distance(
						entityPosition,
						((candidate as ListItemPair).second as OffsetHolder).packedValue
					)
					// The comparison is strict, so when two distances are equal the earlier item
					// is kept.
					if (minDistance.compareTo(candidateDistance) > 0) {
						obj = candidate
						minDistance = candidateDistance
					}
				} while (candidates.hasNext())
			}
		}
		// With fewer than two items there is no candidate, and the index -1 marks that empty case.
		var nearest = obj as ListItemPair?
		if (nearest == null) {
			nearest = ListItemPair(
				-1,
				OffsetHolder(0L))
		}
		val intValue = (nearest.first as Number).toInt()
		val nearestPosition = (nearest.second as OffsetHolder).packedValue
		// The threshold test is strict, so a distance of exactly 210 counts as too far and resets
		// the offsets.
		if (intValue != -1 && DistanceCalculator.distance(entityPosition, nearestPosition) < threshold) {
			onNearest.invoke(
				anchorIndex,
				intValue
			)
		} else {
			offsetX.floatValue = 0f
			offsetY.floatValue = 0f
		}
		visibleState.value = false
		onEmpty.invoke()
	}
}
