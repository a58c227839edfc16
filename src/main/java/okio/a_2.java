package okio;

import com.huawei.secure.android.common.encrypt.utils.b_2;

public abstract class a_2 {
    /**
     * The tag comes before the path.
     */
    public static String a(Path path, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(tag);
        builder.append(path);
        return builder.toString();
    }

    /**
     * Mutates the caller's builder by appending the exception message.
     */
    public static void b(Exception exception, StringBuilder builder, String message) {
        builder.append(exception.getMessage());
        b_2.b(message, builder.toString());
    }
}
