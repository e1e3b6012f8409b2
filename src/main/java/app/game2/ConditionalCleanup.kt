package app.game2

/** Stores the default guest on first run, then clears the flag so it is stored only once. */
suspend fun GameRepository.conditionalCleanup(): Result<Unit> {
    // Exceptions become a failed Result; with the flag already cleared this returns success without
    // writing anything.
    return runCatching {
        if (userPreferences.shouldCreateDefaultGuestFlag()) {
            mainRealm.writeBlocking(ClearGamesAction.createGuestAction)
            userPreferences.clearCreateDefaultGuestFlag()
        }
    }
}
