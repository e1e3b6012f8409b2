/*
 * Defines the single shared route for the "signup" destination, with type-based equality.
 */
package app.navigation;

public final class SignupRoute extends ScreenRoute {

    public static final SignupRoute INSTANCE = new SignupRoute("signup");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any SignupRoute equals INSTANCE whatever its route string; the constant hashCode matches
        // this rule.
        return other instanceof SignupRoute;
    }

    @Override
    public final int hashCode() {
        return 825627869;
    }

    @Override
    public final String toString() {
        return "SignupScreen";
    }

    public SignupRoute(String route) {
        super(route);
    }
}
