/*
 * Abstract bot player that uses the given string as its id, with a fixed name and no avatar.
 */
package app.account

abstract class BotUser(botIdContainingConfiguration: String): Player(botIdContainingConfiguration, "Dart Bot", null)
