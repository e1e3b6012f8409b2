/*
 * Gives a Client its default interceptors: one on requestPipeline in phase O7.f_2.j and two on
 * responsePipeline in phase P7.a_2.k. It also supplies two empty configuration blocks.
 */
package http.client.call

class PluginInstaller {

    companion object {
        val installDefaults: Client.() -> Unit = {
            requestPipeline.f(O7.f_2.j, K7.b_2(3, null, 1))
            responsePipeline.f(P7.a_2.k, H7.c_2(3, null))
            responsePipeline.f(P7.a_2.k, ResponseInterceptor(3, null, 2))
        }

        val emptyConfig: I7.b_2.() -> Unit = {}

        val emptyBlock: Any.() -> Unit = {}
    }
}
