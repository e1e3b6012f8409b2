/*
 * Defines the single shared route for the "onlineReady" destination, with type-based equality.
 */
package app.navigation;

public final class OnlineReadyRoute extends ScreenRoute {

    public static final OnlineReadyRoute INSTANCE = new OnlineReadyRoute("onlineReady");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Type alone decides equality, so an OnlineReadyRoute with another route string still
        // equals INSTANCE and shares its hash.
        return other instanceof OnlineReadyRoute;
    }

    @Override
    public final int hashCode() {
        return -1422099785;
    }

    @Override
    public final String toString() {
        return "OnlineReady";
    }

    public OnlineReadyRoute(String route) {
        super(route);
    }
}
