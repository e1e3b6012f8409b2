/*
 * Defines the single shared route for the "localCricketPlay" destination, with equality decided by
 * type.
 */
package app.navigation;

public final class LocalCricketPlayRoute extends ScreenRoute {

    public static final LocalCricketPlayRoute INSTANCE = new LocalCricketPlayRoute("localCricketPlay");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two LocalCricketPlayRoute objects always compare equal, whatever their route strings,
        // which is why hashCode can return one fixed value.
        return other instanceof LocalCricketPlayRoute;
    }

    @Override
    public final int hashCode() {
        return -587550957;
    }

    @Override
    public final String toString() {
        return "LocalCricketPlay";
    }

    public LocalCricketPlayRoute(String route) {
        super(route);
    }
}
