/*
 * Lays out a horizontally centred column of an icon, a label, an optional badge text that can
 * pulse in scale, and optional caller content, with w.e_2.b spacing calls built from 8f between
 * the items. The layout node is set up by hand: a measure policy, a local map, a composite key
 * hash and the modifier are written to the composer before any child is emitted. q.e_2.e creates a
 * scale animation between 0.95f and 1.05f on every run, but the badge follows it only while
 * enabled is true.
 */
package animation

class NextPlayerButton(
    private val containerWidth: Int,
    private val labelResId: Int,
    private val textColor: Long,
    private val badgeCount: Int?,
    private val content: Function2<P.q_2, Int, Unit>?,
    private val enabled: Boolean,
) : Function2<P.q_2, Int, Unit> {
    override fun invoke(composer: P.q_2, i: Int) {
        // The body is skipped only when i masked with 11 equals 2 and composer.z() is true. For
        // example, i = 6 gives 6 and 11 = 2, while i = 3 gives 3, so the body runs.
        if ((i and 11) == 2 && composer.z()) {
            composer.O()
        } else {
            // Column centred horizontally: icon, label, optional pulsing badge text, optional trailing content
            val horizontalAlignment = b0.b_2.C
            val modifier = b0.n_2.s
            val measurePolicy = w.W_2.a(w.l_2.a, horizontalAlignment, composer, 48)
            val compositeKeyHash = composer.P_3
            val localMap = composer.o()
            val materializedModifier = b0.a_2.d(composer, modifier)
            val constructor = A0.k_2.b
            if (composer.a !is P.e_2) {
                // reports an invalid applier and always throws
                P.d_2.K()
            }
            composer.Y()
            // composer.O chooses between n(constructor) and h0(), and the same flag also forces
            // the key hash write below.
            if (composer.O) {
                composer.n(constructor)
            } else {
                composer.h0()
            }
            // Each P.d_2.X call pairs one value with its own A0.k_2 entry: f for the measure
            // policy, e for the local map, and d for the modifier.
            P.d_2.X(composer, measurePolicy, A0.k_2.f)
            P.d_2.X(composer, localMap, A0.k_2.e)
            val setCompositeKeyHash = A0.k_2.g
            // The hash is written when composer.O is set or when composer.J() differs from
            // compositeKeyHash.
            if (composer.O || composer.J() != compositeKeyHash) {
                j3.g_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            P.d_2.X(composer, materializedModifier, A0.k_2.d)
            val spacing = 8f
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            // The animation is built even when badgeCount is null or enabled is false, and it uses
            // q.e_2.o(700, 0, ...) as its spec.
            val scaleAnimation = q.e_2.e(
                q.e_2.m("nextPlayerButtonScaleTransition", composer, 0), 0.95f, 1.05f,
                q.e_2.l(q.e_2.o(700, 0, q.B_2.a, 2), 2, 0L, 4), "animatedSpringScale", composer, 29112, 0
            )
            // containerWidth goes to the same painter lookup that AnimatedIconContent calls with
            // resource ids.
            val icon = U8.J_2.Z(this.containerWidth, composer, 0)
            val label = a.a_2.d0(this.labelResId, composer)
            val color = this.textColor
            K.r0_2.a(icon, label, null, color, composer, 8, 4)
            w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            composer.U(-1532415989)
            val badgeCount = this.badgeCount
            if (badgeCount != null) {
                // With enabled false the badge stays at scale 1.0; otherwise it takes the current
                // animated value, which lies between 0.95 and 1.05.
                val scale = if (this.enabled) (scaleAnimation.v.value as Number).toFloat() else 1.0f
                val scaleModifier = w5.a_2.m0(modifier, scale)
                // badgeCount is resolved by the same string lookup as labelResId and is drawn in
                // the label colour, with a style built from 26 through Na.d_2.z.
                K.A3_2.b(
                    a.a_2.d0(badgeCount, composer), scaleModifier, color, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null,
                    J0.K_2.b(
                        (composer.m(K.V3_2.a) as K.U3_2).c, 0L, R4.c_2.a(Na.d_2.z(26), composer), null, null, null,
                        0L, null, 0, 0L, null, null, 16777213
                    ),
                    composer, 0, 0, 65528
                )
                w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            }
            // Paired with composer.U(-1532415989) above and reached whether or not a badge was
            // drawn.
            composer.r(false)
            val content = this.content
            if (content != null) {
                // content receives 0 as its Int argument and is followed by its own spacing call.
                content.invoke(composer, 0)
                w.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, spacing))
            }
            composer.r(true)
        }
    }
}
