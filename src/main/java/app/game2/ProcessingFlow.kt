package app.game2

import app.source.GameSource
import app.source.LegSource
import kotlinx.coroutines.flow.FlowCollector

/** Resolves each collected value through [repository] and emits the result to [upstream]. */
class ProcessingFlow(
    val upstream: FlowCollector<Any?>,
    val repository: GameRepository,
    val refresh: Boolean,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // The cast throws ClassCastException when the value does not fit the kind: kind 0
            // expects GameSource, others LegSource.
            0 -> upstream.emit(repository.resolveGame(value as GameSource, refresh))
            else -> upstream.emit(repository.resolveLeg(value as LegSource, refresh))
        }
    }
}
