/*
 * Pairs a styleable attribute array with index constants: each index field gives the position of
 * its attribute within pickerview, following the array's order.
 */
package app.ui.pickerview;

public abstract class PickerViewAttrs {
    public static int pickerview_wheelview_dividerColor = 0;
    public static int pickerview_wheelview_dividerWidth = 1;
    public static int pickerview_wheelview_gravity = 2;
    public static int pickerview_wheelview_lineSpacingMultiplier = 3;
    public static int pickerview_wheelview_textColorCenter = 4;
    public static int pickerview_wheelview_textColorOut = 5;
    /**
     * Index 6 is the seventh and last entry, so textSize reads the final element of pickerview.
     */
    public static int pickerview_wheelview_textSize = 6;
    public static int[] pickerview = {0x7f0405b0, 0x7f0405b1, 0x7f0405b2, 0x7f0405b3, 0x7f0405b4, 0x7f0405b5,
            0x7f0405b6};
}
