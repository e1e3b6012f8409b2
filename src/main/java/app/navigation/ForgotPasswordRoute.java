/*
 * Defines the single shared route for the "forgotPassword" destination, compared by type alone.
 */
package app.navigation;

public final class ForgotPasswordRoute extends ScreenRoute {

    public static final ForgotPasswordRoute INSTANCE = new ForgotPasswordRoute("forgotPassword");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance built with another route string still equals INSTANCE; the constant hashCode
        // keeps that consistent.
        return other instanceof ForgotPasswordRoute;
    }

    @Override
    public final int hashCode() {
        return 362802647;
    }

    @Override
    public final String toString() {
        return "ForgotPassword";
    }

    public ForgotPasswordRoute(String route) {
        super(route);
    }
}
