package online.x01.events

import storage.runInScope
import app.game2.PersistEngineCall
import com.brasator.presentation.online.x01.OnlineX01PlayScreenViewModel

class SaveCurrentInputMethod(
    private val model: OnlineX01PlayScreenViewModel,
) {

    suspend operator fun invoke() {
        // Persists the input mode as read at call time; later changes need another save.
        runInScope(model.userPreferencesRepository.dataStore, PersistEngineCall(model.inputMode.value))
    }

}
