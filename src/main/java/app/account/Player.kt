package app.account

/**
 * A player in a game: the signed-in account, a guest or a bot. The picture is filled in later
 * from the cache or the server, so it can change.
 */
abstract class Player(val id: String, val username: String, var picture: ByteArray?)
