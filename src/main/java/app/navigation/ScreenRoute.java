package app.navigation;

/* Base class for screen destination routes. */
public abstract class ScreenRoute extends Route {
    /**
     * Forwards the key unchanged, with no null or empty check.
     */
    public ScreenRoute(String route) {
        super(route);
    }
}
