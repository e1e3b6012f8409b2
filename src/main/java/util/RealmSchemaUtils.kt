package util

import app.confetti.ConfettiState
import nl.dionsegijn.konfetti.core.Party

object RealmSchemaUtils {
    /** A new list holding the default confetti burst, so that each celebration is a new value. */
    fun createList(): List<Party> = ConfettiState().party.toList()
}
