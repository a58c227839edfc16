/*
 * Groups attribute identifier arrays with int fields that index into them. Each array lists
 * attribute identifiers, and each prefixed int gives a position in the array of the same prefix.
 * All fields are static and non-final, so the arrays' contents and the indices can both be changed
 * at runtime.
 */
package app.resids;

/**
 * <pre>
 *     desc   : styleable类
 * </pre>
 */
public abstract class StyleableRes {

    /**
     * The index fields must match array positions. For example, BadgeView has three entries and
     * its indices run 0 to 2, so BadgeView_textSize = 2 selects the last of the three.
     */
    public static int AspectRatioImageView_aspectRatio = 0;
    public static int[] AspectRatioImageView = {2130968637};
    public static int BadgeView_badgeColor = 0;
    public static int BadgeView_textColor = 1;
    public static int BadgeView_textSize = 2;
    public static int[] BadgeView = {2130968662, 2130969882, 2130969900};
    public static int CodeEditText_strokeBackground = 0;
    public static int CodeEditText_strokeHeight = 1;
    public static int CodeEditText_strokeLength = 2;
    public static int CodeEditText_strokePadding = 3;
    public static int CodeEditText_strokeWidth = 4;
    public static int[] CodeEditText = {2130969773, 2130969775, 2130969776, 2130969777, 2130969778};
    public static int CustomToolbar_toolbarTitle = 0;
    public static int[] CustomToolbar = {2130969959};
    public static int ReadableBottomBar_rbb_activeItemType = 0;
    public static int ReadableBottomBar_rbb_backgroundColor = 1;
    public static int ReadableBottomBar_rbb_iconColor = 2;
    public static int ReadableBottomBar_rbb_indicatorColor = 3;
    public static int ReadableBottomBar_rbb_indicatorHeight = 4;
    public static int ReadableBottomBar_rbb_initialIndex = 5;
    public static int ReadableBottomBar_rbb_tabs = 6;
    public static int ReadableBottomBar_rbb_textColor = 7;
    public static int ReadableBottomBar_rbb_textSize = 8;
    /**
     * This array has nine entries, matching indices 0 through 8; ReadableBottomBar_rbb_textSize =
     * 8 picks its final element. Inserting or reordering entries requires renumbering the matching
     * index fields.
     */
    public static int[] ReadableBottomBar = {2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658,
            2130969659, 2130969660, 2130969661};
}
