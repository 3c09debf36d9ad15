package com.bytedance.news.common.settings.api;

/** Stand-in for the remote settings SDK: where one settings class keeps its values as JSON text. */
public interface Storage {
    String getString(String key);

    String getString(String key, String defValue);

    boolean contains(String key);

    void putString(String key, String value);

    void apply();
}
