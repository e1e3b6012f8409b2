/*
 * Renders one of five composable bodies, chosen by caseIndex. Case 0 lays out an entry card with a
 * summary, an icon, details and an optional note. Case 1 returns a modifier built by
 * androidx.compose.foundation.gestures.a_2.b from the state held in payload. Case 2 passes an
 * interaction source, colors and enabled to defaults.a. Case 3 shows content in a column with an
 * optional close button, and any other index draws two toggle buttons. The fields payload, extra
 * and enabled are cast to a different type in each branch, so an instance must only be invoked
 * with the caseIndex it was built for, and each node started with composer.Y() is matched by a
 * later composer.r(true), innermost first.
 */
package app.ui

import B0.G0_2
import D.E0_2
import D.H0_2
import D.J0_2
import K.A3_2
import K.B2_2
import K.C0
import K.C2
import K.H2_2
import K.T2_2
import K.U3_2
import K.V3_2
import K.l2_2
import K.s2_2
import actions.ActionLambda
import components.EntryViews
import dialog.CloseButtonSingletons
import grouped.GroupMember
import grouped.GroupedEntry
import measured.MeasuredEntry
import model.Entry
import model.Owner
import t.L0_2
import t.p0_2
import theme.Palette
import toggle.ToggleSingletons

// Several composable lambdas in one class; caseIndex picks the body.
class ComposeContentLambda(val caseIndex: Int, val payload: Any?, val extra: Any?, val enabled: Boolean) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Fixes caseIndex to 2, so the interaction source is stored in payload and the colors in
     * extra, which is where the case 2 branch reads them back.
     */
    constructor(interactionSource: v.k_2, colors: C2, enabled: Boolean) : this(2, interactionSource, colors, enabled)

    /**
     * Reorders its arguments so onClick becomes payload and content becomes extra; caseIndex is
     * passed through unchanged, so the caller decides which branch casts onClick and content back.
     */
    constructor(enabled: Boolean, onClick: Function0<*>, content: ActionLambda, caseIndex: Int) : this(caseIndex, onClick, content, enabled)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Both values are read on every call whatever the case; boxScope is used only by cases 0
        // and 3 to align a child, and modifier is the base every local modifier chain starts from.
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val modifier = b0.n_2.s
        when (caseIndex) {
            0 -> {
                p1 as p.p_2
                // p3 is cast to Number but its value is not used, so this body has no skip check
                // and always composes.
                val composer = p2 as P.q_2
                (p3 as Number).toInt()
                val fillMaxSize = androidx.compose.foundation.layout.c_2.a
                val centerHorizontally = b0.b_2.F
                val arrangement = w.l_2.c
                // The outer column fills its parent and centers its children horizontally;
                // arrangement and centerHorizontally are reused for the details column further
                // down.
                val columnPolicy = w.t_2.a(arrangement, centerHorizontally, composer, 48)
                val columnKeyHash = composer.P_3
                val columnLocals = composer.o()
                val columnModifier = b0.a_2.d(composer, fillMaxSize)
                val createNode = A0.k_2.b
                // hasApplier is computed once and checked again before each of the four nested
                // nodes in this case.
                val hasApplier = composer.a is P.e_2
                if (!hasApplier) {
                    P.d_2.K()
                    throw NullPointerException()
                }
                // Create or reuse the layout node, then set its measure policy, locals, key hash and modifier
                composer.Y()
                if (composer.O) {
                    composer.n(createNode)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = A0.k_2.f
                P.d_2.X(composer, columnPolicy, setMeasurePolicy)
                val setLocals = A0.k_2.e
                P.d_2.X(composer, columnLocals, setLocals)
                val setKeyHash = A0.k_2.g
                if (composer.O || composer.J() != columnKeyHash) {
                    j3.g_2.r(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier = A0.k_2.d
                P.d_2.X(composer, columnModifier, setModifier)
                // The image box gets two fixed sizes, 174 through c_2.c and then 310 through
                // c_2.n, and positions its children from topStart; the card and the details column
                // are both placed inside it.
                val imageBoxSize = androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.c_2.c(modifier, 174f), 310f)
                val topStart = b0.b_2.s
                val boxPolicy = w.p_2.e(topStart, false)
                val boxKeyHash = composer.P_3
                val boxLocals = composer.o()
                val boxModifier = b0.a_2.d(composer, imageBoxSize)
                if (!hasApplier) {
                    P.d_2.K()
                    throw NullPointerException()
                }
                composer.Y()
                if (composer.O) {
                    composer.n(createNode)
                } else {
                    composer.h0()
                }
                P.d_2.X(composer, boxPolicy, setMeasurePolicy)
                P.d_2.X(composer, boxLocals, setLocals)
                if (composer.O || composer.J() != boxKeyHash) {
                    j3.g_2.r(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                P.d_2.X(composer, boxModifier, setModifier)
                // The same spacing value feeds the card padding, the details padding and the note
                // padding, so changing it moves all three together.
                val spacing = 4f
                val cardPadding = androidx.compose.foundation.layout.a_2.m(modifier, spacing, 0f, 0f, spacing, 6)
                val fillSize = androidx.compose.foundation.layout.c_2.c
                val cardModifier = cardPadding.B(fillSize)
                val cardColors = K.D_2.b(C0.n(composer), Palette.cardBackground, 0L, 14)
                C0.b(cardModifier, C.e_2.a(16f), cardColors, null, null, EntryCardSingletons.content, composer, 196614, 24)
                val detailsSize = androidx.compose.foundation.layout.a_2.m(modifier, 0f, spacing, spacing, 0f, 9).B(fillSize)
                val detailsPolicy = w.t_2.a(arrangement, centerHorizontally, composer, 48)
                val detailsKeyHash = composer.P_3
                val detailsLocals = composer.o()
                val detailsModifier = b0.a_2.d(composer, detailsSize)
                if (!hasApplier) {
                    P.d_2.K()
                    throw NullPointerException()
                }
                composer.Y()
                if (composer.O) {
                    composer.n(createNode)
                } else {
                    composer.h0()
                }
                P.d_2.X(composer, detailsPolicy, setMeasurePolicy)
                P.d_2.X(composer, detailsLocals, setLocals)
                if (composer.O || composer.J() != detailsKeyHash) {
                    j3.g_2.r(detailsKeyHash, composer, detailsKeyHash, setKeyHash)
                }
                P.d_2.X(composer, detailsModifier, setModifier)
                val innerBoxPolicy = w.p_2.e(topStart, false)
                val innerBoxKeyHash = composer.P_3
                val innerBoxLocals = composer.o()
                val innerBoxModifier = b0.a_2.d(composer, modifier)
                if (!hasApplier) {
                    P.d_2.K()
                    throw NullPointerException()
                }
                composer.Y()
                if (composer.O) {
                    composer.n(createNode)
                } else {
                    composer.h0()
                }
                P.d_2.X(composer, innerBoxPolicy, setMeasurePolicy)
                P.d_2.X(composer, innerBoxLocals, setLocals)
                if (composer.O || composer.J() != innerBoxKeyHash) {
                    j3.g_2.r(innerBoxKeyHash, composer, innerBoxKeyHash, setKeyHash)
                }
                P.d_2.X(composer, innerBoxModifier, setModifier)
                // From here the data comes from payload, which must be an Entry; every per-item
                // value below is read at the current selectedIndex().
                val model = payload as Entry
                val count = model.count()
                val selectedValue = model.valueAt(model.selectedIndex())
                val isMeasured = model is MeasuredEntry
                val amount = if (isMeasured) (model as MeasuredEntry).amountAt(model.selectedIndex()) else null
                // range is built only for a MeasuredEntry as label, a slash, then limit, so a
                // label of 3 and a limit of 10 give "3/10"; for any other entry it stays null.
                val range = if (isMeasured) "${model.labelAt(model.selectedIndex())}/${(model as MeasuredEntry).limitAt(model.selectedIndex())}" else null
                val isGrouped = model is GroupedEntry
                val groupAverage: Double?
                if (isGrouped) {
                    val groupedEntry = model as GroupedEntry
                    // A null currentGroup falls back to group 0, both here and for the score
                    // average below.
                    val group = GroupedEntry.currentGroup(groupedEntry)
                    groupAverage = groupedEntry.averageAt(group ?: 0)
                } else {
                    groupAverage = null
                }
                val averageScore: Int?
                if (isGrouped) {
                    val groupedEntry = model as GroupedEntry
                    val group = GroupedEntry.currentGroup(groupedEntry)
                    val groupIndex = group ?: 0
                    // Sums each member's score for the chosen group, then divides by model.count()
                    // with Int division, so 17 over 4 gives 4; model.count() must be non-zero here
                    // or the division throws ArithmeticException.
                    var total = 0
                    for (member in groupedEntry.members as List<GroupMember>) {
                        total += member.scoreAt(groupIndex)
                    }
                    averageScore = total / model.count()
                } else {
                    averageScore = null
                }
                val owner = extra as Owner
                // amount and range are non-null only for a MeasuredEntry, groupAverage and
                // averageScore only for a GroupedEntry; EntrySummary gets null for the rest.
                EntryViews.EntrySummary(enabled, owner, count, selectedValue, amount, range, groupAverage, averageScore, composer, 64, 0)
                val iconModifier = androidx.compose.foundation.layout.a_2.h(boxScope.a(androidx.compose.foundation.layout.c_2.j(modifier, 80f), b0.b_2.u), 84f, 0f, 2)
                val iconPainter = U8.J_2.Z(2131165585, composer, 0)
                // The icon's description is a formatted string resource that takes owner.name as
                // its only argument.
                val iconDescription = a.a_2.e0(2131821235, arrayOf<Any?>(owner.name), composer)
                i8.b_2.b(iconPainter, iconDescription, iconModifier, null, null, 0f, null, composer, 8, 120)
                // Pairs with the inner box start; the two r(true) calls after EntryDetails pair
                // with the details column and then the image box, and the one at the end of this
                // case pairs with the outer column.
                composer.r(true)
                // The first argument is null for grouped entries; an entry that is neither
                // GroupedEntry nor MeasuredEntry makes this cast throw ClassCastException. The
                // page label and page count are passed only when pageCount() is above 1, so a
                // single-page entry gets null for both.
                EntryViews.EntryDetails(
                    if (isGrouped) null else (model as MeasuredEntry).source.id.toString(),
                    model.title(),
                    if (model.pageCount() > 1) model.pageLabel() else null,
                    model.count(),
                    if (model.pageCount() > 1) model.pageCount() else null,
                    model.detail(),
                    composer,
                    0
                )
                composer.r(true)
                composer.r(true)
                // The note sits in the outer column below the image box and appears only for a
                // GroupedEntry whose note is non-null.
                if (isGrouped) {
                    val note = (model as GroupedEntry).note
                    if (note != null) {
                        val noteModifier = androidx.compose.foundation.layout.a_2.m(modifier, 0f, spacing, 0f, 0f, 13)
                        val noteText = a.a_2.e0(2131821107, arrayOf<Any?>(note), composer)
                        val noteStyle = J0.K_2.b((composer.m(V3_2.a) as U3_2).l, 0L, 0L, null, O0.t_2(1), null, 0L, null, 0, 0L, null, null, 16777207)
                        A3_2.b(noteText, noteModifier, (composer.m(K.P_2.a) as K.N_2).o, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 48, 0, 65528)
                    }
                }
                composer.r(true)
                return Unit
            }
            1 -> {
                p1 as b0.q_2
                val composer = p2 as P.q_2
                (p3 as Number).toInt()
                // This group key is matched by composer.r(false) just before the modifier is
                // returned.
                composer.U(805428266)
                val isRtl = composer.m(G0_2.l) == V0.k_2.Rtl
                val state = payload as J0_2
                // reverseDirection is false only for a non-Vertical orientation in an Rtl layout;
                // Vertical, or any non-Rtl direction, gives true.
                val reverseDirection = state.e.value as p0_2 == p0_2.Vertical || !isRtl
                val stateChanged = composer.h(state)
                var onDelta = composer.J()
                val empty = P.m_2.a
                // onDelta is rebuilt when composer.h reports state as changed or when the slot
                // holds empty; otherwise the value stored by composer.e0 on an earlier pass is
                // reused.
                if (stateChanged || onDelta == empty) {
                    onDelta = A0.a_2(9, state)
                    composer.e0(onDelta)
                }
                val latestOnDelta = P.d_2.T(onDelta as Function1<*, *>, composer)
                var deltaState = composer.J()
                // deltaState has no change key, so it is created only once from latestOnDelta and
                // later passes keep that same object.
                if (deltaState == empty) {
                    val onDeltaCallback = E0_2(latestOnDelta, 6)
                    val defaultState = t.I(onDeltaCallback)
                    composer.e0(defaultState)
                    deltaState = defaultState
                }
                val scrollableState = deltaState as L0_2
                // Uses or rather than ||, so composer.h is called for both scrollableState and
                // state on every pass.
                val changed = composer.h(scrollableState) or composer.h(state)
                var wrapped = composer.J()
                if (changed || wrapped == empty) {
                    wrapped = H0_2(scrollableState, state)
                    composer.e0(wrapped)
                }
                val wrappedState = wrapped as H0_2
                // The enabled argument is true only when enabled is set and state.b.j() is not 0f;
                // the orientation comes from state.e.value and extra is passed as a nullable
                // v.k_2.
                val result = androidx.compose.foundation.gestures.a_2.b(modifier, wrappedState, state.e.value as p0_2, null, enabled && state.b.j() != 0f, reverseDirection, null, extra as v.k_2?, null)
                composer.r(false)
                return result
            }
            2 -> {
                p1 as T2_2
                val composer = p2 as P.q_2
                (p3 as Number).toInt()
                val defaults = H2_2.a
                // payload and extra hold the interaction source and the colors stored by the case
                // 2 constructor, and either may be null.
                val colors = extra as C2?
                defaults.a(payload as v.k_2?, null, colors, enabled, 0L, composer, 196608)
                return Unit
            }
            3 -> {
                p1 as w.v_2
                val composer = p2 as P.q_2
                val changed = (p3 as Number).toInt()
                // 0x51 keeps bits 0, 4 and 6; the body is skipped only when the result is exactly
                // 16 and composer.z() is true, so changed 16 can skip while changed 17 gives 17
                // and always composes.
                if ((changed and 0x51) == 16 && composer.z()) {
                    composer.O()
                } else {
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.a
                    val boxPolicy = w.p_2.e(b0.b_2.s, false)
                    val boxKeyHash = composer.P_3
                    val boxLocals = composer.o()
                    val boxModifier = b0.a_2.d(composer, fillMaxSize)
                    val createNode = A0.k_2.b
                    val hasApplier = composer.a is P.e_2
                    if (!hasApplier) {
                        P.d_2.K()
                        throw NullPointerException()
                    }
                    composer.Y()
                    if (composer.O) {
                        composer.n(createNode)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = A0.k_2.f
                    P.d_2.X(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = A0.k_2.e
                    P.d_2.X(composer, boxLocals, setLocals)
                    val setKeyHash = A0.k_2.g
                    if (composer.O || composer.J() != boxKeyHash) {
                        j3.g_2.r(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = A0.k_2.d
                    P.d_2.X(composer, boxModifier, setModifier)
                    val scrollState = i8.c_2.A(composer)
                    // scrolledModifier applies scrollState to the base modifier padded by 16; the
                    // column built from it centers its children horizontally inside the full-size
                    // box.
                    val scrolledModifier = i8.c_2.H(androidx.compose.foundation.layout.a_2.j(modifier, 16f), scrollState)
                    val centerHorizontally = b0.b_2.F
                    val columnPolicy = w.t_2.a(w.l_2.c, centerHorizontally, composer, 48)
                    val columnKeyHash = composer.P_3
                    val columnLocals = composer.o()
                    val columnModifier = b0.a_2.d(composer, scrolledModifier)
                    if (!hasApplier) {
                        P.d_2.K()
                        throw NullPointerException()
                    }
                    composer.Y()
                    if (composer.O) {
                        composer.n(createNode)
                    } else {
                        composer.h0()
                    }
                    P.d_2.X(composer, columnPolicy, setMeasurePolicy)
                    P.d_2.X(composer, columnLocals, setLocals)
                    if (composer.O || composer.J() != columnKeyHash) {
                        j3.g_2.r(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    // After this step extra is composed as the column's content with a changed
                    // value of 0, and the r(true) that follows pairs with the column start.
                    P.d_2.X(composer, columnModifier, setModifier)
                    (extra as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    composer.r(true)
                    // The close button is added after the column, aligned in the outer box through
                    // boxScope.a, and only when enabled is true; payload is its click callback and
                    // may be null.
                    if (enabled) {
                        val closeModifier = boxScope.a(modifier, b0.b_2.u)
                        C0.f(payload as Function0<*>?, closeModifier, false, null, null, CloseButtonSingletons.icon, composer, 196608, 28)
                    }
                    // Pairs with the outer box start.
                    composer.r(true)
                }
                return Unit
            }
            else -> {
                // Reached for any caseIndex other than 0 to 3, including the values the second
                // constructor passes through.
                val rowScope = p1 as B2_2
                val composer = p2 as P.q_2
                var changed = (p3 as Number).toInt()
                // When bits 1 to 3 of changed are all clear, bit 2 is set if composer.h reports
                // rowScope as changed and bit 1 otherwise. Starting from 16, an unchanged scope
                // gives 18, which passes the 0x5b test and can skip; a changed scope gives 20,
                // which masks to 16 and composes.
                if ((changed and 0xe) == 0) {
                    changed = changed or (if (composer.h(rowScope)) 4 else 2)
                }
                if ((changed and 0x5b) == 18 && composer.z()) {
                    composer.O()
                } else {
                    val height = 32f
                    val firstModifier = androidx.compose.foundation.layout.c_2.c(modifier, height)
                    val firstShape = l2_2.c(0, composer)
                    val firstLabel = ToggleSingletons.firstLabel
                    // Keeps only the rowScope bits and adds 0x6000, so changed 20 gives 4 or
                    // 0x6000, which is 24580.
                    val buttonChanged = changed and 0xe or 0x6000
                    // The first button gets enabled and the second gets !enabled, so exactly one
                    // of the two receives true; payload and extra are their callbacks, and shapes
                    // 0 and 1 come from l2_2.c.
                    s2_2.a(rowScope, enabled, payload as Function0<*>?, firstShape, firstModifier, false, null, null, null, null, firstLabel, composer, buttonChanged, 6)
                    val secondModifier = androidx.compose.foundation.layout.c_2.c(modifier, height)
                    val secondShape = l2_2.c(1, composer)
                    val secondLabel = ToggleSingletons.secondLabel
                    s2_2.a(rowScope, !enabled, extra as Function0<*>?, secondShape, secondModifier, false, null, null, null, null, secondLabel, composer, buttonChanged, 6)
                }
                return Unit
            }
        }
    }
}
