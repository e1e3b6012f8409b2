/*
 * Reacts to a completion cause for a Client. A null cause does nothing; a non-null cause goes
 * either to G_2.h with the client's coroutine context (mode 0) or to client.monitor.X with
 * Q7.b_2.e (mode 1).
 */
package http.client.call

import ia.G_2

class CallCancelHandler : (Throwable?) -> Unit {
    val mode: Int
    val client: Client

    constructor(client: Client) {
        mode = 0
        this.client = client
    }

    constructor(client: Client, response: P7.b_2) {
        mode = 1
        this.client = client
    }

    override operator fun invoke(it: Throwable?) {
        when (mode) {
            0 -> if (it != null) {
                G_2.h(client.coroutineContext, null)
            }
            else -> if (it != null) {
                client.monitor.X(Q7.b_2.e)
            }
        }
    }
}
