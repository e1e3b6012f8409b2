/*
 * A continuation that stores the value it is resumed with and re-enters
 * GameSetupViewModel.savePlayerId, passing itself, so that method can continue from this object's
 * saved state.
 */
package app.cricket.create;

import G8.Continuation;
import I8.ContinuationImpl;

public final class SuspendStepContinuation extends ContinuationImpl {
    public final GameSetupViewModel host;

    public int flags;

    public Object result;

    public String tag;

    public GameSetupViewModel step;

    public SuspendStepContinuation(GameSetupViewModel host, Continuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of flags is set before re-entry, while the lower bits are left as they
        // were.
        this.flags |= Integer.MIN_VALUE;
        return GameSetupViewModel.savePlayerId(this.host, null, 0, this);
    }
}
