/*
 * Defines the single shared route for online X01 play, whose route string is "x01Online", with
 * type-based equality.
 */
package app.navigation;

public final class OnlineX01PlayRoute extends ScreenRoute {

    public static final OnlineX01PlayRoute INSTANCE = new OnlineX01PlayRoute("x01Online");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof OnlineX01PlayRoute;
    }

    @Override
    public final int hashCode() {
        return -1370517663;
    }

    @Override
    public final String toString() {
        // The label "OnlineX01Play" does not match the route string "x01Online".
        return "OnlineX01Play";
    }

    public OnlineX01PlayRoute(String route) {
        super(route);
    }
}
