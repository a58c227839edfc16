/*
 * Holds integer identifiers for drawable images and backgrounds as public static fields; callers
 * read them by name, and the abstract class carries no methods or instance state.
 */
package app.resids;

/**
 * <pre>
 *     desc   : drawable类
 * </pre>
 */
public abstract class DrawableRes {
   /**
    * None of these fields is final, so any code can reassign a value for every reader. Because
    * they are not compile-time constants, they also cannot be used as switch case labels.
    */
   public static int bg_bottle_get = 2131230909;
   public static int bg_button_normal = 2131230913;
   public static int bg_dialog_rounded = 2131230916;
   public static int bg_love_ruler = 2131230922;
   public static int bg_num_normal = 2131230925;
   public static int bg_num_select = 2131230926;
   public static int bg_pop_love = 2131230935;
   public static int bg_ruler = 2131230936;
   public static int bg_tag_picked = 2131230943;
   public static int bg_voice_play = 2131230945;
   public static int btn_bg_common = 2131230951;
   public static int btn_bg_dark = 2131230952;
   public static int dft_bottle_head = 2131231308;
   public static int ic_close = 2131231357;
   public static int ic_launcher_background = 2131231370;
   public static int ic_launcher_foreground = 2131231371;
   public static int ic_pause = 2131231393;
   public static int ic_play = 2131231397;
   public static int line_h = 2131231424;
   public static int line_v = 2131231425;
   public static int voice1 = 2131231745;
   public static int voice2 = 2131231746;
   public static int voice3 = 2131231747;
}
