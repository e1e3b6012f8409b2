package usecase

import app.game2.GameRepository

/** Gives AuthViewModel the repository its latest-game check queries. */
class LatestGameUseCase(val repository: GameRepository)
