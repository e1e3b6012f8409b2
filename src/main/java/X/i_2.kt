/*
 * Shared helpers that pack values into three-bit slots, fetch or create a remembered
 * ComposableLambdaImpl through a composer, and compare two nullable scopes.
 */
package X

import P.q0_2
import P.q_2

abstract class i_2 {
    companion object {
        @JvmField
        val a = Any()

        /**
         * An empty instance built with zero, an empty long array and an empty object array.
         */
        @JvmField
        val b = m_2(0, LongArray(0), arrayOf<Any?>())

        // each slot takes three bits, shifted past the lowest bit
        @JvmStatic
        fun a(value: Int, slot: Int): Int = value shl ((slot % 10 * 3) + 1)

        /**
         * `S` is called with the key rotated left by one and the marker `a` before the lookup, and
         * `r(false)` is called after it. A stored lambda gets the new block through `w`, while a
         * new one is stored through `e0`.
         */
        @JvmStatic
        fun b(composer: q_2, key: Int, block: Function2<*, *, *>): ComposableLambdaImpl {
            composer.S(Integer.rotateLeft(key, 1), a)
            val remembered = composer.J()
            val lambda: ComposableLambdaImpl
            if (remembered === P.m_2.a) {
                lambda = ComposableLambdaImpl(key, block, true)
                composer.e0(lambda)
            } else {
                lambda = remembered as ComposableLambdaImpl
                lambda.w(block)
            }
            composer.r(false)
            return lambda
        }

        /**
         * Unlike `b`, this makes no `S` or `r` calls, and it passes the block to `w` even on a
         * freshly created lambda.
         */
        @JvmStatic
        fun c(key: Int, block: C8.e_2, composer: q_2): ComposableLambdaImpl {
            var remembered = composer.J()
            if (remembered === P.m_2.a) {
                remembered = ComposableLambdaImpl(key, block, true)
                composer.e0(remembered)
            }
            val lambda = remembered as ComposableLambdaImpl
            lambda.w(block)
            return lambda
        }

        /**
         * True for a null scope, a scope whose `b()` is false, an equal scope, or matching `c`
         * fields. If `other` is null and none of the earlier checks match, `other!!` throws.
         */
        @JvmStatic
        fun d(scope: q0_2?, other: q0_2?): Boolean =
            (scope == null) || (scope is q0_2 && (!scope.b() || scope == other || scope.c == other!!.c))
    }
}
