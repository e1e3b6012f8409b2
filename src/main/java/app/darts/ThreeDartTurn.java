/*
 * Turn entered as a single total score rather than per dart, stored in the inherited score and
 * darts fields. Any dart count above zero marks it finished.
 */
package app.darts;

public final class ThreeDartTurn extends Turn2 {
    public ThreeDartTurn(int index) {
        this(index, 0, 0, 0, false, false);
    }

    public ThreeDartTurn(int index, int score, int checkoutAttempts, int darts, boolean bust, boolean closed) {
        super(index, checkoutAttempts, bust, closed);
        // Goes through the setters, so an out-of-range score or dart count throws at construction.
        setScore(score);
        setDarts(darts);
    }

    @Override // app.darts.Turn2
    public final void finishTurn(boolean isCheckout) {
        setDarts(3);
        if (isCheckout) {
            setCheckoutAttempts(3);
        }
    }

    @Override // app.darts.Turn2
    public final boolean isFinished() {
        return this.darts > 0;
    }

    @Override // app.darts.Turn2
    public final void reset() {
        setScore(0);
        setDarts(0);
        setCheckoutAttempts(0);
        this.bust = false;
        this.closed = false;
    }

    @Override // app.darts.Turn2
    public final boolean undo() {
        // Clears only the score and leaves darts, bust and closed untouched. It always returns
        // true.
        setScore(0);
        return true;
    }
}
