/*
 * Bundles fifteen small Compose bodies behind one two-argument function, chosen by kind and handed
 * out as the shared fields INSTANCE_0 to INSTANCE_14. Most kinds take a Composer and a
 * changed-flags int, skip their whole group when nothing changed and the composer allows it, and
 * otherwise emit an icon, a text or a column-based layout node. Kinds 3, 10 and 13 only check
 * their argument types and emit nothing; the layout kinds of this same class pass them as
 * do-nothing callbacks to ScoreGrid, ScorePicker and TurnControls. Each layout kind opens a node,
 * sets its measure policy, locals, key hash and modifier, emits children, then closes it.
 */
package app.darts.numpad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.compose.runtime.ComposeRuntime
import app.compose.util.UiHelpers
import app.darts.ScoreMultiplier
import app.darts.ScoreSegment
import app.darts.ThreeDartTurn
import app.darts.ui.DartsScreens
import app.screen.ColorScheme
import app.screen.LocalContentColor
import app.screen.LocalTypography
import app.screen.MaterialIcon
import app.screen.MaterialText
import app.screen.Typography
import app.ui.Palette
import app.ui.PainterResources
import app.ui.layout.BoxPolicies
import app.ui.layout.ColumnPolicies
import app.ui.layout.ConstraintLayout
import app.ui.layout.Spacers
import app.ui.layout.Weights
import app.ui.StateSetter
import app.util.Helpers

/**
 * Content bodies of the numpad screen; [kind] selects which one runs.
 */
class ScreenContentLambda(val kind: Int) : Function2<Any?, Any?, Unit> {
    /**
     * p1 and p2 change meaning with kind: a Composer plus a changed-flags int for the composable
     * kinds, two numbers for kinds 3 and 10, and a ScoreSegment plus ScoreMultiplier for kind 13;
     * any other argument type makes the first cast throw.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // Masking the changed flags with 0xb and getting 2 means the caller reports no
                // parameter change; if the composer is also skipping, the previous output is kept
                // by jumping to the group end. Every composable kind below opens with this same
                // test.
                if ((((p2 as Number).toInt() and 0xb) == 2) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Icon kinds 0, 1, 6 and 12 all draw at a fixed 24 dp square and differ only
                    // in drawable, label string and which ColorScheme field serves as tint.
                    val modifier = Modifier.size(24.dp)
                    // The tint comes from composer.consume(LocalContentColor), so it follows
                    // whichever ColorScheme is provided above this call and recomposes when that
                    // provider changes.
                    MaterialIcon.icon(
                        PainterResources.painterResource(2131165573, composer, 0),
                        UiHelpers.stringResource(2131821238, composer),
                        modifier,
                        (composer.consume(LocalContentColor) as ColorScheme).iconTint,
                        composer,
                        392,
                        0
                    )
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if ((((p2 as Number).toInt() and 0xb) == 2) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same icon layout as kind 0 with its own drawable and label; the tint is
                    // still iconTint.
                    val modifier = Modifier.size(24.dp)
                    MaterialIcon.icon(
                        PainterResources.painterResource(2131165401, composer, 0),
                        UiHelpers.stringResource(2131821026, composer),
                        modifier,
                        (composer.consume(LocalContentColor) as ColorScheme).iconTint,
                        composer,
                        392,
                        0
                    )
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                if ((((p2 as Number).toInt() and 0xb) == 2) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the string resource is supplied; color, size, spacing and line height
                    // are passed as zero, the other styling options as null or false, and the mask
                    // covers all of them.
                    MaterialText.text(
                        text = UiHelpers.stringResource(2131821066, composer),
                        modifier = null,
                        color = 0L,
                        fontSize = 0L,
                        fontStyle = null,
                        fontWeight = null,
                        fontFamily = null,
                        letterSpacing = 0L,
                        textDecoration = null,
                        textAlign = null,
                        lineHeight = 0L,
                        overflow = 0,
                        softWrap = false,
                        maxLines = 0,
                        minLines = 0,
                        onTextLayout = null,
                        style = null,
                        composer = composer,
                        changed = 0,
                        changed1 = 0,
                        mask = 131070
                    )
                }
                return Unit
            }
            // Draws nothing: both arguments are only cast to Number and discarded. Kind 4 hands
            // this instance to ScoreGrid as its two-number callback.
            3 -> {
                (p1 as Number).toInt()
                (p2 as Number).toInt()
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                if ((((p2 as Number).toInt() and 0xb) == 2) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 4 fills the parent with a top-start column whose only child is a
                    // ScoreGrid given the fixed arguments 12 and 0 and two do-nothing callbacks.
                    val fillMaxSize = Modifier.fillMaxSize()
                    val measurePolicy = ColumnPolicies.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    // Key hash and locals are captured before the node is opened, so they describe
                    // this call's position in the composition rather than a position inside the
                    // new node.
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(fillMaxSize)
                    val constructor = ComposeUiNode.Constructor
                    // A composer whose applier is not an Applier is reported through
                    // ComposeRuntime.invalidApplier before any node is created or reused.
                    if (composer.applier !is Applier<*>) {
                        ComposeRuntime.invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition the composer is inserting and a fresh node is built
                    // from ComposeUiNode.Constructor; on recomposition the existing node in this
                    // slot is reused instead, so the setters below have to run on both paths.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Setters run in a fixed order: measure policy, composition locals, key hash,
                    // then the modifier, which was materialized against this composer before the
                    // node was opened.
                    ComposeRuntime.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    ComposeRuntime.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written when the node is new, and on recomposition only when
                    // the value remembered in the slot no longer equals compoundKeyHash; an
                    // unchanged hash costs no write.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        Helpers.configureItem(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    ComposeRuntime.set(composer, materialized, ComposeUiNode.SetModifier)
                    // ScoreGrid receives 12, 0, NoOpLambda.INSTANCE_0 and this class's kind 3, so
                    // whatever the grid reports through its callbacks is dropped.
                    PainterResources.ScoreGrid(12, 0, NoOpLambda.INSTANCE_0, INSTANCE_3, composer, 3510)
                    // Closes the node opened by startReusableNode; each start must be matched by
                    // exactly one endNode or the composer's node structure becomes unbalanced.
                    composer.endNode()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                if ((((p2 as Number).toInt() and 0xb) == 2) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both the body style and the highlight color are read from composition
                    // locals, so the literal "0" restyles when either provider changes.
                    val bodyStyle = (composer.consume(LocalTypography) as Typography).bodyStyle
                    MaterialText.text(
                        text = "0",
                        modifier = null,
                        color = (composer.consume(LocalContentColor) as ColorScheme).highlight,
                        fontSize = 0L,
                        fontStyle = null,
                        fontWeight = null,
                        fontFamily = null,
                        letterSpacing = 0L,
                        textDecoration = null,
                        textAlign = null,
                        lineHeight = 0L,
                        overflow = 0,
                        softWrap = false,
                        maxLines = 0,
                        minLines = 0,
                        onTextLayout = null,
                        style = bodyStyle,
                        composer = composer,
                        changed = 6,
                        changed1 = 0,
                        mask = 65530
                    )
                }
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                if ((((p2 as Number).toInt() and 0xb) == 2) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Icon variant tinted with the scheme's emphasis color instead of iconTint,
                    // with its own drawable and label.
                    val modifier = Modifier.size(24.dp)
                    MaterialIcon.icon(
                        PainterResources.painterResource(2131165547, composer, 0),
                        UiHelpers.stringResource(2131821165, composer),
                        modifier,
                        (composer.consume(LocalContentColor) as ColorScheme).emphasis,
                        composer,
                        392,
                        0
                    )
                }
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                if ((((p2 as Number).toInt() and 0xb) == 2) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 7 draws a string resource in the body style with the same emphasis
                    // color that kind 6 uses for its icon tint.
                    val label = UiHelpers.stringResource(2131821163, composer)
                    val bodyStyle = (composer.consume(LocalTypography) as Typography).bodyStyle
                    MaterialText.text(
                        text = label,
                        modifier = null,
                        color = (composer.consume(LocalContentColor) as ColorScheme).emphasis,
                        fontSize = 0L,
                        fontStyle = null,
                        fontWeight = null,
                        fontFamily = null,
                        letterSpacing = 0L,
                        textDecoration = null,
                        textAlign = null,
                        lineHeight = 0L,
                        overflow = 0,
                        softWrap = false,
                        maxLines = 0,
                        minLines = 0,
                        onTextLayout = null,
                        style = bodyStyle,
                        composer = composer,
                        changed = 0,
                        changed1 = 0,
                        mask = 65530
                    )
                }
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                if ((((p2 as Number).toInt() and 0xb) == 2) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Draws the literal text Open Sheet with every styling option left at zero or
                    // null.
                    MaterialText.text(
                        text = "Open Sheet",
                        modifier = null,
                        color = 0L,
                        fontSize = 0L,
                        fontStyle = null,
                        fontWeight = null,
                        fontFamily = null,
                        letterSpacing = 0L,
                        textDecoration = null,
                        textAlign = null,
                        lineHeight = 0L,
                        overflow = 0,
                        softWrap = false,
                        maxLines = 0,
                        minLines = 0,
                        onTextLayout = null,
                        style = null,
                        composer = composer,
                        changed = 6,
                        changed1 = 0,
                        mask = 131070
                    )
                }
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                if ((((p2 as Number).toInt() and 0xb) == 2) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 9 builds a 100 dp square column painted with the highlight color,
                    // holding a 40 dp high button and, while a remembered flag is true, a
                    // DartInputSheet. The background is added before the size modifiers, and the
                    // same side value later sets the button width so both match.
                    val backgroundModifier = Modifier.background((composer.consume(LocalContentColor) as ColorScheme).highlight, RectangleShape)
                    val side = 100.dp
                    val columnModifier = backgroundModifier.width(side).height(side)
                    val measurePolicy = ColumnPolicies.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) {
                        ComposeRuntime.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    ComposeRuntime.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        Helpers.configureItem(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    ComposeRuntime.set(composer, materialized, ComposeUiNode.SetModifier)
                    // remembered "sheet open" flag
                    composer.startReplaceableGroup(724972594)
                    // The slot holds Composer.Empty only on first composition, so the false
                    // MutableState is created and stored once; later passes read back that same
                    // object, which keeps the open flag across recompositions.
                    var rememberedState = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (rememberedState == empty) {
                        // With structuralEqualityPolicy, writing a value equal to the current one,
                        // such as false over false, does not count as a change and triggers no
                        // recomposition.
                        rememberedState = ComposeRuntime.mutableStateOf(false, structuralEqualityPolicy())
                        composer.updateRememberedValue(rememberedState)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val sheetOpen = rememberedState as MutableState<Boolean>
                    composer.endReplaceableGroup()
                    val buttonColor = Palette.buttonColor
                    val heightModifier = Modifier.height(40.dp)
                    val widthModifier = Modifier.width(side)
                    // remembered click handler
                    composer.startReplaceableGroup(724982492)
                    // The click handler is remembered the same way: a StateSetter around sheetOpen
                    // with kind 7 is created only when the slot is empty, so every later pass
                    // hands the button the same object bound to the same state.
                    var rememberedClick = composer.rememberedValue()
                    if (rememberedClick == empty) {
                        rememberedClick = StateSetter(sheetOpen, 7)
                        composer.updateRememberedValue(rememberedClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = rememberedClick as () -> Unit
                    composer.endReplaceableGroup()
                    // The button gets the 40 dp height and 100 dp width modifiers, the palette
                    // button color, zero, null or false for its other options, the remembered
                    // click handler, and ButtonContentLambda.CONTENT as its body.
                    ConstraintLayout(
                        heightModifier,
                        widthModifier,
                        buttonColor,
                        0L,
                        0.0f,
                        0.0f,
                        0.0f,
                        null,
                        false,
                        false,
                        onClick,
                        ButtonContentLambda.CONTENT,
                        composer,
                        438,
                        54,
                        1016
                    )
                    // Reading sheetOpen.value here subscribes this scope to the flag, so a change
                    // to it recomposes kind 9 and adds or removes the sheet.
                    if (sheetOpen.value) {
                        // The sheet gets fixed arguments and NoOpFunction3 as its three-number
                        // callback, so any three numbers it reports are discarded.
                        PainterResources.DartInputSheet(40, true, 3, 0, 3, NoOpFunction3, composer, 224694)
                    }
                    // Closes the column; the button and the optional sheet are its children.
                    composer.endNode()
                }
                return Unit
            }
            // Like kind 3, this only checks that both arguments are numbers; kind 11 passes it to
            // ScorePicker as getContentDescription.
            10 -> {
                (p1 as Number).toInt()
                (p2 as Number).toInt()
                return Unit
            }
            11 -> {
                val composer = p1 as Composer
                if ((((p2 as Number).toInt() and 0xb) == 2) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 11 builds a 200 by 100 dp column holding a ScorePicker over a fixed
                    // score list, with NoOpFunction1 for index changes and NoOpLambda.INSTANCE_1
                    // for edit finish, so both callbacks discard what they receive.
                    val columnModifier = Modifier.width(200.dp).height(100.dp)
                    val measurePolicy = ColumnPolicies.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) {
                        ComposeRuntime.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    ComposeRuntime.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        Helpers.configureItem(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    ComposeRuntime.set(composer, materialized, ComposeUiNode.SetModifier)
                    // The list is passed in the given order, not sorted: 60, 57, 55, 45, 26, then
                    // 80 up to 180 in steps of 20.
                    PainterResources.ScorePicker(
                        onIndexChange = NoOpFunction1,
                        onEditFinish = NoOpLambda.INSTANCE_1,
                        items = listOf(60, 57, 55, 45, 26, 80, 100, 120, 140, 180),
                        getContentDescription = INSTANCE_10,
                        composer = composer,
                        changed = 3510
                    )
                    // Closes the column that holds the picker.
                    composer.endNode()
                }
                return Unit
            }
            12 -> {
                val composer = p1 as Composer
                if ((((p2 as Number).toInt() and 0xb) == 2) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 12 reuses kind 0's drawable and label but tints with highlight instead
                    // of iconTint.
                    val modifier = Modifier.size(24.dp)
                    MaterialIcon.icon(
                        PainterResources.painterResource(2131165573, composer, 0),
                        UiHelpers.stringResource(2131821238, composer),
                        modifier,
                        (composer.consume(LocalContentColor) as ColorScheme).highlight,
                        composer,
                        392,
                        0
                    )
                }
                return Unit
            }
            13 -> {
                // Kind 13 only checks that its arguments are a ScoreSegment and a ScoreMultiplier,
                // then drops them; the last branch passes it to TurnControls as undo.
                p1 as ScoreSegment
                p2 as ScoreMultiplier
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                if ((((p2 as Number).toInt() and 0xb) == 2) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Every kind not matched above, including 14, builds the turn screen: a padded
                    // column whose children are a scores box weighted 0.6, a spacer and a controls
                    // box weighted 0.4, a 3 to 2 ratio.
                    val fillMaxSize = Modifier.fillMaxSize()
                    // gap is used twice, as the padding around the whole column and as the spacer
                    // size between the two boxes.
                    val gap = 4.dp
                    val paddedModifier = fillMaxSize.padding(gap)
                    val measurePolicy = ColumnPolicies.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(paddedModifier)
                    val constructor = ComposeUiNode.Constructor
                    // The applier check is computed once and reused for the column and both boxes,
                    // since all three nodes are emitted through the same composer.
                    val hasApplier = composer.applier is Applier<*>
                    if (!hasApplier) {
                        ComposeRuntime.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    ComposeRuntime.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        Helpers.configureItem(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    ComposeRuntime.set(composer, materialized, ComposeUiNode.SetModifier)
                    // upper box: scores area
                    val scoresModifier = Weights.weight(fillMaxSize, 0.6f)
                        .background((composer.consume(LocalContentColor) as ColorScheme).panelBackground, RectangleShape)
                    // Both boxes use a top-start box policy with false as its second argument, so
                    // their content sits at the top-left corner.
                    val boxMeasurePolicy = BoxPolicies.measurePolicy(Alignment.TopStart, false)
                    // Each box captures its own key hash and locals right before it opens, because
                    // by then the composer is positioned inside the column and compoundKeyHash
                    // differs from the column's.
                    val scoresKeyHash = composer.compoundKeyHash
                    val scoresLocalMap = composer.currentCompositionLocalMap
                    val scoresMaterialized = composer.materialize(scoresModifier)
                    if (!hasApplier) {
                        ComposeRuntime.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.set(composer, boxMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    ComposeRuntime.set(composer, scoresLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // Reuses the SetCompositeKeyHash setter captured for the column; it is the
                    // same setter for every node.
                    if (composer.inserting || composer.rememberedValue() != scoresKeyHash) {
                        Helpers.configureItem(scoresKeyHash, composer, scoresKeyHash, setCompositeKeyHash)
                    }
                    ComposeRuntime.set(composer, scoresMaterialized, ComposeUiNode.SetModifier)
                    // The scores box shows a fixed literal string with no styling.
                    MaterialText.text(
                        text = "Player Scores Here",
                        modifier = null,
                        color = 0L,
                        fontSize = 0L,
                        fontStyle = null,
                        fontWeight = null,
                        fontFamily = null,
                        letterSpacing = 0L,
                        textDecoration = null,
                        textAlign = null,
                        lineHeight = 0L,
                        overflow = 0,
                        softWrap = false,
                        maxLines = 0,
                        minLines = 0,
                        onTextLayout = null,
                        style = null,
                        composer = composer,
                        changed = 6,
                        changed1 = 0,
                        mask = 131070
                    )
                    // Closes the scores box before the spacer, so the spacer becomes the column's
                    // next child instead of a child of the box.
                    composer.endNode()
                    // The spacer is gap sized, 4 dp, matching the outer padding.
                    Spacers.spacer(composer, Modifier.size(gap))
                    // lower box: turn controls
                    val controlsModifier = Weights.weight(fillMaxSize, 0.4f)
                    // Built exactly like the scores box, but its modifier has no background.
                    val controlsMeasurePolicy = BoxPolicies.measurePolicy(Alignment.TopStart, false)
                    val controlsKeyHash = composer.compoundKeyHash
                    val controlsLocalMap = composer.currentCompositionLocalMap
                    val controlsMaterialized = composer.materialize(controlsModifier)
                    if (!hasApplier) {
                        ComposeRuntime.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.set(composer, controlsMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    ComposeRuntime.set(composer, controlsLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != controlsKeyHash) {
                        Helpers.configureItem(controlsKeyHash, composer, controlsKeyHash, setCompositeKeyHash)
                    }
                    ComposeRuntime.set(composer, controlsMaterialized, ComposeUiNode.SetModifier)
                    // A new ThreeDartTurn(0) is constructed every time this branch composes; it is
                    // not remembered.
                    val turn = ThreeDartTurn(0)
                    // TurnControls gets NoOpLambda.INSTANCE_2 as currentTurnScore,
                    // NoOpLambda.INSTANCE_3 for score clicks and this class's kind 13 as undo, so
                    // none of its callbacks change state.
                    DartsScreens.TurnControls(
                        currentTurnScore = NoOpLambda.INSTANCE_2,
                        turnScoreBySegment = turn,
                        onScoreClick = NoOpLambda.INSTANCE_3,
                        undo = INSTANCE_13,
                        composer = composer,
                        changed = 3462
                    )
                    // The first endNode closes the controls box and the second closes the outer
                    // column opened at the start of this branch; dropping either leaves the node
                    // tree unbalanced.
                    composer.endNode()
                    composer.endNode()
                }
                return Unit
            }
        }
    }

    /**
     * One shared instance per kind, 0 through 14, so the same object is passed on every
     * composition instead of a new function for each call.
     */
    companion object {
        @JvmField
        val INSTANCE_0 = ScreenContentLambda(0)
        @JvmField
        val INSTANCE_1 = ScreenContentLambda(1)
        @JvmField
        val INSTANCE_2 = ScreenContentLambda(2)
        @JvmField
        val INSTANCE_3 = ScreenContentLambda(3)
        @JvmField
        val INSTANCE_4 = ScreenContentLambda(4)
        @JvmField
        val INSTANCE_5 = ScreenContentLambda(5)
        @JvmField
        val INSTANCE_6 = ScreenContentLambda(6)
        @JvmField
        val INSTANCE_7 = ScreenContentLambda(7)
        @JvmField
        val INSTANCE_8 = ScreenContentLambda(8)
        @JvmField
        val INSTANCE_9 = ScreenContentLambda(9)
        @JvmField
        val INSTANCE_10 = ScreenContentLambda(10)
        @JvmField
        val INSTANCE_11 = ScreenContentLambda(11)
        @JvmField
        val INSTANCE_12 = ScreenContentLambda(12)
        @JvmField
        val INSTANCE_13 = ScreenContentLambda(13)
        @JvmField
        val INSTANCE_14 = ScreenContentLambda(14)
    }
}
