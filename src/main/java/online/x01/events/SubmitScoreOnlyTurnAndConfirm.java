/*
 * Event carrying one score-only turn: its score, the darts used and the checkout attempts. equals
 * compares all three ints, and hashCode and toString are built from the same three fields.
 */
package online.x01.events;

import common.ProfileEvent;

import text.ScreenContent;

import util.HashUtils;

public final class SubmitScoreOnlyTurnAndConfirm extends ProfileEvent {
    public final int score;
    public final int dartsUsed;
    public final int checkoutAttempts;

    public SubmitScoreOnlyTurnAndConfirm(int score, int dartsUsed, int checkoutAttempts) {
        this.score = score;
        this.dartsUsed = dartsUsed;
        this.checkoutAttempts = checkoutAttempts;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SubmitScoreOnlyTurnAndConfirm)) return false;
        SubmitScoreOnlyTurnAndConfirm that = (SubmitScoreOnlyTurnAndConfirm) other;
        if (this.score != that.score) return false;
        if (this.dartsUsed != that.dartsUsed) return false;
        if (this.checkoutAttempts != that.checkoutAttempts) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The score hash times 31 goes with dartsUsed and 31 to HashUtils.combine, and the
        // checkoutAttempts hash is added last. Only fields that equals compares are used, so equal
        // events hash alike.
        return Integer.hashCode(this.checkoutAttempts) + HashUtils.combine(this.dartsUsed, Integer.hashCode(this.score) * 31, 31);
    }

    @Override
    public final String toString() {
        return ScreenContent.finish(new StringBuilder("SubmitScoreOnlyTurnAndConfirm(score=").append(this.score).append(", dartsUsed=")
                .append(this.dartsUsed).append(", checkoutAttempts="), this.checkoutAttempts, ')');
    }
}
