/*
 * Holds integer identifiers for the picker layouts' buttons and wheel widgets. The fields are
 * static but not final, so an assignment anywhere changes the value every later lookup reads.
 */
package app.ids;

public abstract class PickerViewIds {
    public static int btnCancel = 0x7f0a00ac;
    public static int btnConfirm = 0x7f0a00b4;
    public static int citypicker = 0x7f0a0122;
    public static int commonWheel = 0x7f0a0140;
    public static int day = 0x7f0a0195;
    public static int hour = 0x7f0a02a9;
    public static int min = 0x7f0a03d6;
    public static int month = 0x7f0a03db;
    public static int options1 = 0x7f0a0452;
    public static int options2 = 0x7f0a0453;
    public static int options3 = 0x7f0a0454;
    public static int second = 0x7f0a0534;
    public static int timepicker = 0x7f0a05dd;
    public static int year = 0x7f0a06e2;
}
