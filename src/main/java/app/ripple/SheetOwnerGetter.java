/*
 * Reads one value from the PressState's sheet anchors, chosen by kind. Kind 0 gives the drag
 * state's current value, 1 the target value, 2 the drag offset as a Float, and any other kind the
 * progress as a Float. sheetAnchors() is called on every invoke, so each call reads the present
 * state.
 */
package app.ripple;

import kotlin.jvm.functions.Function0;

public final class SheetOwnerGetter implements Function0 {
    public final int kind;
    public final PressState state;

    public SheetOwnerGetter(PressState pressState, int kind) {
        this.kind = kind;
        this.state = pressState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (SheetStateHolder) this.state.sheetAnchors().dragState.currentValue.getValue();
            case 1:
                return this.state.sheetAnchors().targetValue();
            case 2:
                return Float.valueOf(((Number) this.state.sheetAnchors().dragState.offset.getValue()).floatValue());
            default:
                return Float.valueOf(((Number) this.state.sheetAnchors().progress.getValue()).floatValue());
        }
    }
}
