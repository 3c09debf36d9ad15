// Stand-in for the network SDK's "k=v;k=v" parser: fills out with the pairs in order; false when the
// text is empty or an item has no key/value separator.
package com.bytedance.frameworks.baselib.network.http.util;

import android.text.TextUtils;
import android.util.Pair;

import java.util.List;

public final class PairParser {
    private PairParser() {
    }

    public static boolean parse(String text, String itemSeparator, String keyValueSeparator,
                                List<Pair<String, String>> out) {
        if (TextUtils.isEmpty(text) || out == null) {
            return false;
        }
        for (String item : text.split(java.util.regex.Pattern.quote(itemSeparator))) {
            if (item.isEmpty()) {
                continue;
            }
            int index = item.indexOf(keyValueSeparator);
            if (index <= 0) {
                return false;
            }
            out.add(new Pair<>(item.substring(0, index).trim(),
                    item.substring(index + keyValueSeparator.length()).trim()));
        }
        return true;
    }
}
