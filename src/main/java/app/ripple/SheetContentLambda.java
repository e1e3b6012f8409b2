/*
 * Two-argument lambda that calls SheetComponentsKt.dragHandle again with the captured controller,
 * modifier, padding, interaction source and label, treating its first argument as the composer.
 * The second argument is only cast to Integer, and changed is passed on with its lowest bit set
 * through P.d_2.b0.
 */
package app.ripple;

import components.SheetComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import r.X_2;

public final class SheetContentLambda implements Function2 {
    public final SheetController controller;
    public final b0.q_2 modifier;
    public final X_2 padding;
    public final v.k_2 interactionSource;
    /**
     * Passed unchanged as dragHandle's text argument.
     */
    public final String label;
    public final int changed;

    public SheetContentLambda(SheetController controller, b0.q_2 modifier, X_2 padding, v.k_2 interactionSource, String label, int changed) {
        this.controller = controller;
        this.modifier = modifier;
        this.padding = padding;
        this.interactionSource = interactionSource;
        this.label = label;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object ignored) {
        ((Integer) ignored).intValue();
        int flags = P.d_2.b0(this.changed | 1);
        v.k_2 source = this.interactionSource;
        String text = this.label;
        SheetComponentsKt.dragHandle(this.controller, this.modifier, this.padding, source, text, (P.q_2) composer, flags);
        return Unit.INSTANCE;
    }
}
