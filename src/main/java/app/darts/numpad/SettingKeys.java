/*
 * Creates eight X.h values in the static initializer from integers and ScreenContentLambda
 * instances, and exposes five of them as public fields.
 */
package app.darts.numpad;

public abstract class SettingKeys {
    public static final X.h keyFive;
    public static final X.h keyFour;
    public static final X.h keyOne;
    public static final X.h keyThree;
    public static final X.h keyTwo;

    static {
        ScreenContentLambda screenContentLambda = ScreenContentLambda.INSTANCE_2;
        keyOne = new X.h(1191314194, screenContentLambda, false);
        keyTwo = new X.h(476030482, ScreenContentLambda.INSTANCE_5, false);
        keyThree = new X.h(598934419, ScreenContentLambda.INSTANCE_6, false);
        keyFour = new X.h(-1395764385, ScreenContentLambda.INSTANCE_7, false);
        keyFive = new X.h(2052687608, ScreenContentLambda.INSTANCE_8, false);
        // The last three are built without being stored in any field.
        new X.h(946008470, ScreenContentLambda.INSTANCE_9, false);
        new X.h(382263636, ScreenContentLambda.INSTANCE_11, false);
        new X.h(526594608, ScreenContentLambda.INSTANCE_4, false);
    }
}
