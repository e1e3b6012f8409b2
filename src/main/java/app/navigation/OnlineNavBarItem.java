/*
 * Defines the single online entry for the navigation bar, with route "onlineNav", its title and
 * icon resources, and R.string.online_description as its description.
 */
package app.navigation;

import com.brasator.R;

public final class OnlineNavBarItem extends NavBarItem {

    public static final OnlineNavBarItem INSTANCE =
            new OnlineNavBarItem("onlineNav", R.string.destination_online, R.drawable.ic_destination_online, R.string.online_description);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any OnlineNavBarItem equals INSTANCE whatever its resources, matching the constant
        // hashCode.
        return other instanceof OnlineNavBarItem;
    }

    @Override
    public final int hashCode() {
        return -1668481284;
    }

    @Override
    public final String toString() {
        // Returns a fixed label that differs from the route string "onlineNav".
        return "OnlineNavBar";
    }

    public OnlineNavBarItem(String route, int titleResId, int iconResId, int descriptionResId) {
        super(route, titleResId, iconResId, descriptionResId);
    }
}
