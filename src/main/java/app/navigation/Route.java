package app.navigation;

/* Base route contract for all typed destination routes. */
public abstract class Route {
    /**
     * Public and not final; the subclass equals and hashCode methods never read it.
     */
    public String route;

    public Route(String route) {
        this.route = route;
    }
}
