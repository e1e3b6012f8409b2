/*
 * Profile event for a single thrown dart, given as a score segment and a multiplier.
 */
package online.x01.events

import app.darts.ScoreMultiplier
import app.darts.ScoreSegment
import events.ProfileEvent

data class ThrowOneDart(
    val scoreSegment: ScoreSegment,
    val scoreMultiplier: ScoreMultiplier,
) : ProfileEvent()
