/*
 * Converts a Float through a density round trip. The value goes to density.v0 and is wrapped in a
 * V0.e_2, which is handed to transform; the s field of the V0.e_2 it returns then goes back
 * through density.B. Both kind branches run the same steps, so kind never changes the result.
 */
package app.ripple;

import kotlin.jvm.functions.Function1;

public final class AnchorMapLambda implements Function1 {
    public final int kind;
    public final V0.b_2 density;
    public final Function1 transform;

    public AnchorMapLambda(V0.b_2 density, Function1 transform, int kind) {
        this.kind = kind;
        this.density = density;
        this.transform = transform;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                float dp = this.density.v0(((Float) value).floatValue());
                V0.e_2 dpValue = new V0.e_2(dp);
                return this.density.B(((V0.e_2) this.transform.invoke(dpValue)).s);
            default:
                float otherDp = this.density.v0(((Float) value).floatValue());
                V0.e_2 otherDpValue = new V0.e_2(otherDp);
                return this.density.B(((V0.e_2) this.transform.invoke(otherDpValue)).s);
        }
    }
}
