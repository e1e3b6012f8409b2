/*
 * Zero-argument lambda whose kind picks the result. Kinds 0 and 1 both call the Function0 in
 * second and pass the s field of its V0.e_2 result to first's B. Any other kind builds a
 * PressState from first and second, so the field types must match kind or the casts throw.
 */
package app.ripple;

import kotlin.jvm.functions.Function0;

public final class AnchorValueLambda implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public AnchorValueLambda(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((V0.b_2) this.first).B(((V0.e_2) ((Function0) this.second).invoke()).s);
            case 1:
                return ((V0.b_2) this.first).B(((V0.e_2) ((Function0) this.second).invoke()).s);
            default:
                return new PressState((SheetStateHolder) this.first, (SheetAnchors) this.second);
        }
    }
}
