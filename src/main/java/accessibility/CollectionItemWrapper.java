/*
 * Holds a CollectionItemInfo in an untyped field, which the title getters in AccessibilityHelper
 * cast back.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemWrapper {
    public final Object info;

    public CollectionItemWrapper(AccessibilityNodeInfo.CollectionItemInfo collectionItemInfo) {
        this.info = collectionItemInfo;
    }

    /**
     * Takes selected first and reorders the arguments for the platform obtain call, which always
     * gets heading set to false.
     */
    public static CollectionItemWrapper obtain(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        return new CollectionItemWrapper(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }
}
