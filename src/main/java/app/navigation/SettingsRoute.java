/*
 * Defines the single shared route for the "settings" destination, with type-based equality.
 */
package app.navigation;

public final class SettingsRoute extends ScreenRoute {

    public static final SettingsRoute INSTANCE = new SettingsRoute("settings");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any SettingsRoute equals INSTANCE, even one built with another route string, so one
        // constant hash suffices.
        return other instanceof SettingsRoute;
    }

    @Override
    public final int hashCode() {
        return 2120106344;
    }

    @Override
    public final String toString() {
        return "SettingsScreen";
    }

    public SettingsRoute(String route) {
        super(route);
    }
}
