package app.navigation;

/* Base for navigation bar entries with their title, icon and description resources. */
public abstract class NavBarItem extends Route {

    public final int titleResId;
    public final int iconResId;

    public final Integer badgeCount;
    public final int descriptionResId;

    /**
     * Stores the ids as given, without checks.
     */
    public NavBarItem(String route, int titleResId, int iconResId, int descriptionResId) {
        super(route);
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        // Always null, because it is final, set only here, and has no constructor parameter.
        badgeCount = null;
        this.descriptionResId = descriptionResId;
    }
}
