/*
 * Holds the two color identifiers as static, non-final ints.
 */
package app.ids;

public abstract class XPopupColors {
    public static int _xpopup_dark_color = 0x7f060001;
    public static int _xpopup_light_color = 0x7f060002;
}
