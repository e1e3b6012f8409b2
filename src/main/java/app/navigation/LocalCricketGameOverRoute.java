/*
 * Defines the single shared route for the "localCricketGameOver" destination, with equality
 * decided by type.
 */
package app.navigation;

public final class LocalCricketGameOverRoute extends ScreenRoute {

    public static final LocalCricketGameOverRoute INSTANCE = new LocalCricketGameOverRoute("localCricketGameOver");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any LocalCricketGameOverRoute equals this one even if its route string differs, so the
        // constant hashCode stays consistent with equals.
        return other instanceof LocalCricketGameOverRoute;
    }

    @Override
    public final int hashCode() {
        return -1714565051;
    }

    @Override
    public final String toString() {
        return "LocalCricketGameOver";
    }

    public LocalCricketGameOverRoute(String route) {
        super(route);
    }
}
