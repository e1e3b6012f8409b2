/*
 * Builds two shared specs once at class load, both from the same q.e_2.o(0, 0, null, 6) value.
 */
package app.ripple;

public abstract class SheetAnimationSpecs {
    public static final p.D_2 offsetSpring;
    public static final p.E_2 sizeSpring;

    static {
        offsetSpring = p.y_2.b(q.e_2.o(0, 0, null, 6), 2);
        sizeSpring = p.y_2.c(q.e_2.o(0, 0, null, 6), 2);
    }
}
