/*
 * Defines the single shared route for the "localX01Play" destination, with type-based equality.
 */
package app.navigation;

public final class LocalX01PlayRoute extends ScreenRoute {

    public static final LocalX01PlayRoute INSTANCE = new LocalX01PlayRoute("localX01Play");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Type alone decides equality, so a LocalX01PlayRoute built with another route string
        // still equals INSTANCE.
        return other instanceof LocalX01PlayRoute;
    }

    @Override
    public final int hashCode() {
        return 1158522523;
    }

    @Override
    public final String toString() {
        return "LocalX01Play";
    }

    public LocalX01PlayRoute(String route) {
        super(route);
    }
}
