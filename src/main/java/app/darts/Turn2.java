/*
 * Shared state for one darts turn: dart count, score, checkout attempts, and the bust and closed
 * flags, with validating setters. Subclasses define finishing, resetting and undoing. getScore
 * reports 0 while bust is set.
 */
package app.darts;

import app.cricket.CricketException;

public abstract class Turn2 {

    /**
     * Taken from the constructor's index argument and never changed afterward.
     */
    public final int kind;
    public int checkoutAttempts;
    public boolean closed;
    public int darts;
    public boolean bust;
    public int score;

    public Turn2(int index, int checkoutAttempts, boolean bust, boolean closed) {
        this.kind = index;
        this.closed = closed;
        this.bust = bust;
        this.checkoutAttempts = checkoutAttempts;
    }

    public abstract void finishTurn(boolean isCheckout);

    public int getDarts() {
        return this.darts;
    }

    public int getScore() {
        return this.bust ? 0 : this.score;
    }

    public abstract boolean isFinished();

    public abstract void reset();

    public final void setCheckoutAttempts(int i) {
        // The limit is 3 per turn, so a value of 4 throws CricketException.
        if (i > 3) {
            throw sneakyThrow(new CricketException("More than 3 checkout attempts is not possible."));
        }
        this.checkoutAttempts = i;
    }

    public void setDarts(int i) {
        if (i > 3) {
            throw sneakyThrow(new CricketException("More than 3 darts thrown is not possible."));
        }
        this.darts = i;
    }

    public void setScore(int i) {
        // Accepts 0 through 180 inclusive. For example, 180 passes, while 181 or -1 throws.
        if (i <= -1 || i >= 181) {
            throw sneakyThrow(new CricketException("Invalid score: a three dart score must be between 0 and 180, given: " + i + ".", 1));
        }
        this.score = i;
    }

    public abstract boolean undo();

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
