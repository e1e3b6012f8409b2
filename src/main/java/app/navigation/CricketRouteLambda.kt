/*
 * A two-argument composable lambda whose behaviour is fixed by the constructor that built it: kind
 * 1 draws the content for one target state of an animated transition, and kind 2 draws a dialog
 * card holding DialogContent. Both constructors fill the same six fields with different values,
 * and invoke casts them back according to kind. Kind 1 keeps its transform, size value, holder,
 * layout lambda, content key and size lambda in the composer across calls, and rebuilds each one
 * only when its input changes or nothing is stored yet.
 */
package app.navigation

import K.C0
import P.X0
import app.data.DialogModel
import app.dialogs.DialogContent
import app.online.EntryContentLambda
import app.online.TransformLayoutLambda
import app.state.FlagStates
import q.u0_2

class CricketRouteLambda : kotlin.jvm.internal.Lambda<Any?>, (Any?, Any?) -> Any? {
    /**
     * Set only by the constructors: 1 draws content for one transition target, and 2 (the else
     * branch) draws the dialog card. Kind 0 (navigate to a game) moved to CricketRematchRoute.
     */
    val kind: Int
    /**
     * The meaning of each field depends on kind: target is the transition for kind 1 and the owner
     * for kind 2, and the fields below work the same way. The casts in invoke must match the
     * constructor that set them, or they throw ClassCastException.
     */
    val target: Any?
    val scope: Any?
    val handler: Function1<Any?, Any?>
    val state: Any?
    val condition: Any?
    val content: Any?

    constructor(
        owner: g0.n_2,
        model: DialogModel,
        firstCallback: Function1<Any?, Any?>,
        secondCallback: Function1<Any?, Any?>,
        firstAction: Function0<Any?>,
        secondAction: Function0<Any?>,
    ) : super(2) {
        kind = 2
        target = owner
        scope = model
        handler = firstCallback
        state = secondCallback
        condition = firstAction
        content = secondAction
    }

    constructor(
        transition: u0_2,
        targetState: Any?,
        transformFactory: Function1<Any?, Any?>,
        contentScope: p.l_2,
        stateHolder: Z.r_2,
        entryContent: X.h,
    ) : super(2) {
        kind = 1
        target = transition
        condition = targetState
        handler = transformFactory
        scope = contentScope
        state = stateHolder
        content = entryContent
    }

    /**
     * For kinds 1 and 2, p1 and p2 are a composer and its change bits.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            1 -> {
                val composer = p1 as P.q_2
                // With p2 = 2 the mask gives 2, so drawing is skipped only if composer.z() is also
                // true. With p2 = 3 the mask gives 3, and the content is always drawn.
                if (((p2 as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.O()
                } else {
                    // remembered values are read and written in the composer's slot order
                    var transformValue = composer.J()
                    val empty = P.m_2.a
                    val transformFactory = handler
                    val contentScope = scope as p.l_2
                    // The factory runs only when the value read back equals empty, so a single
                    // transform is kept and reused on later calls.
                    if (transformValue === empty) {
                        transformValue = transformFactory.invoke(contentScope) as p.t_2
                        composer.e0(transformValue)
                    }
                    val transform = transformValue as p.t_2
                    val transition = target as u0_2
                    val currentState = transition.f().c()
                    val targetState = condition
                    val stateChanged = composer.i(currentState == targetState)
                    var sizeValue = composer.J()
                    // sizeValue becomes p.E_2.b when the transition's current state already equals
                    // targetState. Otherwise it becomes the b of a freshly built transform. It is
                    // recomputed when stateChanged is true or when nothing is stored yet.
                    if (stateChanged || sizeValue === empty) {
                        sizeValue = if (transition.f().c() == targetState) p.E_2.b
                        else (transformFactory.invoke(contentScope) as p.t_2).b
                        composer.e0(sizeValue)
                    }
                    val sizeTransform = sizeValue as p.E_2
                    var holderValue = composer.J()
                    val targetStateHolder = transition.d
                    // The holder is created only once, with the match as it stood at that time,
                    // and its value is refreshed further down on every call.
                    if (holderValue === empty) {
                        val isTarget = targetState == targetStateHolder.getValue()
                        holderValue = p.j_2(isTarget)
                        composer.e0(holderValue)
                    }
                    val zIndexHolder = holderValue as p.j_2
                    val enterTransition = transform.a
                    val modifierCompanion = b0.n_2.s
                    val transformChanged = composer.j(transform)
                    var layoutValue = composer.J()
                    if (transformChanged || layoutValue === empty) {
                        layoutValue = TransformLayoutLambda(10, transform)
                        composer.e0(layoutValue)
                    }
                    val layoutModifier = androidx.compose.ui.layout.a_2.b(modifierCompanion, layoutValue as Function3<*, *, *>)
                    // This is recomputed on every call, so the holder follows targetStateHolder
                    // even though it was created only once.
                    val isTargetNow = targetState == targetStateHolder.getValue()
                    zIndexHolder.s.setValue(isTargetNow)
                    val modifier = layoutModifier.B(zIndexHolder)
                    // The key lambda is rebuilt only when targetState changes, and the size lambda
                    // only when sizeTransform changes.
                    val targetChanged = composer.j(targetState)
                    var keyValue = composer.J()
                    if (targetChanged || keyValue === empty) {
                        keyValue = p.e_2(0, targetState)
                        composer.e0(keyValue)
                    }
                    val contentKey = keyValue as Function1<*, *>
                    val sizeChanged = composer.h(sizeTransform)
                    var sizeLambdaValue = composer.J()
                    if (sizeChanged || sizeLambdaValue === empty) {
                        sizeLambdaValue = A0.f0_2(23, sizeTransform)
                        composer.e0(sizeLambdaValue)
                    }
                    val sizeFunction = sizeLambdaValue as Function2<*, *, *>
                    val entryContent = content as X.h
                    val stateHolder = state as Z.r_2
                    val entryLambda = X.i_2.c(
                        -616195562,
                        EntryContentLambda(stateHolder, targetState, contentScope, entryContent, 6),
                        composer
                    )
                    androidx.compose.animation.a_2.a(
                        target as u0_2, contentKey, modifier, enterTransition, sizeTransform, sizeFunction,
                        entryLambda, composer, 12582912
                    )
                }
                return Unit
            }
            else -> {
                // With mask 0xb, p2 = 2 and p2 = 6 both give 2 and can skip drawing. p2 = 3 gives
                // 3 and always draws the card.
                val composer = p1 as P.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.z()) {
                    composer.O()
                } else {
                    val modifier = androidx.compose.foundation.layout.c_2.n(b0.n_2.s, 260)
                    val shape = C.e_2.a(16)
                    val colorSchemeLocal: X0 = K.P_2.a
                    // Both colors are taken from colorSchemeLocal, which is read through the
                    // composer once for each argument, using its o and n members.
                    val colors = C0.o(
                        (composer.m(colorSchemeLocal) as K.N_2).o,
                        (composer.m(colorSchemeLocal) as K.N_2).n,
                        composer,
                        0
                    )
                    // These casts reverse the kind-2 constructor. condition and content hold the
                    // two actions, target holds the owner, scope holds the model, and handler and
                    // state hold the two callbacks.
                    val firstAction = condition as Function0<*>
                    val secondAction = content as Function0<*>
                    val owner = target as g0.n_2
                    val model = scope as DialogModel
                    val firstCallback = handler
                    val secondCallback = state as Function1<*, *>
                    C0.b(
                        modifier, shape, colors, null, null,
                        X.i_2.c(
                            690537,
                            DialogContent(owner, model, firstCallback, secondCallback, firstAction, secondAction, 1),
                            composer
                        ),
                        composer, 196614, 24
                    )
                }
                return Unit
            }
        }
    }
}
