package app.x01state

import app.streaks.ui.ActorStates

/**
 * Carries the raw name; no trimming or validation happens in this class.
 */
data class NameChanged(val name: String) : ActorStates()
