package app.game2

/** Fetches the picture bytes for the current user and stores them on the app session. */
suspend fun GameRepository.fetchAndApplyBytes(){
    appSession.let { session ->
        val user = session.createUserStore()
        val bytes = fetchProfilePicture(user.id, false)
        // Each call replaces whatever value the session held before.
        session.secretKey = bytes
    }
}
