package onlineready

import darts.model.X01Game

/** The online game the session leads to, once the host has created it. */
data class ReadyState(
    val game: X01Game? = null
)
