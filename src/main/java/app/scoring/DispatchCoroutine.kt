/*
 * Runs a suspending block that calls repository.c with r.o0_2.Default, kept as a resumable state
 * machine. invoke builds a fresh copy through a and starts it with o.
 */
package app.scoring

class DispatchCoroutine(
    val repository: K.N3_2,
    completion: G8.d_2<Unit>?
) : I8.j_2(2, completion), Function2<ia.E_2, G8.d_2<Unit>?, Any?> {
    private var state: Int = 0

    override fun a(completion: G8.d_2<*>?, value: Any?): G8.d_2<Unit> {
        return DispatchCoroutine(repository, completion as G8.d_2<Unit>?)
    }

    override fun invoke(p1: ia.E_2, p2: G8.d_2<Unit>?): Any? {
        return (a(p2, p1) as DispatchCoroutine).o(Unit)
    }

    override fun o(result: Any?): Any? {
        val result2 = H8.a_2.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                C8.a_2.e(result)
                // state is set to 1 before the call, so a resume after suspension enters branch 1
                // instead of issuing c again.
                state = 1
                if (repository.c(r.o0_2.Default, this) === result2) {
                    return result2
                }
            }

            1 -> C8.a_2.e(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
