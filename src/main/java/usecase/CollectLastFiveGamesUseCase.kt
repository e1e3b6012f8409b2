package usecase

import app.game2.DiffResult
import app.game2.GameRepository
import app.game2.InitialResults
import app.game2.UpdatedResults
import darts.model.X01Game
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The newest five local X01 games, again on every change of the stored games. */
class CollectLastFiveGamesUseCase(private val repository: GameRepository) {
    operator fun invoke(): Flow<List<X01Game>> =
        repository.observeLatestX01().map { change: DiffResult ->
            val games = when (change) {
                is InitialResults -> change.list
                is UpdatedResults -> change.list
                else -> emptyList()
            }
            games.filterIsInstance<X01Game>().take(5)
        }
}
