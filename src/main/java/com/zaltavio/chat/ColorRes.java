/*
 * Lists color resource ids by name as public static int fields for code that needs a color id. The
 * fields are not final, so any code can reassign them and every later reader sees the new value.
 */
package com.zaltavio.chat;

public abstract class ColorRes {
    public static int app = 0x7f060024;
    public static int app_color_53575e = 0x7f060025;
    public static int app_color_9b = 0x7f060026;
    public static int app_color_black = 0x7f060027;
    public static int app_color_blue = 0x7f060028;
    public static int app_color_c51 = 0x7f060029;
    public static int app_color_cc_red = 0x7f06002a;
    public static int app_color_divider = 0x7f06002b;
    public static int app_color_e0ff6100 = 0x7f06002c;
    public static int app_color_f6 = 0x7f06002d;
    public static int app_color_fa = 0x7f06002e;
    public static int app_color_green = 0x7f06002f;
    public static int app_color_grey = 0x7f060030;
    public static int app_color_red = 0x7f060031;
    public static int app_color_transparent = 0x7f060032;
    public static int app_color_white = 0x7f060033;
    public static int app_color_white_transparent = 0x7f060034;
    public static int app_other = 0x7f060035;
    public static int app_red = 0x7f060036;
    public static int app_yellow = 0x7f060037;
    public static int app_yellow_other = 0x7f060038;
    /**
     * Ids rise with the text order of the names but are not contiguous: app_yellow_other is
     * 0x7f060038 and black is 0x7f06003f, so adding one to an id does not reach the next field.
     */
    public static int black = 0x7f06003f;
    public static int dark = 0x7f060127;
    public static int glass = 0x7f060162;
    public static int gray = 0x7f060163;
    public static int half_white = 0x7f060168;
    public static int light = 0x7f06016d;
    public static int light_gray = 0x7f06016e;
    public static int line = 0x7f06016f;
    public static int white = 0x7f0604a5;
}
