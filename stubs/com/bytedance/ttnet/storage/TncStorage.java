// Stand-in for TTNet's cross-process TNC storage: numbered slots kept in a SharedPreferences file.
package com.bytedance.ttnet.storage;

import android.content.Context;

public final class TncStorage {
    private static final String NAME = "ttnet_tnc_storage";

    private TncStorage() {
    }

    public static void put(Context context, int slot, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString("slot_" + slot, value).apply();
    }

    public static String get(Context context, int slot) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("slot_" + slot, null);
    }
}
