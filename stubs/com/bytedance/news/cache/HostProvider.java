// Stands for the preload cache SDK's host whitelist provider (no registry serves it).
package com.bytedance.news.cache;

import java.util.List;

public interface HostProvider {
    List<String> getValues();
}
