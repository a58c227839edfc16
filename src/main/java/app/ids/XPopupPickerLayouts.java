/*
 * Holds layout identifiers for the city, common and time pickers as static, non-final ints.
 */
package app.ids;

public abstract class XPopupPickerLayouts {
    public static int _xpopup_ext_city_picker = 0x7f0d000d;
    public static int _xpopup_ext_common_picker = 0x7f0d000e;
    public static int _xpopup_ext_time_picker = 0x7f0d000f;
}
