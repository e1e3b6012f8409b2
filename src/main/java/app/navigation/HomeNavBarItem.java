/*
 * Defines the single home entry for the navigation bar, with route "homeNav", its title and icon
 * resources, and R.string.home_description as its description.
 */
package app.navigation;

import com.brasator.R;

public final class HomeNavBarItem extends NavBarItem {

    public static final HomeNavBarItem INSTANCE =
            new HomeNavBarItem("homeNav", R.string.destination_home, R.drawable.ic_destination_home, R.string.home_description);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any HomeNavBarItem equals INSTANCE, whatever resources it holds; the fixed hashCode
        // agrees with this.
        return other instanceof HomeNavBarItem;
    }

    @Override
    public final int hashCode() {
        return 670697160;
    }

    @Override
    public final String toString() {
        // Returns a fixed label that differs from the route string "homeNav".
        return "HomeNavBar";
    }

    public HomeNavBarItem(String route, int titleResId, int iconResId, int descriptionResId) {
        super(route, titleResId, iconResId, descriptionResId);
    }
}
