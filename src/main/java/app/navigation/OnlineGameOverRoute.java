/*
 * Defines the single shared route for the "onlineGameOver" destination, with equality decided by
 * type.
 */
package app.navigation;

public final class OnlineGameOverRoute extends ScreenRoute {

    public static final OnlineGameOverRoute INSTANCE = new OnlineGameOverRoute("onlineGameOver");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any OnlineGameOverRoute equals INSTANCE, even one built with another route string, so
        // one constant hash value is consistent.
        return other instanceof OnlineGameOverRoute;
    }

    @Override
    public final int hashCode() {
        return -1120040366;
    }

    @Override
    public final String toString() {
        return "OnlineGameOver";
    }

    public OnlineGameOverRoute(String route) {
        super(route);
    }
}
