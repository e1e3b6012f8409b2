package online.x01.events

import events.ProfileEvent

/** Ends the visit entered dart by dart. (Source form of ConfirmPerDartTurn.java, which is left out.) */
data object ConfirmPerDartTurn : ProfileEvent()
