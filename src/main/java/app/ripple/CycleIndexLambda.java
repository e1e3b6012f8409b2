/*
 * Steps the controller's sheet back and forth through its anchor values, keeping the current index
 * in selectedIndex and the direction in forward.
 */
package app.ripple;

import P.Z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CycleIndexLambda implements Function0 {
    public final SheetController controller;
    public final Z_2 selectedIndex;
    public final Z_2 forward;

    public CycleIndexLambda(SheetController state, Z_2 indexState, Z_2 direction) {
        this.controller = state;
        this.selectedIndex = indexState;
        this.forward = direction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Z_2 mutableState = this.selectedIndex;
        // An index of -1 means unknown, so it is seeded from the position of the selected value in
        // values.
        if (((Number) mutableState.getValue()).intValue() == -1) {
            SheetAnchors sheetAnchors = this.controller.anchors;
            mutableState.setValue(Integer.valueOf(sheetAnchors.values.indexOf(sheetAnchors.selectedValue())));
        }
        // A single value leaves nowhere to move, so nothing changes.
        if (this.controller.anchors.values.size() == 1) {
            return Unit.INSTANCE;
        }
        // Direction flips at the ends: with three values, index 2 sets forward false and the step
        // goes to 1, while index 0 sets it true and the step also goes to 1.
        if (((Number) mutableState.getValue()).intValue() == this.controller.anchors.values.size() - 1) {
            this.forward.setValue(Boolean.FALSE);
        }
        if (((Number) mutableState.getValue()).intValue() == 0) {
            this.forward.setValue(Boolean.TRUE);
        }
        mutableState.setValue(((Boolean) this.forward.getValue()).booleanValue() ? Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1) : Integer.valueOf(((Number) mutableState.getValue()).intValue() - 1));
        SheetAnchors anchors = this.controller.anchors;
        anchors.moveTo((SheetStateHolder) anchors.values.get(((Number) mutableState.getValue()).intValue()));
        return Unit.INSTANCE;
    }
}
