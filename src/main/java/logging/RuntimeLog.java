package logging;

import android.os.Build;
import android.util.Log;

/**
 * Logging helpers that prefix every tag with "TRuntime.".
 */
public final class RuntimeLog {
    public static void debug(Object obj, String tag, String msg) {
        tag = buildTag(tag);
        // The message is formatted only when the prefixed tag is loggable at this level, with obj
        // as the format's single argument.
        if (Log.isLoggable(tag, Log.DEBUG))
            Log.d(tag, String.format(msg, obj));
    }

    public static void error(String tag, String msg, Exception e) {
        tag = buildTag(tag);
        if (Log.isLoggable(tag, Log.ERROR))
            Log.e(tag, msg, e);
    }

    /**
     * Ensures the tag length is within the expected API constraints.
     *
     * @param tag Log tag to trim.
     * @return Tag that satisfies the length limit.
     */
    public static String buildTag(String tag) {
        String sized = "TRuntime." + tag;

        // Before API 26, isLoggable throws for tags longer than 23 characters. The 9-character
        // prefix leaves 14 characters for the caller's tag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            int maxLength = 23;
            if (sized.length() > maxLength)
                return sized.substring(0, maxLength);
        }

        return sized;
    }
}
