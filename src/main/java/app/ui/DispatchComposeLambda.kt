/*
 * Carries three untyped slots, a change mask and a key; when invoked as a two-argument composable,
 * it casts the slots to the types the keyed widget call expects and forwards them with the
 * composition context. Keys 0 to 27 plus a fallback choose among 29 calls, and the secondary
 * constructors fix the slot order for some of them. The integer second argument of invoke is never
 * read.
 */
package app.ui

import app.account.BotUser
import app.account.RoomState
import anims.AnimatedWidgets
import anims.AnimationState
import basics.BasicWidgets
import basics.KeyedEffect
import choices.ChoiceModel
import components.PickerState
import components.PreferenceViews
import components.SlotLayouts
import components.WrapState
import config.SettingsConfig
import display.DoubleDisplayKt
import holders.KeyedContentHolder
import hosting.HostWidgets
import invites.InviteModel
import items.ItemModel
import lorvinor.JoinGameState
import kotlin.jvm.internal.Lambda
import lambdas.ComposableBlock
import layout.AlignmentSpec
import layout.ModifierChain
import lists.ListWidgets
import lobby.LobbyModel
import locals.LocalsConfig
import locals.LocalsProvider
import measure.LayoutWidgets
import measure.MeasurePolicyHandle
import measure.MeasureState
import navhost.HostController
import navigation.BackAction
import owner.NodeOwner
import panels.PanelWidgets
import runtime.ChangedFlags
import runtime.ComposeContext
import runtime.StateValue
import app.scoring.ScoreComponents
import scoring.ScoreEntry
import app.ui.screens.ScreenHost
import scrolling.ScrollPosition
import settings.SettingsChangeHandler
import settings.SettingsWidgets
import streaks.StreakWidgets
import styles.BoxStyle
import styles.LayoutStyle
import transitions.TransitionWidgets
import views.ViewFactory

/**
 * Slots are typed Any? so one class can serve every call site; a key whose slots hold the wrong
 * types fails only at invoke time, with a ClassCastException.
 */
class DispatchComposeLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val changed: Int,
    val key: Int,
) : Lambda<Unit>(2), Function2<ComposeContext, Int, Unit> {

    /**
     * Stores the modifier in the second slot, so callers can pass it first while keys such as 2,
     * 12, 13, 14, 20 and 25 still read it from second.
     */
    constructor(
        modifier: ModifierChain,
        first: Any?,
        third: Any?,
        changed: Int,
        key: Int,
    ) : this(first, modifier, third, changed, key)

    /**
     * Fixes key 3 with state in first, modifier in second and items in third, which matches the
     * casts in the SelectableList branch.
     */
    constructor(
        modifier: ModifierChain,
        items: List<*>,
        state: StateValue,
        changed: Int,
    ) : this(state, modifier, items, changed, 3)

    /**
     * Fixes key 16 with the label in first, onSelect in second and options in third, and the
     * OptionListPanel branch reorders them back to options, label, callback.
     */
    constructor(
        options: List<*>,
        label: String,
        onSelect: Function1<*, *>,
        changed: Int,
    ) : this(label, onSelect, options, changed, 16)

    /**
     * Most branches pass ChangedFlags.update(changed or 1); key 18 differs, and every call's
     * result is discarded as Unit.
     */
    override fun invoke(p1: ComposeContext, p2: Int): Unit =
        when (key) {
            // The third slot must be an ArrayList specifically, not just any List, or the cast
            // fails.
            0 -> StreakWidgets.StreakRows(first as ScrollPosition, second as ModifierChain, third as ArrayList<*>, p1, ChangedFlags.update(changed or 1))
            1 -> LocalsProvider.provideLocals(first as NodeOwner, second as LocalsConfig, third as Function2<Any?, Any?, Any?>, p1, ChangedFlags.update(changed or 1))
            // Slots are read out of order here: second is the modifier and first is the config.
            2 -> SettingsWidgets.SettingsSection(second as ModifierChain, first as SettingsConfig, third as SettingsChangeHandler, p1, ChangedFlags.update(changed or 1))
            3 -> ListWidgets.SelectableList(second as ModifierChain, third as List<*>, first as StateValue, p1, ChangedFlags.update(changed or 1))
            4 -> StreakWidgets.VoiceInputPanel(first as ItemModel, second as Function0<Unit>, third as Function1<Any?, Unit>, p1, ChangedFlags.update(changed or 1))
            // The modifier is taken from second and the style from first, the reverse of the slot
            // order.
            5 -> BasicWidgets.StyledBox(second as ModifierChain, first as BoxStyle, third as ComposableBlock, p1, ChangedFlags.update(changed or 1))
            // The array is copied before launch, so the callee gets its own array instead of the
            // stored one.
            6 -> (first as KeyedEffect).launch((second as Array<Any?>).copyOf(), third as Function1<Any?, Any?>, p1, ChangedFlags.update(changed or 1))
            7 -> DoubleDisplayKt.TripleLabel(first as String, second as String, third as String, p1, ChangedFlags.update(changed or 1))
            8 -> ScoreComponents.showScoreWithSubtitle(first as ScoreEntry, second as String, third as String, p1, ChangedFlags.update(changed or 1))
            9 -> DoubleDisplayKt.ChoiceActions(first as ChoiceModel, second as Function0<Unit>, third as Function0<Unit>, p1, ChangedFlags.update(changed or 1))
            10 -> DoubleDisplayKt.AlignedContent(first as LayoutStyle, second as AlignmentSpec, third as ComposableBlock, p1, ChangedFlags.update(changed or 1))
            11 -> ScreenHost.JoinGameSection(first as JoinGameState, second as Function0<Unit>, third as Function1<Any?, Unit>, p1, ChangedFlags.update(changed or 1))
            12 -> SlotLayouts.TwoSlotLayout(first as ComposableBlock, second as ModifierChain, third as ComposableBlock, p1, ChangedFlags.update(changed or 1))
            13 -> PreferenceViews.PickerPreferenceXmlView(first as PickerState, second as ModifierChain, third as Function3<Any?, Any?, Any?, Any?>, p1, ChangedFlags.update(changed or 1))
            14 -> PreferenceViews.wrapXmlView(first as WrapState, second as ModifierChain, third as Function3<Any?, Any?, Any?, Any?>, p1, ChangedFlags.update(changed or 1))
            15 -> TransitionWidgets.popTransition(first as BackAction, second as String, third as String, p1, ChangedFlags.update(changed or 1))
            16 -> PanelWidgets.OptionListPanel(third as List<*>, first as String, second as Function1<Any?, Unit>, p1, ChangedFlags.update(changed or 1))
            17 -> PanelWidgets.RoomPanel(first as RoomState, second as String, third as Function0<Unit>, p1, ChangedFlags.update(changed or 1))
            // Here bit 1 is ORed after update instead of before, and second and third are passed
            // without a cast. For example, with changed = 4 this passes update(4) or 1, where
            // other branches pass update(5).
            18 -> (first as ComposableBlock).invoke(second, third, p1, ChangedFlags.update(changed) or 1)
            // The key in second is passed without a cast; only the content block is typed.
            19 -> (first as KeyedContentHolder).provide(second, third as ComposableBlock, p1, ChangedFlags.update(changed or 1))
            20 -> androidx.compose.ui.viewinterop.a_2.a(first as ViewFactory, second as ModifierChain, third as Function1<Any?, Unit>, p1, ChangedFlags.update(changed or 1))
            21 -> HostWidgets.HostedContent(first as HostController, second as KeyedContentHolder, third as ComposableBlock, p1, ChangedFlags.update(changed or 1))
            22 -> io.ktor.utils.io.r_2.j(first as BotUser, second as Function1<Any?, Unit>, third as Function0<Unit>, p1, ChangedFlags.update(changed or 1))
            23 -> io.ktor.utils.io.r_2.p(first as InviteModel, second as Function0<Unit>, third as Function1<Any?, Unit>, p1, ChangedFlags.update(changed or 1))
            24 -> io.ktor.utils.io.r_2.o(first as LobbyModel, second as Function0<Unit>, third as Function1<Any?, Unit>, p1, ChangedFlags.update(changed or 1))
            25 -> AnimatedWidgets.AnimatedBox(first as AnimationState, second as ModifierChain, third as ComposableBlock, p1, ChangedFlags.update(changed or 1))
            26 -> io.ktor.utils.io.C_2.e(second as ModifierChain, first as String, third as Function0<Unit>, p1, ChangedFlags.update(changed or 1))
            // Key 27 and the fallback both build layouts, but 27 takes a content block and a
            // measure policy, while any other key expects a measure state and a two-argument
            // function.
            27 -> LayoutWidgets.CustomLayout(second as ModifierChain, first as ComposableBlock, third as MeasurePolicyHandle, p1, ChangedFlags.update(changed or 1))
            else -> LayoutWidgets.MeasuredLayout(first as MeasureState, second as ModifierChain, third as Function2<Any?, Any?, Any?>, p1, ChangedFlags.update(changed or 1))
        }
}
