/*
 * Hosts a balloon in Compose: a remembered anchor ComposeView, which shares the host view's
 * lifecycle, view-model and saved-state owners, sits behind the caller's content, and that content
 * receives a BalloonState wrapping the view. Composable balloon content is first composed in a
 * Popup so its size can reach the state. That Popup stays only until the state has layout info,
 * and changing key rebuilds the state and disposes the old one.
 */
package balloon.compose

import android.view.View

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import java.util.UUID

import balloon.BalloonBuilder

/**
 * Semantics marker for a balloon node; it can not be merged into a parent node.
 */
@Suppress("UNCHECKED_CAST")
val isBalloon = SemanticsPropertyKey<Unit>("IsBalloon", BalloonLambda(0) as (Unit?, Unit) -> Unit?)

/**
 * Lays out all children at the top start corner.
 */
@Composable
fun balloonBox(modifier: Modifier, content: @Composable () -> Unit) {
	Layout(content = content, modifier = modifier) { measurables, constraints ->

		val contentPlaceables =
			measurables.map {
				it.measure(constraints)
			}

		// Size is the widest and tallest child, e.g. children of 100x40 and 60x80 give 100x80;
		// with no children it falls back to the minimum constraints.
		layout(
			contentPlaceables.maxOfOrNull { it.width } ?: constraints.minWidth,
			contentPlaceables.maxOfOrNull { it.height } ?: constraints.minHeight
		) {
			contentPlaceables
				.forEach { it.place(0, 0) }
		}
	}
}

@Composable
fun balloon(
	modifier: Modifier = Modifier,
	builder: BalloonBuilder,
	key: Any? = null,
	onPressState: (ComposeView) -> Unit,
	onCancel: (BalloonState) -> Unit = {},
	balloonContent: (@Composable () -> Unit)?,
	content: @Composable (BalloonState) -> Unit
) {
	val context = LocalContext.current
	val view: View = LocalView.current

	// Anchor view sharing the owners of the hosting view tree.
	val composeView = remember {
		ComposeView(context).apply {
			setViewTreeLifecycleOwner(view.findViewTreeLifecycleOwner())
			setViewTreeViewModelStoreOwner(view.findViewTreeViewModelStoreOwner())
			setViewTreeSavedStateRegistryOwner(view.findViewTreeSavedStateRegistryOwner())
			// Posted, so onPressState receives the view after the current composition pass rather
			// than from inside remember.
			post { onPressState(this) }
		}
	}

	val compositionContext = rememberCompositionContext()
	// Lets the content lambda passed once to setContent always invoke the newest balloonContent
	// without rebuilding the state.
	val currentContent by rememberUpdatedState(balloonContent)
	val isComposableContent = balloonContent != null
	// Saved, so the same id survives recreation with saved state.
	val id: UUID = rememberSaveable { UUID.randomUUID() }

	// Rebuilt only when key changes; any other argument change, including balloonContent turning
	// null or non-null, keeps the existing state.
	val bState: BalloonState =
		remember(key) {
			val balloonState = BalloonState(
				composeView,
				isComposableContent,
				builder,
				id
			)

			if (isComposableContent)
				balloonState.setContent(compositionContext) {
					currentContent?.invoke()
				}

			balloonState
		}

	// Runs once while this call stays composed, so onCancel sees the state built on the first
	// pass.
	LaunchedEffect(Unit) {
		onCancel(bState)
	}

	// Measure the balloon content once before its layout info is known.
	if (isComposableContent && bState.balloonLayoutInfo.value == null) {
		val configuration = LocalConfiguration.current
		val density = LocalDensity.current
		val screenWidth = remember {
			with(density) { configuration.screenWidthDp.dp.toPx().toInt() }
		}

		// Paddings are summed before converting, e.g. 8 + 8 at density 2 gives 8.dp.
		val totalHorizontalPadding = remember {
			with(density) { (builder.paddingLeft + builder.paddingRight).toDp() }
		}
		val totalVerticalPadding = remember {
			with(density) { (builder.paddingTop + builder.paddingBottom).toDp() }
		}

		// Dismissal is off, so this Popup goes away only when layout info arrives and the
		// surrounding branch stops composing.
		Popup(
			properties = PopupProperties(
				dismissOnBackPress = false,
				dismissOnClickOutside = false,
			)
		) {
			balloonBox(
				modifier = Modifier
					.widthIn(max = with(LocalDensity.current) { screenWidth.toDp() } - totalHorizontalPadding)
					.onGloballyPositioned { coordinates ->
						bState.updateLayoutInfo(coordinates.size, totalHorizontalPadding, totalVerticalPadding)
					}
			) {
				balloonContent?.invoke()
			}
		}
	}

	// Every repositioning asks the anchor view to lay out again so it follows the Box.
	Box(modifier = modifier.onGloballyPositioned { composeView.requestLayout() }) {
		AndroidView(factory = { composeView }, modifier = Modifier.matchParentSize())
		content(bState)
	}

	// Runs on key change or when leaving composition; the anchor view itself stays remembered,
	// only its composition is disposed.
	DisposableEffect(key) {
		onDispose {
			bState.dispose()
			composeView.disposeComposition()
		}
	}
}
