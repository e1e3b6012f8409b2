/*
 * A suspend job that, given a scope, collects the source's handler holder into a new
 * StatefulCollector that writes to target.
 */
package app.flow2

import P.Z_2
import app.flow.StatefulCollector
import ia.E_2

class CollectFlowJob(
    private val source: FlowSource,
    private val target: Z_2<*>,
) : suspend (E_2) -> Unit {
    override suspend fun invoke(scope: E_2) {

        val collector = StatefulCollector(ArrayList(), 15, target)
        source.handlerHolder.collect(collector)
    }
}
