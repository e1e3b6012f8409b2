/*
 * Turn that records each dart as a DartThrow in an ordered list and derives the dart count and
 * score from that list instead of the inherited fields. Finishing pads the turn with misses. Undo
 * removes the newest dart, and the manual score and dart-count setters always throw
 * CricketException.
 */
package app.darts;

import app.cricket.CricketException;

import java.util.ArrayList;
import java.util.Iterator;

public final class PerDartTurn extends Turn2 {
    public final ArrayList<DartThrow> darts2;

    public PerDartTurn(int index, boolean bust, boolean closed, int checkoutAttempts, DartThrow first, DartThrow second, DartThrow third) {
        super(index, checkoutAttempts, bust, closed);
        this.darts2 = new ArrayList<>();
        // The nested checks keep the list without gaps. A null first dart drops the second and
        // third even when they are non-null.
        if (first != null) {
            this.darts2.add(first);
            if (second != null) {
                this.darts2.add(second);
                if (third != null) {
                    this.darts2.add(third);
                }
            }
        }
    }

    @Override // app.darts.Turn2
    public final void finishTurn(boolean isCheckout) {
        // Pads with MISS throws until there are three darts. For a checkout, each padded miss adds
        // one attempt: one dart thrown with 1 attempt ends with 3 attempts after two misses.
        // setCheckoutAttempts throws if the total would exceed 3.
        while (this.darts2.size() < 3) {
            this.darts2.add(new DartThrow(ScoreSegment.MISS, ScoreMultiplier.MISS));
            if (isCheckout) {
                setCheckoutAttempts(this.checkoutAttempts + 1);
            }
        }
    }

    @Override // app.darts.Turn2
    public final int getDarts() {
        return this.darts2.size();
    }

    @Override // app.darts.Turn2
    public final int getScore() {
        // A bust scores 0 even when darts are recorded, the same as Turn2.getScore.
        if (this.darts2.isEmpty() || this.bust) {
            return 0;
        }
        Iterator it = this.darts2.iterator();
        int total = 0;
        while (it.hasNext()) {
            total += ((DartThrow) it.next()).score();
        }
        return total;
    }

    @Override // app.darts.Turn2
    public final boolean isFinished() {
        // A bust or closed turn is finished early, before three darts.
        return this.bust || this.closed || this.darts2.size() == 3;
    }

    @Override // app.darts.Turn2
    public final void reset() {
        this.darts2.clear();
        setCheckoutAttempts(0);
        this.bust = false;
        this.closed = false;
    }

    @Override // app.darts.Turn2
    public final void setDarts(int i) {
        throw sneakyThrow(new CricketException("Can't manually set darts thrown in a PerDartInputTurn."));
    }

    @Override // app.darts.Turn2
    public final void setScore(int i) {
        throw sneakyThrow(new CricketException("Can't manually set a score in a PerDartInputTurn."));
    }

    @Override // app.darts.Turn2
    public final boolean undo() {
        // Returns true only when the list was already empty. Otherwise it drops the newest dart,
        // clears bust and closed, takes back one checkout attempt if any remain, and returns
        // false.
        boolean isEmpty = this.darts2.isEmpty();
        if (isEmpty) {
            return true;
        }
        kotlin.collections.CollectionsKt.removeLast(this.darts2);
        this.bust = false;
        this.closed = false;
        int attempts = this.checkoutAttempts;
        if (attempts > 0) {
            setCheckoutAttempts(attempts - 1);
        }
        return false;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
