package onlineready

import com.brasator.data.model.RealmGameSession

/** The session both players get ready in; isLoading until it is first seen. */
data class ReadyUiState(
    val lobby: RealmGameSession? = null,
    val isLoading: Boolean = true
)
