/*
 * Three levels whose ordinals, 0 to 2, computeOrder adds up.
 */
package com.bytedance.news.cache;

public enum Priority {
    LOW,
    NORMAL,
    HIGH
}
