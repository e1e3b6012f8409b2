/*
 * Builds two X.h values from ScreenContentLambda instances and exposes only the first as key.
 */
package app.darts.numpad;

public abstract class FeatureKeys {
    public static final X.h key = new X.h(851198117, ScreenContentLambda.INSTANCE_12, false);

    static {
        new X.h(473937390, ScreenContentLambda.INSTANCE_14, false);
    }
}
