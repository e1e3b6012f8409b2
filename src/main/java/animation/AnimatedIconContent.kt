/*
 * Draws one icon through i8.b_2.b, choosing its painter from the values passed to the constructor
 * each time the lambda runs with a composer. Variants 0 and 1 each choose among three painters:
 * isExpanded is checked first, then whether count is at least 3. Any other variant chooses between
 * two painters by isExpanded alone and also builds a description string that includes count. The
 * stored modifier is applied in every case.
 */
package animation

class AnimatedIconContent(
    private val isExpanded: Boolean,
    private val count: Int,
    private val modifier: b0.q_2,
    private val variant: Int,
) : Function3<p.p_2, P.q_2, Int, Unit> {
    override fun invoke(
        animatedVisibilityScope: p.p_2,
        composer: P.q_2,
        i2: Int
    ) {
        // Any variant value other than 0 or 1, negative values included, takes the else branch.
        when (this.variant) {
            0 -> {
                val painter: n0.b_2
                // isExpanded takes priority over count. Expanded with count 5 still gets the first
                // painter; not expanded with count 3 gets the second; count 2 gets the third.
                if (this.isExpanded) {
                    // Each branch wraps its lookup between composer.U with a key used by no other
                    // branch and composer.r(false).
                    composer.U(1938012086)
                    painter = U8.J_2.Z(2131165376, composer, 0)
                    composer.r(false)
                } else if (this.count >= 3) {
                    composer.U(1938141821)
                    painter = U8.J_2.Z(2131165374, composer, 0)
                    composer.r(false)
                } else {
                    composer.U(1938311515)
                    painter = U8.J_2.Z(2131165375, composer, 0)
                    composer.r(false)
                }
                // Variants 0 and 1 pass null as the description.
                i8.b_2.b(painter, null, this.modifier, null, null, 0.0f, null, composer, 440, 120)
            }

            1 -> {
                val painter: n0.b_2
                if (this.isExpanded) {
                    composer.U(1938843382)
                    painter = U8.J_2.Z(2131165379, composer, 0)
                    composer.r(false)
                } else if (this.count >= 3) {
                    composer.U(1938973117)
                    painter = U8.J_2.Z(2131165377, composer, 0)
                    composer.r(false)
                } else {
                    composer.U(1939142811)
                    painter = U8.J_2.Z(2131165378, composer, 0)
                    composer.r(false)
                }
                i8.b_2.b(painter, null, this.modifier, null, null, 0.0f, null, composer, 440, 120)
            }

            else -> {
                val painter: n0.b_2
                if (this.isExpanded) {
                    composer.U(1939674585)
                    painter = U8.J_2.Z(2131165384, composer, 0)
                    composer.r(false)
                } else {
                    composer.U(1939786464)
                    painter = U8.J_2.Z(2131165383, composer, 0)
                    composer.r(false)
                }
                val description: String
                if (this.isExpanded) {
                    composer.U(1940024885)
                    // count is the only format argument, and the expanded and collapsed cases use
                    // different string resources.
                    description = a.a_2.e0(2131820807, arrayOf<Any>(this.count), composer)
                    composer.r(false)
                } else {
                    composer.U(1940231562)
                    description = a.a_2.e0(2131820808, arrayOf<Any>(this.count), composer)
                    composer.r(false)
                }
                // Unlike the other variants, this call passes the description and uses 392 rather
                // than 440 as the first flag value.
                i8.b_2.b(painter, description, this.modifier, null, null, 0.0f, null, composer, 392, 120)
            }
        }
    }
}
