/*
 * An immutable value holding one option row: a title, a data text and an optional navigation URI.
 * Equality compares all three fields null-safely.
 */
package com.f101.vrlite.biz.home.fragments.mine.model;

import kotlin.jvm.internal.Intrinsics;

public final class OptionData {
    private final String title;
    private final String data;
    /**
     * Null for rows that lead nowhere, such as the cache size row.
     */
    private final String uri;

    public OptionData(
        String title,
        String data,
        String uri) {
        this.title = title;
        this.data = data;
        this.uri = uri;
    }

    public final String getTitle() {
        return title;
    }

    public final String getData() {
        return data;
    }

    public final String getUri() {
        return uri;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OptionData)) return false;

        OptionData rhs = (OptionData)other;
        return !Intrinsics.areEqual(title, rhs.title) ? false:
            !Intrinsics.areEqual(data, rhs.data) ? false:
            Intrinsics.areEqual(uri, rhs.uri);
    }

    /**
     * Title and data must be non-null here or hashing throws, while a null uri counts as 0. For
     * title "a", data "" and no uri: (97*31+0)*31+0 = 93217.
     */
    @Override public int hashCode() {
        int result = title.hashCode();
        int prime = 31;
        result = result * prime + data.hashCode();
        prime = 31;
        return result * prime + (uri == null ? 0 : uri.hashCode());
    }

    public String toString() {
        return "OptionData("
                + "" + "title=" + title + ", "
                + "data=" + data + ", "
                + "uri=" + uri + ""
                + ")";
    }
}
