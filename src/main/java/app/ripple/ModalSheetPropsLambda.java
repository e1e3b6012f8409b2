/*
 * Two-argument lambda that calls SheetLayoutKt.modalSheetLayout again with the captured
 * PressState, ModalSheetProperties and content, using its first argument as the composer. The
 * second argument is cast to Integer but not used, and the flags passed on are P.d_2.b0 of changed
 * with its lowest bit set.
 */
package app.ripple;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ModalSheetPropsLambda implements Function2 {
    public final PressState state;
    public final ModalSheetProperties properties;
    public final Function3 content;
    public final int changed;

    public ModalSheetPropsLambda(PressState pressState, ModalSheetProperties modalSheetProperties, X.h content, int changed) {
        this.state = pressState;
        this.properties = modalSheetProperties;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object ignored) {
        ((Integer) ignored).intValue();
        int flags = P.d_2.b0(this.changed | 1);
        X.h contentLambda = (X.h) this.content;
        SheetLayoutKt.modalSheetLayout(this.state, this.properties, contentLambda, (P.q_2) composer, flags);
        return Unit.INSTANCE;
    }
}
