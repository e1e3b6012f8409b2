/*
 * Builds a new SheetAnchors on each invoke from the captured initial value, value list, scope and
 * spec. It also adds two density-based lambdas, both of kind 0. The AnchorValueLambda turns
 * dpProvider's result into a value through density.B. The AnchorMapLambda runs each Float through
 * density.v0, then dpTransform, then density.B.
 */
package app.ripple;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SheetStateFactory implements Function0 {
    public final SheetStateHolder initialValue;
    public final List values;
    public final ia.E_2 scope;
    public final q.m_2 spec;
    public final V0.b_2 density;
    public final Function0 dpProvider;
    public final Function1 dpTransform;

    public SheetStateFactory(SheetStateHolder initialValue, List values, na.e_2 scope, q.m_2 spec, V0.b_2 density, Function0 dpProvider, Function1 dpTransform) {
        this.initialValue = initialValue;
        this.values = values;
        this.scope = scope;
        this.spec = spec;
        this.density = density;
        this.dpProvider = dpProvider;
        this.dpTransform = dpTransform;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AnchorValueLambda anchorValueLambda = new AnchorValueLambda(this.density, 0, this.dpProvider);
        return new SheetAnchors(this.initialValue, this.values, (na.e_2) this.scope, this.spec, anchorValueLambda, new AnchorMapLambda(this.density, this.dpTransform, 0));
    }
}
