/*
 * Observes X01 state for the given lookup key and feeds each emission to an
 * `OnlineX01StateCollector` built on the model.
 */
package online.x01.events

import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel
import kotlinx.coroutines.flow.collectLatest

class LoadPlayerByKey(
    private val model: OnlineX01PlayScreenViewModel,
    private val lookupKey: String,
) {

    suspend operator fun invoke() {
        // A newer emission cancels the collector's work on the previous one.
        model.repository.observeX01(lookupKey).collectLatest(OnlineX01StateCollector(model))
    }

}
