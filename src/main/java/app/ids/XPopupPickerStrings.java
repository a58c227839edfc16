/*
 * Holds string identifiers for the time picker's unit labels, from year down to seconds, as
 * static, non-final ints that any code can read or reassign.
 */
package app.ids;

public abstract class XPopupPickerStrings {
    public static int _xpopup_ext_day = 0x7f130164;
    public static int _xpopup_ext_hours = 0x7f130165;
    public static int _xpopup_ext_minutes = 0x7f130166;
    public static int _xpopup_ext_month = 0x7f130167;
    public static int _xpopup_ext_seconds = 0x7f130168;
    public static int _xpopup_ext_year = 0x7f130169;
}
