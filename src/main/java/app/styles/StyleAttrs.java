/*
 * Builds a twelve-entry int array once, at class initialization, with each value's position fixed
 * by the order fillAttrs assigns them.
 */
package app.styles;

public abstract class StyleAttrs {

    public static final int[] attrs;

    static {
        int[] value = new int[12];
        fillAttrs(value);
        attrs = value;
    }

    private static void fillAttrs(int[] value) {
        int temp;
        value[0] = 16842948;
        value[1] = 16842987;
        value[2] = 16842993;
        value[3] = 2130903505;
        value[4] = 2130903506;
        value[5] = 2130903507;
        value[6] = 2130903508;
        value[7] = 2130903509;
        // temp covers indices 8 and 9, then temp + 1 and temp + 2 reach 10 and 11, so all twelve
        // slots from 0 to 11 are filled.
        temp = 8;
        final int color2 = 2130903659;
        value[temp] = color2;
        temp += 1;
        final int color3 = 2130903971;
        value[temp] = color3;
        value[temp + 1] = 2130904028;
        value[temp + 2] = 2130904042;
    }
}
