package app.game2

import app.streaks.ui.runInScope

/** Stores the default guest and runs the file store cleanup when files are pending. */
suspend fun GameRepository.conditionalCleanup(): Result<Unit> {
    // Exceptions become a failed Result; with no pending files this returns success without
    // writing anything.
    return runCatching {
        if (fileStore.hasPendingFiles()) {
            generateCode.writeBlocking(ClearGamesAction.createGuestAction)
            SetFalseLambdaN(null).runInScope(fileStore.scope)
        }
    }
}
