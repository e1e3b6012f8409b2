package app.account

/**
 * Someone taking part in a game: the signed-in account, a guest or a bot. The picture is filled in
 * when it is loaded.
 */
abstract class Player(val id: String, var username: String, var picture: ByteArray?)
