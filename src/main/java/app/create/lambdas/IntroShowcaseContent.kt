/*
 * Emits the intro showcase card by hand. An outer column carries the showcase target modifier and
 * holds a header box and a body box. The body box holds a panel with the start score selector and
 * the legs and sets counters, then a trailing divider. Each of the six layout nodes follows one
 * sequence: policy, key hash, locals and materialized modifier, then start, create or reuse, and
 * set properties. Nodes close with end(true) in reverse start order, and replace groups close with
 * end(false).
 */
package app.create.lambdas

import A0.NodeSetters
import B0.CompositionLocals
import C.Shapes
import E5.Borders
import G2.WindowMetricsProvider
import K.Dividers
import K.Palette
import K.Palettes
import M6.ContextUtils
import O.HeightClass
import O.SizeClass
import O.WidthClass
import P.Composables
import P.Composer
import P.NodeApplier
import Q8.PlayerViews
import R4.ColorTokens
import S3.GuestUpsertState
import S3.X01ConfigState
import U8.SizeClassMath
import V0.Density
import V0.DpSizes
import Za.SizeMath
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import b0.Alignments
import b0.BaseModifier
import b0.ComposedModifiers
import i0.Graphics
import app.x01.ui.X01CreateScreen
import app.util.ComposeUtil
import p3.IntroShowcaseScope
import ui.canvas.ShowcaseStyle
import w.Arrangements
import w.BoxPolicies
import w.ColumnPolicies
import w.RowPolicies
import w.Spacers
import app.ui.screens.Backgrounds

/**
 * onSkip and onNext go to the start score selector, the onFirst callbacks to the legs counter and
 * the onSecond callbacks to the sets counter. A null state shortens the panel and shows a spacer
 * instead of the player header.
 */
class IntroShowcaseContent(
    val state: GuestUpsertState?, val config: X01ConfigState,
    val onSkip: () -> Unit, val onNext: () -> Unit,
    val onFirstAction: (Int) -> Unit, val onFirstSkip: () -> Unit,
    val onFirstNext: () -> Unit, val onSecondAction: (Int) -> Unit,
    val onSecondSkip: () -> Unit, val onSecondNext: () -> Unit,
) : Function3<IntroShowcaseScope, Composer, Int, Unit> {
    override fun invoke(introShowcase: IntroShowcaseScope, composer: Composer, changed: Int) {
        // When changed has no bits under 0xe, the composer is asked whether introShowcase differs
        // from the last pass: 4 marks it changed, 2 unchanged. Bits the caller already supplied
        // are kept.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(introShowcase)) 4 else 2) else changed
        // Skipping needs the masked value to be exactly 18, the unchanged bit 2 plus bit 16 with
        // no other bit under 0x5b, and the composer must allow it. Otherwise everything below is
        // composed again.
        if ((dirty and 0x5b) == 18 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = BaseModifier.instance
            val colorsLocal = Palettes.local
            val overlay = (composer.consume(colorsLocal) as Palette).overlay
            // The returned modifier is the one the outer column materializes, so the whole card is
            // the target for showcase index 1.
            val targetModifier = introShowcase.introShowCaseTarget(
                1, ShowcaseStyle(0.76f, overlay, ColorTokens.targetCircle), IntroSingletons.targetContent)
            val columnAlignment = Alignments.columnAlignment
            val columnArrangement = Arrangements.columnArrangement

            // Outer column
            val columnPolicy = ColumnPolicies.measurePolicy(columnArrangement, columnAlignment, composer, 48)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentLocalMap()
            val columnModifier = ComposedModifiers.materialize(composer, targetModifier)
            val nodeFactory = NodeSetters.nodeFactory
            // isUiApplier is computed once and checked before each of the six nodes. With any
            // other applier, invalidApplier is called before the node starts.
            val isUiApplier = composer.applier is NodeApplier
            if (!isUiApplier) {
                Composables.invalidApplier()
            }
            // inserting is true the first time this position is composed, so a fresh node comes
            // from nodeFactory. On later passes the existing node is reused and only updated by
            // the setters.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            // The setters follow createNode or useNode so they act on the node just started.
            // Policy, locals and modifier are set on every pass.
            Composables.set(composer, columnPolicy, setMeasurePolicy)
            val setLocals = NodeSetters.setLocals
            Composables.set(composer, columnLocals, setLocals)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is written only on first insert, or when the remembered value no longer
            // equals the current compound key hash.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                ComposeUtil.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            Composables.set(composer, columnModifier, setModifier)

            // Header box
            composer.startReplaceGroup(1534373965)
            // The replace group opened above wraps only the header box. It is closed by the
            // end(false) right after the header node's end(true).
            val fillWidth = androidx.compose.foundation.layout.c_2.a
            val headerModifier = androidx.compose.foundation.layout.c_2.c(fillWidth, 40f)
            val boxAlignment = Alignments.boxAlignment
            val headerPolicy = BoxPolicies.measurePolicy(boxAlignment, false)
            val headerKeyHash = composer.compoundKeyHash
            val headerLocals = composer.currentLocalMap()
            val headerMaterialized = ComposedModifiers.materialize(composer, headerModifier)
            if (!isUiApplier) {
                Composables.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Composables.set(composer, headerPolicy, setMeasurePolicy)
            Composables.set(composer, headerLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                ComposeUtil.applyKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
            }
            Composables.set(composer, headerMaterialized, setModifier)
            val surface = (composer.consume(colorsLocal) as Palette).surface
            // corner 12 feeds the header shape, the three panel shapes, the null-state spacer and
            // the content column's last modifier value, so changing it changes them all.
            val corner = 12f
            Backgrounds.shapedBackground(null, surface, 0f, 0f, Shapes.rounded(corner, corner, 0f, 0f, 12), composer, 0, 13)
            X01CreateScreen.introHeader(0, composer)
            composer.end(true)
            composer.end(false)

            // Body box
            val bodyPolicy = BoxPolicies.measurePolicy(boxAlignment, false)
            // The body box uses the plain BaseModifier and stays open until the second-to-last
            // end(true), so the panel and the trailing divider are both its children.
            val bodyKeyHash = composer.compoundKeyHash
            val bodyLocals = composer.currentLocalMap()
            val bodyModifier = ComposedModifiers.materialize(composer, modifier)
            if (!isUiApplier) {
                Composables.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Composables.set(composer, bodyPolicy, setMeasurePolicy)
            Composables.set(composer, bodyLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != bodyKeyHash) {
                ComposeUtil.applyKeyHash(bodyKeyHash, composer, bodyKeyHash, setKeyHash)
            }
            Composables.set(composer, bodyModifier, setModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // This replace group spans the panel and all its contents. It is closed by the
            // end(false) that follows the three node ends after the counters.
            composer.startReplaceGroup(-492033246)
            val state = this.state

            // Panel box, taller when a player header is shown
            val panelModifier = androidx.compose.foundation.layout.c_2.c(fillWidth, if (state == null) 316f else 348f)
            // The panel height is 316f when state is null and 348f otherwise. The null branch
            // emits only a corner-sized spacer; the other emits a player header, a divider and a
            // 4f spacer.
            val panelPolicy = BoxPolicies.measurePolicy(boxAlignment, false)
            val panelKeyHash = composer.compoundKeyHash
            val panelLocals = composer.currentLocalMap()
            val panelMaterialized = ComposedModifiers.materialize(composer, panelModifier)
            if (!isUiApplier) {
                Composables.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Composables.set(composer, panelPolicy, setMeasurePolicy)
            Composables.set(composer, panelLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != panelKeyHash) {
                ComposeUtil.applyKeyHash(panelKeyHash, composer, panelKeyHash, setKeyHash)
            }
            Composables.set(composer, panelMaterialized, setModifier)
            // The panel background uses the palette outline color. The content modifier built next
            // gets panelBackground and a 1f border in the same outline color, with shapes from the
            // same corner values.
            Backgrounds.shapedBackground(
                null, (composer.consume(colorsLocal) as Palette).outline, 0f, 0f,
                Shapes.rounded(0f, 0f, corner, corner, 3), composer, 0, 13)
            val inset = 3f
            val contentModifier = Borders.border(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.a_2.m(fillWidth, 0f, inset, inset, 0f, 9),
                    ColorTokens.panelBackground, Shapes.rounded(0f, 0f, corner, corner, 3)),
                1f, (composer.consume(colorsLocal) as Palette).outline, Shapes.rounded(0f, 0f, corner, corner, 3))
            val zero = 0f
            val paddedContent = androidx.compose.foundation.layout.a_2.m(contentModifier, 0f, zero, 0f, corner, 5)

            // Content column
            val contentPolicy = ColumnPolicies.measurePolicy(columnArrangement, columnAlignment, composer, 48)
            val contentKeyHash = composer.compoundKeyHash
            val contentLocals = composer.currentLocalMap()
            val contentMaterialized = ComposedModifiers.materialize(composer, paddedContent)
            if (!isUiApplier) {
                Composables.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Composables.set(composer, contentPolicy, setMeasurePolicy)
            Composables.set(composer, contentLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != contentKeyHash) {
                ComposeUtil.applyKeyHash(contentKeyHash, composer, contentKeyHash, setKeyHash)
            }
            Composables.set(composer, contentMaterialized, setModifier)
            // The two branches use different replace-group keys, so a switch between null and a
            // player replaces the group rather than reusing the other branch's slots.
            if (state == null) {
                composer.startReplaceGroup(1070339226)
                Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.j(modifier, corner))
                composer.end(false)
            } else {
                composer.startReplaceGroup(1070429777)
                PlayerViews.playerHeader(state, composer, 8)
                Dividers.horizontalDivider(null, 0f, (composer.consume(colorsLocal) as Palette).outline, composer, 0, 3)
                Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.j(modifier, 4f))
                composer.end(false)
            }
            val config = this.config
            // Both limits are strict: startScore 101 disables decrease, 2001 disables increase,
            // and 102 to 2000 leave both enabled.
            val startScore = config.startScore
            val canDecrease = startScore > 101
            val canIncrease = startScore < 2001
            X01CreateScreen.startScoreSelector(canDecrease, onSkip, canIncrease, onNext, startScore, composer, 0)

            // Window size class decides the horizontal padding of the setting rows
            val activity = ContextUtils.findActivity(composer.consume(AndroidCompositionLocals_androidKt.b) as Context)
            composer.startReplaceGroup(311647997)
            val sizeClass: SizeClass?
            if (activity != null) {
                composer.consume(AndroidCompositionLocals_androidKt.a)
                val density = composer.consume(CompositionLocals.localDensity) as Density
                // Window bounds for the activity become a compose rect, are packed as width and
                // height, and are converted to dp with the current density. Breakpoints are
                // therefore compared in dp.
                val bounds = Graphics.toComposeRect(WindowMetricsProvider.calculator.computeMetrics(activity).bounds.toRect())
                val dpSize = density.toDpSize(SizeMath.packSize(bounds.width(), bounds.height()))
                val supportedWidths = WidthClass.defaults
                val supportedHeights = HeightClass.defaults
                val width = DpSizes.width(dpSize)
                if (width.compareTo(zero) < 0) {
                    throw IllegalArgumentException("Width must not be negative")
                }
                if (supportedWidths.isEmpty()) {
                    throw IllegalArgumentException("Must support at least one size class")
                }
                // Width walk: orderedWidths is scanned in order, skipping unsupported entries. The
                // first supported class whose breakpoint the width reaches is kept. Each supported
                // class that falls short is stored in previousWidth, which is the result if the
                // loop runs out, or 0 if none was supported. Example: if the first supported class
                // needs 900 and the width is 700, it is stored; if the next needs 500, that class
                // is chosen.
                val orderedWidths = WidthClass.ordered
                val widthCount = orderedWidths.size
                var index = 0
                var previousWidth = 0
                var widthClass: Int
                while (true) {
                    if (index >= widthCount) {
                        widthClass = previousWidth
                        break
                    }
                    widthClass = orderedWidths[index].value
                    if (supportedWidths.contains(WidthClass(widthClass))) {
                        if (width.compareTo(SizeMath.widthBreakpoint(widthClass)) >= 0) {
                            break
                        }
                        previousWidth = widthClass
                    }
                    index++
                }
                val height = DpSizes.height(dpSize)
                if (height.compareTo(zero) < 0) {
                    throw IllegalArgumentException("Width must not be negative")
                }
                if (supportedHeights.isEmpty()) {
                    throw IllegalArgumentException("Must support at least one size class")
                }
                val orderedHeights = HeightClass.ordered
                // Heights use the same walk with a different fallback. heightClass starts at 2 and
                // each supported class that falls short overwrites it. Running out therefore
                // yields the last supported class checked, or 2 if the list has none.
                val heightCount = orderedHeights.size
                var heightClass = 2
                for (i in 0 until heightCount) {
                    val candidate = orderedHeights[i].value
                    if (supportedHeights.contains(HeightClass(candidate))) {
                        if (height.compareTo(SizeClassMath.heightBreakpoint(candidate)) >= 0) {
                            heightClass = candidate
                            break
                        }
                        heightClass = candidate
                    }
                }
                sizeClass = SizeClass(widthClass, heightClass)
            } else {
                sizeClass = null
            }
            composer.end(false)
            // The chosen width class's breakpoint is compared with class 1's. At or above it the
            // second padding value is 20f; below it, or without an activity, it is 4f. The first
            // value is 2f in all cases.
            val contentPadding = if (sizeClass != null) {
                if (SizeMath.widthBreakpoint(sizeClass.widthClass).compareTo(SizeMath.widthBreakpoint(1)) >= 0) {
                    androidx.compose.foundation.layout.a_2.a(2f, 20f)
                } else {
                    androidx.compose.foundation.layout.a_2.a(2f, 4f)
                }
            } else {
                androidx.compose.foundation.layout.a_2.a(2f, 4f)
            }

            // Row with the two setting counters
            val rowFill = androidx.compose.foundation.layout.c_2.a
            val rowPolicy = RowPolicies.measurePolicy(Arrangements.rowArrangement, Alignments.rowAlignment, composer, 54)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentLocalMap()
            val rowModifier = ComposedModifiers.materialize(composer, rowFill)
            val rowFactory = NodeSetters.nodeFactory
            if (!isUiApplier) {
                Composables.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowFactory)
            } else {
                composer.useNode()
            }
            Composables.set(composer, rowPolicy, NodeSetters.setMeasurePolicy)
            Composables.set(composer, rowLocals, NodeSetters.setLocals)
            val rowSetKeyHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                ComposeUtil.applyKeyHash(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
            }
            Composables.set(composer, rowModifier, NodeSetters.setModifier)
            val legsModifier = androidx.compose.foundation.layout.a_2.i(modifier, contentPadding)
            // The legs cap depends on sets: sets 1 or less allows up to 15 legs, sets 2 or more at
            // most 5. Sets itself is capped at 12 below.
            val legsMax = if (config.sets > 1) 5 else 15
            // Mode flags are true only for the exact string FIRST_TO; any other value, including
            // another letter case, gives false.
            val legsFirstTo = config.legsMode == "FIRST_TO"
            // The argument order matches IntroTextWrapper's counterSetting call, so the second
            // argument fills the titleRes slot and the three onFirst callbacks fill the click,
            // dismiss and confirm slots.
            X01CreateScreen.counterSetting(
                legsModifier, 2131821200, config.legs, legsMax, onFirstAction, legsFirstTo, onFirstSkip, onFirstNext,
                composer, 0)
            val setsModifier = androidx.compose.foundation.layout.a_2.i(modifier, contentPadding)
            val setsFirstTo = config.setsMode == "FIRST_TO"
            X01CreateScreen.counterSetting(
                setsModifier, 2131821218, config.sets, 12, onSecondAction, setsFirstTo, onSecondSkip, onSecondNext,
                composer, 0)
            // These ends close the row, the content column and the panel, then end(false) closes
            // the group opened before the panel. The body box stays open.
            composer.end(true)
            composer.end(true)
            composer.end(true)
            composer.end(false)
            // The divider is added to the body box after the panel, built from rowFill, boxScope
            // and dividerAlignment, and drawn in the surface color.
            Dividers.horizontalDivider(
                androidx.compose.foundation.layout.a_2.h(boxScope.a(rowFill, Alignments.dividerAlignment), 0f, -3f, 1),
                7f, (composer.consume(Palettes.local) as Palette).surface, composer, 48, 0)
            composer.end(true)
            composer.end(true)
        }
    }
}
