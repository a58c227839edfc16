/*
 * Holds integer identifiers for layouts as public static, non-final fields that callers read by
 * name; the class has no methods and cannot be instantiated directly.
 */
package app.resids;

/**
 * <pre>
 *     desc   : layout布局类
 * </pre>
 */
public abstract class LayoutRes {

    public static int activity_addbottle = 2131558449;
    public static int dialog_common = 2131558771;
    public static int item_love = 2131558819;
    public static int item_ruler = 2131558827;
    public static int pop_love = 2131558949;
    public static int pop_ruler = 2131558951;
    public static int view_voice_player = 2131559043;
    public static int view_voice_record = 2131559044;
    public static int view_voice_record_pop = 2131559045;
}
