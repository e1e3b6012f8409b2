/*
 * Defines the single shared route for the "localX01GameOver" destination, with type-based
 * equality.
 */
package app.navigation;

public final class LocalX01GameOverRoute extends ScreenRoute {

    public static final LocalX01GameOverRoute INSTANCE = new LocalX01GameOverRoute("localX01GameOver");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any LocalX01GameOverRoute equals INSTANCE whatever its route string, and the fixed
        // hashCode keeps hash-based collections consistent with that.
        return other instanceof LocalX01GameOverRoute;
    }

    @Override
    public final int hashCode() {
        return 1225376717;
    }

    @Override
    public final String toString() {
        return "LocalX01GameOver";
    }

    public LocalX01GameOverRoute(String route) {
        super(route);
    }
}
