package online.x01.events

import events.ProfileEvent

/**
 * A visit entered as one total. Submissions with the same score, darts used and checkout attempts
 * are equal. (Source form of SubmitScoreOnlyTurnAndConfirm.java, which is left out.)
 */
data class SubmitScoreOnlyTurnAndConfirm(
    val score: Int,
    val dartsUsed: Int,
    val checkoutAttempts: Int,
) : ProfileEvent()
