/*
 * Wraps one of two option sections so that it can be composed again later. The cricket constructor
 * sets variant 0, and the X01 constructor sets variant 1. Several fields take different types
 * depending on the variant, and invoke casts them back before calling UiHelpers.cricketOptions or
 * X01Helpers.x01Options. Because every field is a val set only by these constructors, the casts
 * always match the variant.
 */
package screen.content

import app.cricket.create.CricketConfigState
import app.handler.ActionHandler
import app.ui.common.UiHelpers
import app.x01.ui.X01Helpers
import app.x01state.TextMarqueeX01Data
import app.x01state.X01EditState
import compose.runtime.ComposeRuntime
import compose.runtime.UiComposer
import kotlin.jvm.internal.Lambda

class SectionContent : Lambda<Unit>, Function2<Any?, Any?, Unit> {
    /**
     * 0 means the cricket section and 1 means the X01 section; invoke treats any non-zero value as
     * X01.
     */
    val variant: Int
    /**
     * Holds a CricketConfigState in variant 0 and a TextMarqueeX01Data in variant 1.
     */
    val model: Any?
    val onFirstClick: Function0<*>
    val onSecondClick: Function0<*>
    val onThirdClick: Function0<*>
    val onFourthClick: Function0<*>
    val onFifthClick: Function0<*>
    val onSixthClick: Function0<*>
    /**
     * Holds a Function0 in variant 0 and a Function1 in variant 1, so it is typed as plain
     * Function.
     */
    val extraCallback: Function<*>
    /**
     * Holds a Function0 in variant 0 and the ActionHandler in variant 1.
     */
    val extra: Any?
    val onValueChange: Function1<*, *>
    /**
     * Holds a Function0 in variant 0 and the X01EditState in variant 1.
     */
    val trailing: Any?
    val changed: Int
    val changed1: Int

    constructor(
        config: CricketConfigState, onFirstClick: Function0<*>, onSecondClick: Function0<*>,
        onThirdClick: Function0<*>, onFourthClick: Function0<*>, onFifthClick: Function0<*>,
        onSixthClick: Function0<*>, extraCallback: Function0<*>, extra: Function0<*>,
        onValueChange: Function1<*, *>, trailing: Function0<*>, changed: Int, changed1: Int
    ) : super(2) {
        variant = 0
        model = config
        this.onFirstClick = onFirstClick
        this.onSecondClick = onSecondClick
        this.onThirdClick = onThirdClick
        this.onFourthClick = onFourthClick
        this.onFifthClick = onFifthClick
        this.onSixthClick = onSixthClick
        this.extraCallback = extraCallback
        this.extra = extra
        this.onValueChange = onValueChange
        this.trailing = trailing
        this.changed = changed
        this.changed1 = changed1
    }

    /**
     * In this constructor onValueChange comes before extraCallback, the same order that x01Options
     * receives them.
     */
    constructor(
        data: TextMarqueeX01Data, onFirstClick: Function0<*>, onSecondClick: Function0<*>,
        onThirdClick: Function0<*>, onFourthClick: Function0<*>, onFifthClick: Function0<*>,
        onSixthClick: Function0<*>, onValueChange: Function1<*, *>, extraCallback: Function1<*, *>,
        handler: ActionHandler, editState: X01EditState, changed: Int, changed1: Int
    ) : super(2) {
        variant = 1
        model = data
        this.onFirstClick = onFirstClick
        this.onSecondClick = onSecondClick
        this.onThirdClick = onThirdClick
        this.onFourthClick = onFourthClick
        this.onFifthClick = onFifthClick
        this.onSixthClick = onSixthClick
        this.onValueChange = onValueChange
        this.extraCallback = extraCallback
        extra = handler
        trailing = editState
        this.changed = changed
        this.changed1 = changed1
    }

    override fun invoke(p1: Any?, p2: Any?): Unit {
        val composer = p1 as UiComposer
        when (variant) {
            0 -> {
                // Only the first mask gets its lowest bit set, e.g. changed 4 becomes 5, while
                // changed1 is converted as is.
                val changedFlags = ComposeRuntime.changedFlags(changed or 1)
                val changedFlags1 = ComposeRuntime.changedFlags(changed1)
                UiHelpers.cricketOptions(
                    model as CricketConfigState, onFirstClick, onSecondClick, onThirdClick, onFourthClick,
                    onFifthClick, onSixthClick, extraCallback as Function0<*>, extra as Function0<*>, onValueChange,
                    trailing as Function0<*>, composer, changedFlags, changedFlags1
                )
            }
            else -> {
                val changedFlags = ComposeRuntime.changedFlags(changed or 1)
                val changedFlags1 = ComposeRuntime.changedFlags(changed1)
                // These casts hold because the X01 constructor is the only place that stores an
                // ActionHandler and an X01EditState in these fields.
                val handler = extra as ActionHandler
                val editState = trailing as X01EditState
                X01Helpers.x01Options(
                    model as TextMarqueeX01Data, onFirstClick, onSecondClick, onThirdClick, onFourthClick,
                    onFifthClick, onSixthClick, onValueChange, extraCallback as Function1<*, *>, handler, editState,
                    composer, changedFlags, changedFlags1
                )
            }
        }
    }
}
