/*
 * Subclasses Gson's TypeToken so that getType yields HashMap<String, String> for header parsing.
 */
package com.bytedance.news.cache;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HeaderTypeToken extends TypeToken<HashMap<String, String>> {
    final PreloadSource source;

    HeaderTypeToken(PreloadSource sourceData) {
        super();
        source = sourceData;
    }
}
