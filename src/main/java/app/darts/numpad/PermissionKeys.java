/*
 * Builds two X.h values in the static initializer, each from an integer, a ScreenContentLambda
 * instance and false.
 */
package app.darts.numpad;

public abstract class PermissionKeys {
    public static final X.h primaryKey;
    public static final X.h secondaryKey;

    static {
        ScreenContentLambda screenContentLambda = ScreenContentLambda.INSTANCE_0;
        primaryKey = new X.h(386358397, screenContentLambda, false);
        secondaryKey = new X.h(-796669388, ScreenContentLambda.INSTANCE_1, false);
    }
}
