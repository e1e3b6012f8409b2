package app.control

/** Which game a create screen sets up; the shared player selection keeps its ids per game. */
sealed class GameMode

object X01Mode : GameMode()

object CricketMode : GameMode()
