// Stands for the preload cache SDK's job factory marker (no registry serves it).
package com.bytedance.news.preload.cache.api;

public interface JobGenerator {
}
