/*
 * Two-argument lambda that re-runs one of two functions with the captured modifier, enabled flag
 * and content. Kind 0 calls SheetComponentsKt.anchoredSheet, and any other kind calls
 * SheetLayoutKt.sheetContainer. In both cases the first argument is the composer, the second is
 * cast to Integer and unused, and changed goes through P.d_2.b0 with its lowest bit set.
 */
package app.ripple;

import components.SheetComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SheetDispatchLambda implements Function2 {
    public final int kind;
    /**
     * Must be a SheetAnchors for kind 0 and a LayoutScope otherwise, or the cast in invoke throws
     * ClassCastException.
     */
    public final Object target;
    public final b0.q_2 modifier;
    public final boolean enabled;
    public final Function3 content;
    public final int changed;

    public SheetDispatchLambda(Object target, b0.q_2 modifier, boolean enabled, X.h content, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object ignored) {
        switch (this.kind) {
            case 0:
                ((Integer) ignored).intValue();
                int flags = P.d_2.b0(this.changed | 1);
                X.h contentLambda = (X.h) this.content;
                SheetComponentsKt.anchoredSheet((SheetAnchors) this.target, this.modifier, this.enabled, contentLambda, (P.q_2) composer, flags);
                return Unit.INSTANCE;
            default:
                ((Integer) ignored).intValue();
                int layoutFlags = P.d_2.b0(this.changed | 1);
                X.h layoutContent = (X.h) this.content;
                SheetLayoutKt.sheetContainer((LayoutScope) this.target, this.modifier, this.enabled, layoutContent, (P.q_2) composer, layoutFlags);
                return Unit.INSTANCE;
        }
    }
}
