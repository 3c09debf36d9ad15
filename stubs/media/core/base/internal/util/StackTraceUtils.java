// Stand-in for the media SDK's internal utility class of this name (not served by any registry):
// the one member the bundled code calls, written from its use in MediaLogger.
package media.core.base.internal.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraceUtils {
    public static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
