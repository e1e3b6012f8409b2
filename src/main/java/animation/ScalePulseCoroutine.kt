/*
 * Runs a two-leg scale animation on scaleAnimatable as a hand-written suspend state machine, first
 * to 1.3f and then to 1.0f, with both legs using a spec built from 0.5f and 200.0f. invoke makes a
 * fresh instance through a and starts it, so every launch begins at step 0. stepIndex records
 * which leg to continue after a suspension.
 */
package animation

class ScalePulseCoroutine(
    private val scaleAnimatable: q.d_2,
    completion: G8.d_2?
) : I8.j_2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 means the first leg has not started, 1 means waiting on the 1.3f leg, and 2 means waiting
     * on the 1.0f leg.
     */
    private var stepIndex = 0

    override fun a(completion: G8.d_2?, value: Any?): G8.d_2 {
        // Only scaleAnimatable and completion carry over; value is ignored and stepIndex starts
        // again at 0.
        return ScalePulseCoroutine(scaleAnimatable, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be the scope and p2 the completion, or these casts throw ClassCastException.
        val scope = p1 as ia.E_2
        return (a(p2 as G8.d_2, scope) as ScalePulseCoroutine).o(Unit)
    }

    // Springs the scale up to 1.3 and then back to 1.0
    override fun o(result: Any?): Any? {
        // When a leg returns this marker it has suspended, and the marker is passed up unchanged.
        val coroutineSingletons = H8.a_2.COROUTINE_SUSPENDED
        if (this.stepIndex != 0) {
            if (this.stepIndex != 1) {
                if (this.stepIndex != 2) {
                    // Any stepIndex outside 0 to 2 means the machine was resumed without being
                    // started.
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // This is the resume after the 1.0f leg: result goes through C8.a_2.e, and then
                // the pulse ends.
                C8.a_2.e(result)
                return Unit
            }
            // This is the resume after the 1.3f leg; stepIndex moves to 2 first so a later resume
            // lands in the final branch.
            C8.a_2.e(result)
            this.stepIndex = 2
            if (q.d_2.b(
                    this.scaleAnimatable,
                    1.0f,
                    q.e_2.n(
                        0.5f, 200.0f,
                        null, 4
                    ),
                    null,
                    null,
                    this,
                    12
                ) == coroutineSingletons
            ) {
                return coroutineSingletons
            }
            return Unit
        }
        C8.a_2.e(result)
        // stepIndex is set before the call so that, if the 1.3f leg suspends, the resume enters
        // the step-1 branch.
        this.stepIndex = 1
        if (q.d_2.b(
                this.scaleAnimatable,
                1.3f,
                q.e_2.n(
                    0.5f, 200.0f,
                    null, 4
                ),
                null,
                null,
                this,
                12
            ) != coroutineSingletons
        ) {
            // If the first leg finished without suspending, the 1.0f leg starts here directly.
            this.stepIndex = 2
            if (q.d_2.b(
                    this.scaleAnimatable,
                    1.0f,
                    q.e_2.n(
                        0.5f,
                        200.0f,
                        null,
                        4
                    ),
                    null,
                    null,
                    this,
                    12
                ) == coroutineSingletons
            ) {
                return coroutineSingletons
            }
            return Unit
        }
        return coroutineSingletons
    }
}
