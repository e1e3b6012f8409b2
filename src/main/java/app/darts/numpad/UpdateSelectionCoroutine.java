/*
 * Coroutine that calls b on the stored g0.n_2 and then writes back to the mutable state a new
 * P0.z_2 built from its current value.
 */
package app.darts.numpad;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdateSelectionCoroutine extends I8.j_2 implements Function2 {
    public final g0.n_2 owner;
    public final P.Z_2 textState;

    public UpdateSelectionCoroutine(g0.n_2 textOwner, P.Z_2 mutableState, G8.d_2 continuation) {
        super(2, continuation);
        this.owner = textOwner;
        this.textState = mutableState;
    }

    @Override
    public final G8.d_2 a(G8.d_2 continuation, Object obj) {
        return new UpdateSelectionCoroutine(this.owner, this.textState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateSelectionCoroutine) a((G8.d_2) continuation, (ia.E_2) scope)).o(Unit.INSTANCE);
    }

    @Override
    public final Object o(Object obj) {
        C8.a_2.e(obj);
        this.owner.b();
        P.Z_2 mutableState = this.textState;
        // Reads the state twice: once as the base for P0.z_2.a, and once for the length of a_3.s.
        // For a 5-character a_3.s, a.a_2.o receives 0 and 5, and the final argument is 5.
        mutableState.setValue(P0.z_2.a((P0.z_2) mutableState.getValue(), null, a.a_2.o(0, ((P0.z_2) mutableState.getValue()).a_3.s.length()), 5));
        return Unit.INSTANCE;
    }
}
