/*
 * Routes every value a flow emits to one handling branch chosen by the fixed kind, using owner and
 * delegate as that branch's target or state. Interaction branches keep running lists or counters
 * of open presses, hovers and focuses and publish a summary into Compose state. Other branches map
 * data into new values and forward them to a downstream collector, or stop the upstream by
 * throwing AbortFlowException. Because owner and delegate are untyped and cast inside each branch,
 * a pairing that does not match kind fails with ClassCastException at the first emission, not at
 * construction. State held in owner or delegate persists between emissions, so each collection
 * needs its own instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import android.content.Context
import android.widget.Toast
import androidx.activity.BackEventCompat
import androidx.collection.MutableObjectList
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.datastore.preferences.core.Preferences
import com.brasator.data.model.RealmGameSession
import com.brasator.presentation.statistics.StatisticsViewModel
import app.cricket.CricketGame
import app.cricket.create.DismissEvent
import app.auth.tasks.ActionEnd
import app.auth.tasks.ActionStart
import events.StatisticsEvent
import app.game2.DefaultPreferencesHolder
import games.GameListInitial
import app.game2.GameListItem
import app.game2.GameListUnknown
import games.GameListUpdated
import indication.ItemState
import io.realm.kotlin.notifications.DeletedObject
import app.game2.InitialObject
import io.realm.kotlin.notifications.PendingObject
import io.realm.kotlin.notifications.SingleQueryChange
import app.game2.UpdatedObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import mapping.GameSessionMappers
import app.screen.ScreenState
import messages.ErrorMessage
import messages.InfoMessage
import messages.UiMessage
import messages.WarningMessage
import node.ComposeSnapshots
import ripple.ChartRenderer
import ripple.ChartState
import ripple.RippleContainers
import ripple.ViewState
import settings.SettingsKeys
import settings.StoredSetting
import statistics.StatisticsResult
import kotlin.jvm.internal.Ref

/**
 * kind is a val, so the branch taken is fixed for the lifetime of the instance.
 */
class StatefulCollector(val owner: Any?, val kind: Int, val delegate: Any?) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            (0) -> {
                val it = value as Interaction
                val box = owner as MutableObjectList<Interaction>
                // Start interactions are added and each end interaction removes its matching
                // start, so box holds only interactions still in progress; an end whose start was
                // never seen removes nothing.
                if (it is HoverInteraction.Enter || it is FocusInteraction.Focus || it is PressInteraction.Press) box.add(it)
                else when (it) {
                    is HoverInteraction.Exit -> box.remove(it.enter)
                    is FocusInteraction.Unfocus -> box.remove(it.focus)
                    is PressInteraction.Release -> box.remove(it.press)
                    is PressInteraction.Cancel -> box.remove(it.press)
                    else -> Unit
                }
                // 1 = focused, 2 = hovered, 4 = pressed
                var code = 0
                // The flags are rebuilt from the whole list on each emission, so overlapping
                // presses keep the pressed bit until the last one ends; for example one hover plus
                // one press gives 2 or 4 = 6.
                box.forEach { element ->
                    when (element) {
                        is HoverInteraction.Enter -> code = code or 2
                        is FocusInteraction.Focus -> code = code or 1
                        is PressInteraction.Press -> code = code or 4
                        else -> Unit
                    }
                }
                (delegate as SessionTracker).flags.intValue = code
            }
            (1) -> {
                val target = value as Offset
                // The animation is launched in the delegate scope, so emit returns at once; a
                // later target calls animateTo or snapTo on the same Animatable, which cancels the
                // running animation.
                val box = owner as Animatable<Offset, AnimationVector2D>
                // only vertical jumps are animated, everything else follows directly
                if (box.value.isSpecified && target.isSpecified && box.value.y != target.y) {
                    (delegate as CoroutineScope).launch { box.animateTo(target) }
                } else box.snapTo(target)
            }
            (2) -> {
                val it = value as Interaction
                val box = owner as ViewState
                when (it) {
                    is PressInteraction.Press -> {
                        // The ripple container is created once per view and cached on box, so
                        // later presses reuse it.
                        val container = box.rippleContainer ?: RippleContainers.create(box.view).also { box.rippleContainer = it }
                        val hostView = container.hostViewFor(box)
                        hostView.addRipple(it, box.bounded, box.rippleSize, box.rippleRadius, box.color.value, box.rippleAlpha.value.pressedAlpha, box.invalidateRipple)
                        box.rippleHostView.value = hostView
                    }
                    is PressInteraction.Release -> {
                        // Release and cancel both act on the host view stored by the last press;
                        // before any press the host is null and nothing happens.
                        box.rippleHostView.value?.removeRipple()
                    }
                    is PressInteraction.Cancel -> {
                        box.rippleHostView.value?.removeRipple()
                    }
                    else -> {
                        // Every non-press interaction goes to the state layer instead of the
                        // ripple host.
                        box.stateLayer.handleInteraction(it, delegate as CoroutineScope)
                    }
                }
            }
            (3) -> {
                val it = value as Interaction
                val box = owner as ChartState
                // Presses that arrive before box has a valid size are queued in
                // pendingInteractions instead of drawn. The state layer for other interactions is
                // created on first use, and a draw invalidation is requested at that moment.
                when (it) {
                    is PressInteraction -> if (box.hasValidSize) box.addRipple(it) else box.pendingInteractions.add(it)
                    else -> (box.stateLayer ?: ChartRenderer(box.bounded, box.rippleAlpha).also {
                        ComposeSnapshots.invalidateDraw(box)
                        box.stateLayer = it
                    }).handleInteraction(it, delegate as CoroutineScope)
                }
            }
            (4) -> {
                val it = value as Interaction
                // count tracks presses still down: a press adds 1, a release or cancel subtracts
                // 1, so two presses followed by one release leave 1 and isPressed stays true.
                val count = owner as Ref.IntRef
                when (it) {
                    is PressInteraction.Press -> count.element++
                    is PressInteraction.Release -> count.element--
                    is PressInteraction.Cancel -> count.element--
                    else -> Unit
                }
                val any = count.element > 0
                val box = delegate as ScreenState
                // Measurement is invalidated only when the pressed flag actually flips, not on
                // every interaction.
                if (box.isPressed != any) ComposeSnapshots.invalidateMeasurement(box.also { it.isPressed = any })
            }
            (5) -> {
                val interaction = value as Interaction
                val box = delegate as ItemState
                // presses are shifted by the offset; their releases and cancels follow the shifted press
                val it = if (interaction is PressInteraction.Press) PressInteraction.Press(interaction.pressPosition - box.offset).also {
                    // The mapping is stored so that the release or cancel can find the shifted
                    // press, and it is removed when the press ends. For example, a press at (50,
                    // 40) with offset (10, 0) is forwarded at (40, 40), and its release is
                    // forwarded as a release of that shifted press. An end whose press was never
                    // mapped is forwarded unchanged.
                    box.mappedPresses[interaction] = it
                } else if (interaction is PressInteraction.Cancel) box.mappedPresses.remove(interaction.press)?.let { PressInteraction.Cancel(it) } ?: interaction
                else if (interaction is PressInteraction.Release) box.mappedPresses.remove(interaction.press)?.let { PressInteraction.Release(it) } ?: interaction
                else interaction
                (owner as FlowCollector<Interaction>).emit(it)
            }
            (6) -> {
                val message = value as UiMessage
                val context = owner as Context
                // Error messages also call the delegate callback right after the toast is shown;
                // info and warning messages only show a toast, and any other message is ignored.
                when (message) {
                    is ErrorMessage -> Toast.makeText(context, message.label.text(context), Toast.LENGTH_LONG).apply() {
                        show()
                        (delegate as () -> Unit)()
                    }
                    is InfoMessage -> Toast.makeText(context, message.label.text(context), Toast.LENGTH_LONG).show()
                    is WarningMessage -> Toast.makeText(context, message.label.text(context), Toast.LENGTH_LONG).show()
                    else -> {}
                }
            }
            (7) -> {
                val games = value as List<CricketGame>
                val viewModel = delegate as StatisticsViewModel
                val userId = viewModel.accountService.currentUser().id
                var totalTurns = 0
                var totalPoints = 0
                var totalDartsForAvg = 0
                var totalDarts = 0
                var maxTurnPoints = 0
                var maxTurnScore = 0
                var maxScoreInLeg = 0

                // A game counts only if indexOfPlayer finds the current user's id; return@forEach
                // skips every other game.
                games.forEach { game ->
                    val myPlayerNo = game.indexOfPlayer(userId) ?: return@forEach

                    // Each leg adds a fixed 9 to totalDartsForAvg and the player's round darts to
                    // totalDarts.
                    game.cricketLegs.forEach { leg ->
                        totalDartsForAvg += 9
                        totalDarts += leg.roundDarts(myPlayerNo)
                    }

                    totalTurns += game.getOrderAt(myPlayerNo)
                    totalPoints += game.sumScoreOverLegs(myPlayerNo)

                    // Each maximum is compared with the best found so far across all games, so it
                    // stays 0 when no game matches the user.
                    val maxTurnForMe = game.maxTurnPointsForSegment(myPlayerNo)
                    if (maxTurnPoints < maxTurnForMe) maxTurnPoints = maxTurnForMe

                    val maxScoreForMe = game.maxTurnScoreForSegment(myPlayerNo)
                    if (maxTurnScore < maxScoreForMe) maxTurnScore = maxScoreForMe

                    val maxLeg = game.maxLegScore(myPlayerNo)
                    if (maxScoreInLeg < maxLeg) maxScoreInLeg = maxLeg
                }

                // Both averages yield 0.0 when their divisor is zero. For example, 120 points over
                // 10 turns gives 120 / 10 * 3 = 36.0, and 12 darts over 2 legs gives 12 / 18 * 3 =
                // 2.0.
                val avgPoints = if (totalTurns == 0) 0.0 else (totalPoints.toDouble() / totalTurns) * 3
                val avgPpd = if (totalDartsForAvg == 0) 0.0 else (totalDarts.toDouble() / totalDartsForAvg) * 3

                (owner as FlowCollector<Any?>).emit(StatisticsResult(avgPoints, avgPpd, maxTurnPoints, maxTurnScore, maxScoreInLeg))
            }
            (8) -> {
                val event = value as StatisticsEvent
                // ActionStart sets the owner flag and ActionEnd sets the delegate flag, both to
                // true; this branch never clears either flag, and other events are ignored.
                when(event) {
                    is ActionStart -> (owner as MutableState<Boolean>).value = true
                    is ActionEnd -> (delegate as MutableState<Boolean>).value = true
                    else -> {}
                }
            }
            (9) -> {
                // The preference lookup returns null when the key is absent, and that null is
                // wrapped unchanged.
                val preferences = value as Preferences
                (owner as FlowCollector<Any?>).emit(StoredSetting(preferences[SettingsKeys.key]))
            }
            // remembers a failure thrown downstream before passing it on
            (10) -> try {
                (owner as FlowCollector<Any?>).emit(value)
            } catch (e: Throwable) {
                (delegate as Ref.ObjectRef<Throwable?>).element = e
                // The throwable is stored before it is rethrown, so delegate still holds the
                // downstream failure after collection unwinds.
                throw e
            }
            (11) -> if ((owner as suspend (Any?) -> Boolean)(value)) (delegate as FlowCollector<Any?>).emit(value) else throw AbortFlowException(this)
            // keeps the first matching value and stops the upstream flow
            (12) -> if ((owner as suspend (Any?) -> Boolean)(value)) {
                (delegate as Ref.ObjectRef<Any?>).element = value
                // The element is set before the throw, so the matching value stays available after
                // the upstream stops. Passing this ties the abort to this collector. In the branch
                // above, the same predicate forwards each value while it holds and aborts at the
                // first value that fails.
                throw AbortFlowException(this)
            }
            (13) -> delayThenStart(value as Int)
            (14) -> {
                // Each back event sets the flag to true and overwrites the stored progress;
                // nothing in this branch resets either value.
                val it = value as BackEventCompat
                (owner as MutableState<Boolean>).value = true
                (delegate as MutableFloatState).floatValue = it.progress
            }
            (15)-> {
                val it = value as Interaction
                val list = owner as MutableList<Interaction>
                // list holds the focuses that are still open, so the boolean is true while at
                // least one focus has not yet received its unfocus.
                if (it is FocusInteraction.Focus)  list.add(it)
                else if (it is FocusInteraction.Unfocus)  list.remove(it.focus)
                (delegate as MutableState<Boolean>).value = list.isNotEmpty()
            }
            (16) -> {
                val source = value as SingleQueryChange<RealmGameSession>
                // Pending and deleted changes carry no object and map to placeholder items; only
                // initial and updated changes are converted through GameSessionMappers.
                val item: GameListItem = when(source) {
                    is PendingObject -> DefaultPreferencesHolder()
                    is InitialObject -> GameListInitial(GameSessionMappers.toGameSession(source.obj))
                    is UpdatedObject -> GameListUpdated(GameSessionMappers.toGameSession(source.obj))
                    is DeletedObject -> GameListUnknown()
                }
                (owner as FlowCollector<GameListItem>).emit(item)
            }
            else -> {
                // A null value passes the nullable cast and is ignored; for a DismissEvent, owner
                // runs before delegate.
                val event = value as DismissEvent?
                if (event is DismissEvent) {
                    (owner as () -> Unit)()
                    (delegate as () -> Unit)()
                }
            }
        }
    }

    /**
     * START is sent at most once per owner flag and only for a positive value. For example, the
     * values 0, 3, 5 produce one START: 0 returns early, 3 sets the flag and emits, and 5 finds
     * the flag already set.
     */
    suspend fun delayThenStart(it: Int) {
        if (it <= 0) return

        val t = owner as Ref.BooleanRef
        // The flag is set before the suspending emit, so a later positive value returns here even
        // if that emit is still pending.
        if (t.element) return

        t.element = true
        (delegate as FlowCollector<SharingCommand>)
            .emit(SharingCommand.START)
    }
}
