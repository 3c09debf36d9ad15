/*
 * Abstracts reading a long timestamp, so any time source can implement it.
 */
package com.f101.vrlite.common.timing;

public interface TimestampProvider {
    long getTimestamp();
}
