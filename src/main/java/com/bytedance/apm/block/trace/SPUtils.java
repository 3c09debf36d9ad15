/*
 * Keeps one comma-separated string of method keys in a private preferences file that init opens on
 * first use. Each public method returns early or a default when ApmContext has no context.
 * appendString2SP reads the stored string, adds the new text to its end and writes the result back
 * through putString2SP.
 */
package com.bytedance.apm.block.trace;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.apm6.common.context.ApmContext;
import com.f101.vrlite.common.prefs.AppPreferences;

public class SPUtils {
    private static final String DEFAULTKEY = "evil_method_SPUtils_key";
    private static final String SP_NAME = "evil_method_SPUtils";
    private static SharedPreferences sp;

    public static void putString2SP(String input) {
        if (null == ApmContext.getContext()) {
            return;
        }
        init(ApmContext.getContext());
        // apply updates the in-memory value at once and writes to disk asynchronously, replacing
        // any previous string.
        sp.edit().putString(DEFAULTKEY, input).apply();
    }

    /**
     * append string to the existing string in sp, not replace the existing one.
     * @param value the string appended to the string
     */
    public static void appendString2SP(String value) {
        if (value == null) {
            return;
        }
        if (null == ApmContext.getContext()) {
            return;
        }
        init(ApmContext.getContext());
        String origin = sp.getString(DEFAULTKEY, null);
        if (origin != null) {
            // New text goes after the existing string, so earlier batches stay in front.
            value = origin.concat(value);
        }
        putString2SP(value);
    }

    public static int getSize(){
        if (null == ApmContext.getContext()) {
            return 0;
        }
        init(ApmContext.getContext());
        // The keys are stored as one comma-separated string (appendString2SP), not a string set.
        String keys = sp.getString(DEFAULTKEY, null);
        // split drops trailing empty pieces, so "4,7," counts as 2 keys.
        return TextUtils.isEmpty(keys) ? 0 : keys.split(",").length;
    }

    public static  String getString(){
        if (null == ApmContext.getContext()) {
            return "";
        }
        init(ApmContext.getContext());
        // Returns null when nothing has been stored yet.
        return sp.getString(DEFAULTKEY,null);
    }

    private static synchronized void init(Context context) {
        // Synchronized together with this check, so concurrent first calls open the preferences
        // only once.
        if (sp != null) return;
        sp = AppPreferences.getSharedPreferences(context, SP_NAME, Context.MODE_PRIVATE);
    }
}
