/*
 * Holds integer identifiers for view elements as public static fields; callers read them through
 * the class name. The class carries no methods, and being abstract it cannot be instantiated
 * directly.
 */
package app.resids;

/**
 * <pre>
 *     desc   : id类
 * </pre>
 */
public abstract class IdRes{

    /**
     * The values are distinct and rise in declaration order, but nothing in this class relies on
     * that ordering. Each field is static and not final, so a reassignment anywhere changes the
     * value every later reader sees.
     */
    public static int ani = 2131361899;
    public static int btnCancel = 2131361964;
    public static int btnOk = 2131361979;
    public static int etContent = 2131362271;
    public static int icon = 2131362475; //id 类
    public static int img = 2131362503;
    public static int ivCancel = 2131362567;
    public static int ivMe = 2131362575;
    public static int ivYou = 2131362580;
    public static int llHolder = 2131362657;
    public static int main = 2131362711;
    public static int picker = 2131362939;
    public static int play_button = 2131362943;
    public static int play_remove = 2131362945;
    public static int recorderView = 2131363026;
    public static int text = 2131363257;
    public static int time = 2131363288;
    public static int toolbar = 2131363305;
    public static int tvBtn = 2131363328;
    public static int tvInfo = 2131363349;
    public static int tvLevel = 2131363352;
    public static int tvNow = 2131363360;
    public static int tvNum = 2131363361;
    public static int tvRuler = 2131363365;
    public static int tvSize = 2131363367;
    public static int tvTitle = 2131363372;
    public static int vClose = 2131363473;
    public static int vLine = 2131363474;
    public static int voicePlayer = 2131363523;
    public static int voice_time = 2131363528;
    public static int waveformView = 2131363532;
}
