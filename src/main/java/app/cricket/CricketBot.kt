package app.cricket

import app.account.BotUser

/**
 * The cricket bot; its id "CRICKET_BOT_<level>" carries the level it is rebuilt from.
 */
class CricketBot(level: Int) : BotUser("CRICKET_BOT_$level")
