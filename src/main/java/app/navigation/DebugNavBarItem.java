/*
 * Defines the single debug entry for the navigation bar, with route "debugNavBar" and its title,
 * icon and description resources.
 */
package app.navigation;

import com.brasator.R;

public final class DebugNavBarItem extends NavBarItem {

    /**
     * The same string resource serves as both title and description; badgeCount stays null because
     * the NavBarItem constructor sets it so.
     */
    public static final DebugNavBarItem INSTANCE =
            new DebugNavBarItem("debugNavBar", R.string.destination_debug, R.drawable.ic_destination_debug, R.string.destination_debug);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality depends only on the type, so any DebugNavBarItem equals INSTANCE.
        return other instanceof DebugNavBarItem;
    }

    @Override
    public final int hashCode() {
        return 553032234;
    }

    @Override
    public final String toString() {
        return "DebugNavBar";
    }

    public DebugNavBarItem(String route, int titleResId, int iconResId, int descriptionResId) {
        super(route, titleResId, iconResId, descriptionResId);
    }
}
