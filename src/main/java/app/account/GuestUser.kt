/*
 * Guest player that defaults to the name Guest and no avatar.
 */
package app.account

class GuestUser(id: String, username: String = "Guest", avatar: ByteArray? = null): Player(id, username, avatar)
