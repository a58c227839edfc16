/*
 * Holds integer identifiers for named colors as public static fields that other code reads through
 * the class name; the class has no methods, and being abstract it cannot be instantiated directly.
 */
package app.resids;

/**
 * <pre>
 *     desc   : color类
 * </pre>
 */
public abstract class ColorRes {

    public static int app_other = 2131099701;
    public static int app_yellow = 2131099703;
    public static int black = 2131099711; //color 类
    public static int gray = 2131100003;
    public static int purple_200 = 2131100745;
    public static int purple_500 = 2131100746;
    public static int purple_700 = 2131100747;
    public static int red = 2131100749;
    public static int teal_200 = 2131100775;
    public static int teal_700 = 2131100776;
    public static int white = 2131100837;
}
