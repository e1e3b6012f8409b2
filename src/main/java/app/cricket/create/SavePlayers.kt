package app.cricket.create

import app.account.Player

/** Preference keys of the players last chosen on the X01 and Cricket create screens. */
const val X_LAST_USERS_KEY = "x01LastUsers"
const val CRICK_LAST_USERS_KEY = "cricketLastUsers"

/** Keeps the players' ids, comma-separated, under the key. */
suspend fun savePlayers(key: String, players: List<Player>, save: suspend (String, String) -> Unit) =
    save(key, players.joinToString(",") { it.id })
