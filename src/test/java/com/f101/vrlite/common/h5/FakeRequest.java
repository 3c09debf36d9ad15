package com.f101.vrlite.common.h5;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import java.util.Collections;
import java.util.Map;

/** A main-frame GET of the URL, as the web view hands it to its client. */
final class FakeRequest implements WebResourceRequest {
    private final Uri url;

    FakeRequest(String url) {
        this.url = Uri.parse(url);
    }

    @Override public Uri getUrl() { return url; }
    @Override public boolean isForMainFrame() { return true; }
    @Override public boolean isRedirect() { return false; }
    @Override public boolean hasGesture() { return false; }
    @Override public String getMethod() { return "GET"; }
    @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
}
