package homestate

import app.text.ErrorText
import com.brasator.data.model.RealmGameSession

/** The online lobby: the session the user is in (its _id is the code to share), loading, error. */
data class HomeUiState(
    val game: RealmGameSession? = null,
    val isLoading: Boolean = false,
    val error: ErrorText? = null
)
