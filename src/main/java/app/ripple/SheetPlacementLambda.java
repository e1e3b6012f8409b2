/*
 * Two-argument lambda that calls SheetLayoutKt.scrim again with the captured layout scope,
 * modifier, color, enter spec and exit spec, using its first argument as the composer. The second
 * argument is only cast to Integer, and the flags are P.d_2.b0 of changed with its lowest bit set.
 */
package app.ripple;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SheetPlacementLambda implements Function2 {
    public final LayoutScope scope;
    public final b0.q_2 modifier;
    public final long color;
    public final p.D_2 enter;
    public final p.E_2 exit;
    public final int changed;

    public SheetPlacementLambda(LayoutScope layoutScope, b0.q_2 modifier, long color, p.D_2 enter, p.E_2 exit, int changed) {
        this.scope = layoutScope;
        this.modifier = modifier;
        this.color = color;
        this.enter = enter;
        this.exit = exit;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object ignored) {
        ((Integer) ignored).intValue();
        int flags = P.d_2.b0(this.changed | 1);
        SheetLayoutKt.scrim(this.scope, this.modifier, this.color, this.enter, this.exit, (P.q_2) composer, flags);
        return Unit.INSTANCE;
    }
}
