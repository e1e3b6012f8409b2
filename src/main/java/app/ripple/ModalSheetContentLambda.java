/*
 * Two-argument lambda that calls ModalSheetKt.modalSheet again with the captured visible flag,
 * dismiss callback and content, using its first argument as the composer. The second argument is
 * only cast to Integer, and the flags passed on are P.d_2.b0 of changed with its lowest bit set.
 */
package app.ripple;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModalSheetContentLambda implements Function2 {
    public final boolean visible;
    public final Function1 onDismiss;
    public final Function2 content;
    public final int changed;

    public ModalSheetContentLambda(boolean visible, Function1 onDismiss, X.h content, int changed) {
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object ignored) {
        ((Integer) ignored).intValue();
        int flags = P.d_2.b0(this.changed | 1);
        X.h contentLambda = (X.h) this.content;
        ModalSheetKt.modalSheet(this.visible, this.onDismiss, contentLambda, (P.q_2) composer, flags);
        return Unit.INSTANCE;
    }
}
