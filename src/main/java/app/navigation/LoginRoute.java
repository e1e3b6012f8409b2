/*
 * Defines the single shared route for the "login" destination, with type-based equality.
 */
package app.navigation;

public final class LoginRoute extends ScreenRoute {

    public static final LoginRoute INSTANCE = new LoginRoute("login");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof LoginRoute;
    }

    @Override
    public final int hashCode() {
        return -574622500;
    }

    @Override
    public final String toString() {
        // The label "LoginScreen" differs from the route string "login", so the two cannot be
        // swapped.
        return "LoginScreen";
    }

    public LoginRoute(String route) {
        super(route);
    }
}
