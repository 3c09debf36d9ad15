// Stands for the preload cache SDK's cache key (no registry serves it): keys feed a digest that
// names the stored entry.
package com.bytedance.news.preload.cache.api;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}
