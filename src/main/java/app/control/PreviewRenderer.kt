/*
 * Renders a set of Compose-style preview composables through one lambda class, where the index
 * chosen at construction picks the branch that invoke runs. Each composing branch receives the
 * Composer and an Int of flags. It either skips or emits text, icons or column nodes by pairing
 * start and create-or-use calls with node updates and a closing endGroup(true). The list branches
 * keep their data in remembered slots, so one list instance and its callbacks survive
 * recompositions. That same list is handed both to the list call and to the callbacks that change
 * it. The companion holds one shared instance per index, and some of these are passed into other
 * branches as callbacks.
 */
package app.control

import actions.ListAction
import bindings.ParamBinding
import callbacks.StateCallback
import collections.EmptyListHolder
import collections.ListHelpers
import controllers.ListController
import dimens.PreviewSizes
import graphics.Colors
import graphics.Shapes
import helpers.ComposeHelpers
import io.ktor.utils.io.C_2
import items.SampleItem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import layout.Arrangements
import layout.ColumnPolicies
import material.IconViews
import material.Palette
import material.PaletteLocals
import material.Texts
import material.TypeScale
import material.TypeScaleLocals
import modifier.Alignments
import modifier.BaseModifier
import modifier.ModifierMaterializer
import node.ListMoveCallback
import node.NodeProperties
import painters.PainterResources
import params.Param
import ranges.FloatSpan
import runtime.Composer
import runtime.ComposerConstants
import runtime.MutableIntValue
import runtime.MutableValue
import runtime.NodeApplier
import runtime.RuntimeHelpers
import runtime.RuntimeObjects
import snapshots.StateList
import state.PreviewState
import strings.StringResources
import users.User
import users.UserEntry

/**
 * One class serves every preview: arity goes to Lambda, and index alone picks the when-branch. Two
 * instances with the same index therefore behave the same, and the shared instances live in the
 * companion.
 */
class PreviewRenderer(
    arity: Int,
    @JvmField val index: Int,
) : Lambda<Any?>(arity),
    Function2<Any?, Any?, Any?> {
    /**
     * In composing branches p1 must be the Composer and p2 a Number of flags. For indices 3, 5 and
     * 7, p1 is an Int and p2 a UserEntry; for index 8 both are Ints. Any other argument type
     * throws ClassCastException at the casts. Every branch returns Unit.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // All three values are read on every call, whatever the branch. modifier is the rectangle
        // shape used by the background calls in cases 4 and 11, and wrapContentHeight is the base
        // modifier that those chains start from.
        val modifier = Shapes.rectangle
        // rememberedValue returns this sentinel while a slot is still unfilled. The identity
        // checks below compare against it to decide whether to create state, which happens only on
        // first composition.
        val emptyValue = ComposerConstants.empty
        val wrapContentHeight = BaseModifier.instance
        return when (index) {
            0 -> {
                val composer = p1 as Composer
                // Skip when the inputs are unchanged and the composer allows skipping
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    // Worked values: a p2 of 2 or 6 masks to 2 (0xb clears the bit worth 4), so
                    // the branch skips only if isSkipping is also true. A p2 of 0, 1 or 3 masks to
                    // 0, 1 or 3 and always renders.
                    composer.skipToGroupEnd()
                } else {
                    // The text colour is the content colour of the palette read through the
                    // composer's locals, so it follows whichever palette is current at this point
                    // in composition.
                    Texts.text(
                        StringResources.string(2131821118, composer),
                        null,
                        (composer.consume(PaletteLocals.palette) as Palette).contentColor,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131066,
                    )
                }
                Unit
            }

            // Same as case 0, but with a different string resource.
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Texts.text(
                        StringResources.string(2131821023, composer),
                        null,
                        (composer.consume(PaletteLocals.palette) as Palette).contentColor,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131066,
                    )
                }
                Unit
            }

            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The painter and the content description both come from resources resolved
                    // through the composer. The tint is the palette's content colour, and the
                    // trailing 8 and 4 are passed through unchanged.
                    IconViews.icon(
                        PainterResources.painter(2131165533, composer, 0),
                        StringResources.string(2131820578, composer),
                        null,
                        (composer.consume(PaletteLocals.palette) as Palette).contentColor,
                        composer,
                        8,
                        4,
                    )
                }
                Unit
            }

            // Only casts its arguments and emits nothing. This is the branch behind emptyPreview,
            // which case 4 passes into its list call.
            3 -> {
                (p1 as Number).toInt()
                p2 as UserEntry
                Unit
            }

            // Builds an editable user list: an outer column holds the list call, then an inner
            // column that prints each current user, then the status text. The users and the status
            // are remembered, so changes made through the callbacks survive recomposition.
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fillElement = androidx.compose.foundation.layout.c_2.c
                    val arrangement = Arrangements.top
                    val alignment = Alignments.start
                    val columnPolicy = ColumnPolicies.create(arrangement, alignment, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, fillElement)
                    val factory = NodeProperties.factory
                    // The applier check is stored so that the inner column further down can repeat
                    // it without querying the composer again.
                    val validApplier = composer.applier is NodeApplier
                    if (!validApplier) {
                        RuntimeHelpers.invalidApplier()
                    }
                    // Emit the outer column node
                    composer.startReusableNode()
                    // On first composition a node is created from the factory. On recomposition
                    // the existing node at this position is reused, and the updateNode calls below
                    // apply only the property values passed to them.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeProperties.setMeasurePolicy
                    RuntimeHelpers.updateNode(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = NodeProperties.setLocals
                    RuntimeHelpers.updateNode(composer, localMap, setLocals)
                    val setKeyHash = NodeProperties.setKeyHash
                    // The key hash is written when inserting or when the remembered hash differs
                    // from the current one. An unchanged hash therefore causes no node write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.setCompositeKey(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeProperties.setModifier
                    RuntimeHelpers.updateNode(composer, materialized, setModifier)
                    // The ref holds the remembered list, so UserListCallback and StateCallback get
                    // a holder they read and change through. The printing loop below reads the
                    // same element.
                    val usersRef = Ref.ObjectRef<Any?>()
                    // Each remembered slot sits in its own replace group. Every startReplaceGroup
                    // must be closed by endGroup(false) before the next slot, or later slots would
                    // be read from the wrong positions.
                    composer.startReplaceGroup(1918954498)
                    var users = composer.rememberedValue()
                    // Compared by identity with the sentinel. The three-user list is built only on
                    // first composition and then stored, so later recompositions get the same list
                    // back with any additions or removals kept.
                    if (users === emptyValue) {
                        users =
                            RuntimeHelpers.mutableStateListOf(
                                arrayOf<UserEntry>(
                                    User("1", "Originally 1", null, false, 1004),
                                    User("2", "Originally 2", null, true, 1004),
                                    User("3", "Originally 3", null, true, 1004),
                                ),
                            )
                        composer.updateRememberedValue(users)
                    }
                    val userList = users as StateList<*>
                    composer.endGroup(false)
                    usersRef.element = userList
                    composer.startReplaceGroup(1918977324)
                    var status = composer.rememberedValue()
                    if (status === emptyValue) {
                        // Starts as an empty String, so the status text at the end of this branch
                        // is blank until a callback writes to it.
                        status = RuntimeHelpers.mutableStateOf("", RuntimeObjects.equalityPolicy)
                        composer.updateRememberedValue(status)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val statusText = status as MutableValue<Any?>
                    composer.endGroup(false)
                    val scope = PreviewScope.instance
                    val currentUsers = usersRef.element as StateList<*>
                    // Built anew on every recomposition, with the same fields as the first
                    // starting user. It is not taken from the list.
                    val currentUser = User("1", "Originally 1", null, false, 1004)
                    val noUsers = EmptyListHolder.instance
                    val params = arrayOfNulls<Param>(0)
                    val paramBinding = ParamBinding(0, params)
                    val controller = ListController()
                    // UserListCallback index 0 drops the last entry and index 1 appends one. Both
                    // of them and StateCallback share usersRef and statusText with this branch.
                    // emptyPreview (index 3) is passed as a callback whose branch emits nothing.
                    io.ktor.utils.io.r_2.f(
                        scope,
                        currentUsers,
                        UserListCallback(usersRef, statusText, 0),
                        currentUser,
                        true,
                        noUsers,
                        UserListCallback(usersRef, statusText, 1),
                        paramBinding,
                        controller,
                        ListSlots.editableRow,
                        ListSlots.editableLabel,
                        ListIcons.editableIcon,
                        ListSlots.editableFooter,
                        emptyPreview,
                        null,
                        false,
                        ListIcons.editableEmpty,
                        StateCallback(usersRef, 16, statusText),
                        composer,
                        956592134,
                        1797558,
                    )
                    // The inner column's modifier is built from the base modifier, the panel
                    // colour and the rectangle shape.
                    val background = androidx.compose.foundation.a_2.b(wrapContentHeight, Colors.panel, modifier)
                    val innerPolicy = ColumnPolicies.create(arrangement, alignment, composer, 0)
                    val innerKeyHash = composer.compoundKeyHash
                    val innerLocalMap = composer.currentLocalMap()
                    val innerMaterialized = ModifierMaterializer.materialize(composer, background)
                    // Repeats the applier check recorded above before emitting the second node.
                    if (!validApplier) {
                        RuntimeHelpers.invalidApplier()
                    }
                    // Emit the inner column listing the current users
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.updateNode(composer, innerPolicy, setMeasurePolicy)
                    RuntimeHelpers.updateNode(composer, innerLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        ComposeHelpers.setCompositeKey(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    RuntimeHelpers.updateNode(composer, innerMaterialized, setModifier)
                    // position counts from 0, and next is the 1-based number used in each line, so
                    // three users give lines numbered 1, 2 and 3.
                    var position = 0
                    for (item in usersRef.element as Iterable<*>) {
                        val next = position + 1
                        // Catches position having wrapped negative after Int overflow, which would
                        // break the numbering.
                        if (position < 0) {
                            ListHelpers.throwIndexOverflow()
                        }
                        val user = item as UserEntry
                        // Each line is built from next, the two literal fragments and the user's
                        // name. On first composition the first line uses next 1 and the name
                        // "Originally 1".
                        val line = ComposeHelpers.startBuilder(next, "position ", "= ").append(user.name).toString()
                        val style = (composer.consume(TypeScaleLocals.typeScale) as TypeScale).bodyStyle
                        Texts.text(
                            line,
                            null,
                            (composer.consume(PaletteLocals.palette) as Palette).secondaryColor,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                            composer, 0, 0, 65530,
                        )
                        position = next
                    }
                    // Closes the inner column node, so the status text emitted next becomes a
                    // sibling of the inner column inside the outer one.
                    composer.endGroup(true)
                    // Reading the value during composition ties this text to the status state, so
                    // a write from a callback appears on the next recomposition. The cast requires
                    // the state to hold a String.
                    val value = statusText.value as String
                    val style = (composer.consume(TypeScaleLocals.typeScale) as TypeScale).bodyStyle
                    Texts.text(
                        value,
                        null,
                        (composer.consume(PaletteLocals.palette) as Palette).accentColor,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 0, 0, 65530,
                    )
                    // Closes the outer column node opened at the start of this branch.
                    composer.endGroup(true)
                }
                Unit
            }

            // Only casts its arguments. This is the branch behind userListPreview, which case 6
            // passes as its item callback.
            5 -> {
                (p1 as Number).toInt()
                p2 as UserEntry
                Unit
            }

            // Builds a reorderable user list inside one column. It holds a remembered list of
            // three users, remembered remove, add, move and reorder callbacks bound to that list,
            // a guest list and a "reorder" control after the list.
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fillElement = androidx.compose.foundation.layout.c_2.c
                    val columnPolicy = ColumnPolicies.create(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, fillElement)
                    val factory = NodeProperties.factory
                    if (composer.applier !is NodeApplier) {
                        RuntimeHelpers.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.updateNode(composer, columnPolicy, NodeProperties.setMeasurePolicy)
                    RuntimeHelpers.updateNode(composer, localMap, NodeProperties.setLocals)
                    val setKeyHash = NodeProperties.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.setCompositeKey(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.updateNode(composer, materialized, NodeProperties.setModifier)
                    composer.startReplaceGroup(-452663130)
                    var users = composer.rememberedValue()
                    // Unlike case 4, all three starting users pass false as the fourth argument.
                    if (users === emptyValue) {
                        users =
                            RuntimeHelpers.mutableStateListOf(
                                arrayOf<UserEntry>(
                                    User("1", "Originally 1", null, false, 1004),
                                    User("2", "Originally 2", null, false, 1004),
                                    User("3", "Originally 3", null, false, 1004),
                                ),
                            )
                        composer.updateRememberedValue(users)
                    }
                    val userList = users as StateList<*>
                    composer.endGroup(false)
                    val scope = PreviewScope.instance
                    composer.startReplaceGroup(-452634999)
                    var removeCallback = composer.rememberedValue()
                    // Remembered, so the same ListUpdate instance is passed on every recomposition
                    // instead of a new one each time.
                    if (removeCallback === emptyValue) {
                        removeCallback = ListUpdate(userList, 0)
                        composer.updateRememberedValue(removeCallback)
                    }
                    val onRemove = removeCallback as Function1<*, *>
                    composer.endGroup(false)
                    // The current user's id "current" matches none of the starting list ids "1" to
                    // "3".
                    val currentUser = User("current", "CurrentUser", null, false, 1004)
                    // Rebuilt on every recomposition, since it is not remembered.
                    val guests =
                        ListHelpers.listOf(
                            arrayOf<User>(
                                User("2", "Guest1", null, true, 1004),
                                User("3", "Guest2", null, true, 1004),
                            ),
                        )
                    composer.startReplaceGroup(-452617014)
                    var addCallback = composer.rememberedValue()
                    if (addCallback === emptyValue) {
                        addCallback = ListUpdate(userList, 1)
                        composer.updateRememberedValue(addCallback)
                    }
                    val onAdd = addCallback as Function1<*, *>
                    composer.endGroup(false)
                    val params = arrayOfNulls<Param>(0)
                    val paramBinding = ParamBinding(0, params)
                    val controller = ListController()
                    val reorderRow = ListSlots.reorderRow
                    val reorderLabel = ListSlots.reorderLabel
                    val reorderIcon = ListIcons.reorderIcon
                    val reorderFooter = ListSlots.reorderFooter
                    val itemCallback = userListPreview
                    composer.startReplaceGroup(-452601440)
                    var moveCallback = composer.rememberedValue()
                    if (moveCallback === emptyValue) {
                        // Bound to the same remembered list as the remove and add callbacks.
                        moveCallback = ListMoveCallback(21, userList)
                        composer.updateRememberedValue(moveCallback)
                    }
                    val onMove = moveCallback as Function2<*, *, *>
                    composer.endGroup(false)
                    io.ktor.utils.io.r_2.g(
                        scope,
                        userList,
                        onRemove,
                        currentUser,
                        true,
                        guests,
                        onAdd,
                        paramBinding,
                        controller,
                        reorderRow,
                        reorderLabel,
                        reorderIcon,
                        reorderFooter,
                        itemCallback,
                        false,
                        onMove,
                        composer,
                        958165430,
                        224694,
                    )
                    composer.startReplaceGroup(-452586710)
                    var reorderAction = composer.rememberedValue()
                    if (reorderAction === emptyValue) {
                        // Remembered like the other callbacks, and bound to the same list.
                        reorderAction = ListAction(29, userList)
                        composer.updateRememberedValue(reorderAction)
                    }
                    val onReorder = reorderAction as Function0<*>
                    composer.endGroup(false)
                    // Passes null, the literal "reorder" and the remembered reorder action, and is
                    // emitted after the list call inside the same column.
                    C_2.e(null, "reorder", onReorder, composer, 432)
                    composer.endGroup(true)
                }
                Unit
            }

            // Only casts its arguments. This is the branch behind sliderPreview, which case 9
            // passes along.
            7 -> {
                (p1 as Number).toInt()
                p2 as UserEntry
                Unit
            }

            // Only casts both arguments to Int. This is the branch behind checkboxPreview, which
            // case 9 passes along.
            8 -> {
                (p1 as Number).toInt()
                (p2 as Number).toInt()
                Unit
            }

            // Emits one column holding a single call. The call receives SampleItem(0, 3, 0), the
            // base modifier, an empty holder, and the sliderPreview and checkboxPreview instances,
            // whose branches only cast.
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The same object as wrapContentHeight read at the top of invoke.
                    val baseModifier = BaseModifier.instance
                    val fillElement = androidx.compose.foundation.layout.c_2.c
                    val columnPolicy = ColumnPolicies.create(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, fillElement)
                    val factory = NodeProperties.factory
                    if (composer.applier !is NodeApplier) {
                        RuntimeHelpers.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.updateNode(composer, columnPolicy, NodeProperties.setMeasurePolicy)
                    RuntimeHelpers.updateNode(composer, localMap, NodeProperties.setLocals)
                    val setKeyHash = NodeProperties.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.setCompositeKey(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.updateNode(composer, materialized, NodeProperties.setModifier)
                    val item = SampleItem(0, 3, 0)
                    val noUsers = EmptyListHolder.instance
                    io.ktor.utils.io.r_2.m(
                        0,
                        item,
                        baseModifier,
                        ListIcons.counterIcon,
                        sliderPreview,
                        checkboxPreview,
                        noUsers,
                        false,
                        ListIcons.counterEmpty,
                        ListIcons.counterFooter,
                        composer,
                        920350086,
                        6,
                    )
                    composer.endGroup(true)
                }
                Unit
            }

            // Emits one column holding a call that receives a remembered int state, a label slot,
            // the text "Test" and a float span.
            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fillElement = androidx.compose.foundation.layout.c_2.c
                    val columnPolicy = ColumnPolicies.create(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, fillElement)
                    val factory = NodeProperties.factory
                    if (composer.applier !is NodeApplier) {
                        RuntimeHelpers.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.updateNode(composer, columnPolicy, NodeProperties.setMeasurePolicy)
                    RuntimeHelpers.updateNode(composer, localMap, NodeProperties.setLocals)
                    val setKeyHash = NodeProperties.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.setCompositeKey(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.updateNode(composer, materialized, NodeProperties.setModifier)
                    composer.startReplaceGroup(2112966930)
                    var remembered = composer.rememberedValue()
                    if (remembered === emptyValue) {
                        // Starts at 45, which lies inside the 20 to 120 span passed alongside.
                        // Because it is remembered, a change made through sliderValue is kept
                        // across recompositions.
                        remembered = RuntimeHelpers.mutableIntStateOf(45)
                        composer.updateRememberedValue(remembered)
                    }
                    val sliderValue = remembered as MutableIntValue
                    composer.endGroup(false)
                    // Rebuilt on every recomposition; only the int state is remembered.
                    val range = FloatSpan(20.0f, 120.0f)
                    io.ktor.utils.io.r_2.i(sliderValue, ListSlots.sliderLabel, "Test", null, range, composer, 438, 8)
                    composer.endGroup(true)
                }
                Unit
            }

            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The chain starts from the base modifier and then takes PreviewSizes.width,
                    // PreviewSizes.height, and finally the palette's content colour with the
                    // rectangle shape. Each call wraps the result of the one inside it.
                    val modifier7 =
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.c(
                                androidx.compose.foundation.layout.c_2.n(
                                    wrapContentHeight,
                                    PreviewSizes.width,
                                ),
                                PreviewSizes.height,
                            ),
                            (composer.consume(PaletteLocals.palette) as Palette).contentColor,
                            modifier,
                        )
                    val columnPolicy = ColumnPolicies.create(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier7)
                    val factory = NodeProperties.factory
                    if (composer.applier !is NodeApplier) {
                        RuntimeHelpers.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.updateNode(composer, columnPolicy, NodeProperties.setMeasurePolicy)
                    RuntimeHelpers.updateNode(composer, localMap, NodeProperties.setLocals)
                    val setKeyHash = NodeProperties.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.setCompositeKey(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.updateNode(composer, materialized, NodeProperties.setModifier)
                    // A new PreviewState(2) is built on every recomposition rather than
                    // remembered.
                    io.ktor.utils.io.r_2.j(PreviewState(2), ListSlots.textFieldLabel, ListIcons.textFieldIcon, composer, 432)
                    composer.endGroup(true)
                }
                Unit
            }

            // Uses the same painter and string resources as case 2, but passes 0L in place of the
            // palette colour and 12 rather than 4 as the last Int.
            12 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    IconViews.icon(
                        PainterResources.painter(2131165533, composer, 0),
                        StringResources.string(2131820578, composer),
                        null,
                        0L,
                        composer,
                        8,
                        12,
                    )
                }
                Unit
            }

            // Same text pattern as cases 0 and 1, with a different string resource.
            13 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Texts.text(
                        StringResources.string(2131820757, composer),
                        null,
                        (composer.consume(PaletteLocals.palette) as Palette).contentColor,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131066,
                    )
                }
                Unit
            }

            14 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Built from the base modifier and 24, and passed as the icon's third
                    // argument. The other icon branches pass null there.
                    val sized = androidx.compose.foundation.layout.c_2.j(wrapContentHeight, 24)
                    IconViews.icon(
                        PainterResources.painter(
                            2131165536,
                            composer,
                            0,
                        ),
                        StringResources.string(2131820758, composer),
                        sized,
                        (composer.consume(PaletteLocals.palette) as Palette).contentColor,
                        composer,
                        392,
                        0,
                    )
                }
                Unit
            }

            // Same pattern as case 2, with its own painter and string resources.
            15 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    IconViews.icon(
                        PainterResources.painter(2131165317, composer, 0),
                        StringResources.string(2131820586, composer),
                        null,
                        (composer.consume(PaletteLocals.palette) as Palette).contentColor,
                        composer,
                        8,
                        4,
                    )
                }
                Unit
            }

            // Same text pattern as case 0, with its own string resource.
            16 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Texts.text(
                        StringResources.string(2131820602, composer),
                        null,
                        (composer.consume(PaletteLocals.palette) as Palette).contentColor,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131066,
                    )
                }
                Unit
            }

            else -> {
                // Reached by index 17 (menuPreview) and by any other index not listed above,
                // negatives included.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    IconViews.icon(
                        PainterResources.painter(2131165554, composer, 0),
                        StringResources.string(2131820573, composer),
                        null,
                        (composer.consume(PaletteLocals.palette) as Palette).contentColor,
                        composer,
                        8,
                        4,
                    )
                }
                Unit
            }
        }
    }

    /**
     * Every instance has arity 2 to match Function2. The index passed here decides what invoke
     * does.
     */
    companion object {
        @JvmField
        val resourcePreview: PreviewRenderer =
            PreviewRenderer(2, 0)

        @JvmField
        val labelPreview: PreviewRenderer =
            PreviewRenderer(2, 1)

        @JvmField
        val iconPreview: PreviewRenderer =
            PreviewRenderer(2, 2)

        /**
         * Index 3 emits nothing; case 4 passes it as a callback argument.
         */
        @JvmField
        val emptyPreview: PreviewRenderer =
            PreviewRenderer(2, 3)

        @JvmField
        val fillPreview: PreviewRenderer =
            PreviewRenderer(2, 4)

        /**
         * Index 5 only casts; case 6 passes it as the item callback.
         */
        @JvmField
        val userListPreview: PreviewRenderer =
            PreviewRenderer(2, 5)

        /**
         * Index 6 renders the reorderable list with its remembered callbacks.
         */
        @JvmField
        val dropdownPreview: PreviewRenderer =
            PreviewRenderer(2, 6)

        /**
         * Index 7 only casts; case 9 passes it along.
         */
        @JvmField
        val sliderPreview: PreviewRenderer =
            PreviewRenderer(2, 7)

        /**
         * Index 8 only casts two Ints; case 9 passes it along.
         */
        @JvmField
        val checkboxPreview: PreviewRenderer =
            PreviewRenderer(2, 8)

        /**
         * Index 9 renders the column that uses SampleItem(0, 3, 0).
         */
        @JvmField
        val switchPreview: PreviewRenderer =
            PreviewRenderer(2, 9)

        /**
         * Index 10 renders the remembered int state with the 20 to 120 span.
         */
        @JvmField
        val radioPreview: PreviewRenderer =
            PreviewRenderer(2, 10)

        @JvmField
        val textFieldPreview: PreviewRenderer =
            PreviewRenderer(2, 11)

        @JvmField
        val buttonPreview: PreviewRenderer =
            PreviewRenderer(2, 12)

        @JvmField
        val badgePreview: PreviewRenderer =
            PreviewRenderer(2, 13)

        @JvmField
        val chipPreview: PreviewRenderer =
            PreviewRenderer(2, 14)

        @JvmField
        val cardPreview: PreviewRenderer =
            PreviewRenderer(2, 15)

        @JvmField
        val dialogPreview: PreviewRenderer =
            PreviewRenderer(2, 16)

        /**
         * Index 17 has no branch of its own and runs the else branch.
         */
        @JvmField
        val menuPreview: PreviewRenderer =
            PreviewRenderer(2, 17)
    }
}
