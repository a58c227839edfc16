/*
 * Holds dimension identifiers for the picker text size and for the top bar's height, padding,
 * button text and title text, as static non-final ints.
 */
package app.ui.pickerview;

public abstract class PickerViewDimens {
    public static int pickerview_textsize = 0x7f070391;
    public static int pickerview_topbar_btn_textsize = 0x7f070392;
    public static int pickerview_topbar_height = 0x7f070393;
    public static int pickerview_topbar_padding = 0x7f070394;
    public static int pickerview_topbar_title_textsize = 0x7f070395;
}
