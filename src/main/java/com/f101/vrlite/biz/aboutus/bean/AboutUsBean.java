/*
 * Immutable title and uri pair compared by value, where uri may be null. equals checks both fields
 * with the null-tolerant Intrinsics.areEqual, and hashCode combines the same two fields so that
 * equal beans hash alike.
 */
package com.f101.vrlite.biz.aboutus.bean;

import kotlin.jvm.internal.Intrinsics;

public final class AboutUsBean {
    private final String title;
    private final String uri;

    public AboutUsBean(String title, String uri) {
        this.title = title;
        this.uri = uri;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUri() {
        return this.uri;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AboutUsBean)) {
            return false;
        }
        AboutUsBean aboutUsItemBean = (AboutUsBean) obj;
        if (!Intrinsics.areEqual(this.title, aboutUsItemBean.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uri, aboutUsItemBean.uri)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the title hash times 31 plus the uri hash, and a null uri adds 0. For
        // example, a bean whose title hashes to 10 and whose uri is null hashes to 310.
        int hashCode = this.title.hashCode() * 31;
        String uri = this.uri;
        return hashCode + (uri == null ? 0 : uri.hashCode());
    }

    @Override
    public String toString() {
        return "AboutUsBean(title=" + this.title + ", uri=" + this.uri + ')';
    }
}
