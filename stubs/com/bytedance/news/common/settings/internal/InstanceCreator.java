package com.bytedance.news.common.settings.internal;

/** Stand-in for the remote settings SDK: makes the default value object of a settings entry. */
public interface InstanceCreator {
    <T> T create(Class<T> clazz);
}
