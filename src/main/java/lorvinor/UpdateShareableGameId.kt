/*
 * A screen event that carries a new game code; it passes 20 to ScreenHost.
 */
package lorvinor

import app.ui.screens.ScreenHost

data class UpdateShareableGameId(val newValue: String) : ScreenHost(20)
