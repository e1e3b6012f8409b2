/*
 * Runs several suspend steps of an HTTP client in one class, choosing the step by mode and casting
 * the captured value and both arguments to the types that mode expects. Modes 0 to 4 treat first
 * as a pipeline context or a sender and continue or proceed it. Any other mode passes second
 * through a captured suspend function and emits the result to a collector. Whoever creates an
 * instance must pair mode and captured correctly, because a mismatched pair fails with
 * ClassCastException.
 */
package http.client.call

import K7.Q_2
import K7.q_2
import K7.r_2
import K7.s_2
import L7.k_2

@Suppress("UNCHECKED_CAST")
class HttpCallContinuation(val captured: Any?, val mode: Int) : suspend (Any?, Any?) -> Any? {

    override suspend operator fun invoke(first: Any?, second: Any?): Any? {
        when (mode) {
            0 -> {
                val context = first as Y7.f_2<Any, Any>
                // Only an F7.c_2 can carry the response; any other value stops here with a message
                // that names the value and its class.
                if (second !is F7.c_2) {
                    throw IllegalStateException("Error: HttpClientCall expected, but found $second(${second!!::class}).")
                }
                // The response comes from running receivePipeline on second.e() and is stored in
                // second.u before the call is passed on.
                val response = (captured as Client).receivePipeline.a(Unit, second.e()) as P7.b_2
                second.u = response
                context.e(second)
                return Unit
            }
            1 -> {
                val plugin = captured as q_2
                val context = first as Y7.f_2<Any, Any>
                try {
                    (context.s as O7.d_2).f.a(s_2.b, J4.g_2(5, plugin))
                    context.e(second!!)
                } catch (e: Throwable) {
                    // The failure is converted by Q7.b_2.b and reported to the plugin along with
                    // the request; the converted cause, not e, is what gets rethrown.
                    val cause = Q7.b_2.b(e)
                    val request = context.s as O7.d_2
                    q_2.a(plugin, cause, r_2(request))
                    throw cause
                }
                return Unit
            }
            2 -> {
                val plugin = captured as q_2
                val context = first as Y7.f_2<Any, Any>
                try {
                    context.e(second as P7.c_2)
                } catch (e: Throwable) {
                    val cause = Q7.b_2.b(e)
                    q_2.a(plugin, cause, (context.s as F7.c_2).d())
                    throw cause
                }
                return Unit
            }
            3 -> {
                val sender = first as Q_2
                val call = sender.a(second as O7.d_2) as F7.c_2
                q_2.b(captured as q_2, call.e())
                return call
            }
            4 -> {
                val plugin = captured as L7.j_2
                val context = first as Y7.f_2<Any, Any>
                // Returns without proceeding when plugin.b equals 5 or when the call's attributes
                // already contain k_2.b.
                if (plugin.b == 5) {
                    return Unit
                }
                val attributes = (context.s as F7.c_2).U()
                if (attributes.c().containsKey(k_2.b)) {
                    return Unit
                }
                try {
                    context.d()
                } catch (e: Throwable) {
                    // Log the failure before rethrowing it
                    val builder = StringBuilder()
                    val logger = (context.s as F7.c_2).U().b(k_2.a) as L7.d_2
                    L7.j_2.b(plugin, builder, (context.s as F7.c_2).d(), e)
                    val log = builder.toString()
                    logger.d(log)
                    logger.b()
                    // Unlike modes 1 and 2, this mode rethrows the original exception after
                    // logging it.
                    throw e
                }
                return Unit
            }
            else -> {
                val collector = first as la.i_2<Any?>
                val result = (captured as suspend (Any?) -> Any?).invoke(second)
                collector.g(result)
                return Unit
            }
        }
    }
}
