package lorvinor

import app.ui.screens.ScreenHost

/** Joins the session whose code was typed. */
object ValidateGameCode : ScreenHost(21)
