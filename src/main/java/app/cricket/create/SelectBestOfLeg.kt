package app.cricket.create

import app.ui.helpers.CricketCreateEvent

/** Stateless action: legs are played as "best of". */
data object SelectBestOfLeg : CricketCreateEvent()
