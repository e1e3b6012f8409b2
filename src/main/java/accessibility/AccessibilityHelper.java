/*
 * Static helpers that call AccessibilityNodeInfo methods and wrap some results in this package's
 * wrapper types. Collection items are built into a CollectionItemWrapper. Child and parent lookups
 * wrap a non-null node in NodeInfoWrapper and return null otherwise. The other getters and setters
 * just forward to the node.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityHelper {
    /**
     * Sets every field through CollectionItemInfo.Builder, including the row and column titles
     * that CollectionItemWrapper.obtain does not set.
     */
    public static CollectionItemWrapper createCollectionItemInfo(boolean heading, int columnIndex, int rowIndex, int columnSpan, int rowSpan, boolean selected, String rowTitle, String columnTitle) {
        return new CollectionItemWrapper(new AccessibilityNodeInfo.CollectionItemInfo.Builder().setHeading(heading).setColumnIndex(columnIndex).setRowIndex(rowIndex).setColumnSpan(columnSpan).setRowSpan(rowSpan).setSelected(selected).setRowTitle(rowTitle).setColumnTitle(columnTitle).build());
    }

    /**
     * The prefetching strategy goes straight to getChild. A missing child gives null rather than a
     * wrapper, so callers must check for null.
     */
    public static NodeInfoWrapper getChild(AccessibilityNodeInfo accessibilityNodeInfo, int i, int prefetchingStrategy) {
        AccessibilityNodeInfo child = accessibilityNodeInfo.getChild(i, prefetchingStrategy);
        if (child != null) {
            return new NodeInfoWrapper(child, 0);
        }
        return null;
    }

    /**
     * Casts the untyped argument, so callers pass CollectionItemWrapper.info and not the wrapper
     * itself. Anything else throws ClassCastException, and the same holds for the row-title getter
     * below.
     */
    public static String getCollectionItemColumnTitle(Object obj) {
        return ((AccessibilityNodeInfo.CollectionItemInfo) obj).getColumnTitle();
    }

    public static String getCollectionItemRowTitle(Object obj) {
        return ((AccessibilityNodeInfo.CollectionItemInfo) obj).getRowTitle();
    }

    public static AccessibilityNodeInfo.ExtraRenderingInfo getExtraRenderingInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getExtraRenderingInfo();
    }

    /**
     * Same null-or-wrap rule as getChild, with i forwarded as the argument to getParent.
     */
    public static NodeInfoWrapper getParent(AccessibilityNodeInfo accessibilityNodeInfo, int i) {
        AccessibilityNodeInfo parent = accessibilityNodeInfo.getParent(i);
        if (parent != null) {
            return new NodeInfoWrapper(parent, 0);
        }
        return null;
    }

    public static String getUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }

    public static void setTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo, boolean selectable) {
        accessibilityNodeInfo.setTextSelectable(selectable);
    }

    public static void setUniqueId(AccessibilityNodeInfo accessibilityNodeInfo, String str) {
        accessibilityNodeInfo.setUniqueId(str);
    }
}
