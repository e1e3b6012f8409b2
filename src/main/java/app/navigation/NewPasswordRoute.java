/*
 * Defines the single shared route for the "newPassword" destination, with type-based equality.
 */
package app.navigation;

public final class NewPasswordRoute extends ScreenRoute {

    public static final NewPasswordRoute INSTANCE = new NewPasswordRoute("newPassword");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any NewPasswordRoute equals INSTANCE whatever its route string; the fixed hashCode
        // matches that rule.
        return other instanceof NewPasswordRoute;
    }

    @Override
    public final int hashCode() {
        return 599946242;
    }

    @Override
    public final String toString() {
        return "NewPassword";
    }

    public NewPasswordRoute(String route) {
        super(route);
    }
}
