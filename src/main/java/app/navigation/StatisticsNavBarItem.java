/*
 * Defines the single statistics entry for the navigation bar, with route "statisticsNav", its
 * title and icon resources, and R.string.statistics_description as its description.
 */
package app.navigation;

import com.brasator.R;

public final class StatisticsNavBarItem extends NavBarItem {

    public static final StatisticsNavBarItem INSTANCE =
            new StatisticsNavBarItem("statisticsNav", R.string.destination_statistics, R.drawable.ic_destination_statistics, R.string.statistics_description);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any StatisticsNavBarItem equals INSTANCE regardless of its resources, which is why
        // hashCode returns one fixed value.
        return other instanceof StatisticsNavBarItem;
    }

    @Override
    public final int hashCode() {
        return -661878452;
    }

    @Override
    public final String toString() {
        // Returns a fixed label that differs from the route string "statisticsNav".
        return "StatisticsNavBar";
    }

    public StatisticsNavBarItem(String route, int titleResId, int iconResId, int descriptionResId) {
        super(route, titleResId, iconResId, descriptionResId);
    }
}
