/*
 * Adapts the platform AccessibilityNodeProvider callbacks to the j7.c_2 delegate, converting
 * between raw AccessibilityNodeInfo and NodeInfoWrapper. Node creation and focus lookups unwrap
 * the delegate's result and pass null through. Extra-data requests wrap the incoming node, and
 * actions return the delegate's boolean unchanged.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public final class NodeProviderAdapter extends AccessibilityNodeProvider {
    public final j7.c_2 delegate;

    public NodeProviderAdapter(j7.c_2 delegate) {
        this.delegate = delegate;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        // Wraps the framework's node with the one-argument NodeInfoWrapper constructor before
        // handing it to the delegate along with the key and bundle.
        this.delegate.j(i, new NodeInfoWrapper(accessibilityNodeInfo), str, bundle);
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        NodeInfoWrapper nodeInfo = this.delegate.l(i);
        // A null from the delegate goes back to the framework as null, instead of unwrapping a
        // missing wrapper.
        if (nodeInfo == null) {
            return null;
        }
        return nodeInfo.info;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        // Returns null for every query and never consults the delegate.
        return null;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo findFocus(int i) {
        NodeInfoWrapper focused = this.delegate.x(i);
        if (focused == null) {
            return null;
        }
        return focused.info;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final boolean performAction(int i, int action, Bundle bundle) {
        return this.delegate.B(i, action, bundle);
    }
}
