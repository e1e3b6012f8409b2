/*
 * Defines the single shared route for the "profile" destination, with type-based equality.
 */
package app.navigation;

public final class ProfileRoute extends ScreenRoute {

    public static final ProfileRoute INSTANCE = new ProfileRoute("profile");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any ProfileRoute equals INSTANCE whatever its route string; the fixed hashCode keeps
        // that consistent.
        return other instanceof ProfileRoute;
    }

    @Override
    public final int hashCode() {
        return 2104987996;
    }

    @Override
    public final String toString() {
        return "ProfileScreen";
    }

    public ProfileRoute(String route) {
        super(route);
    }
}
