package com.bytedance.news.common.settings.internal;

/** Stand-in for the remote settings SDK: a default value of one entry, made by the entry's creator. */
public final class InstanceCache<T> {
    private final Class<T> clazz;
    private final InstanceCreator creator;

    private InstanceCache(Class<T> clazz, InstanceCreator creator) {
        this.clazz = clazz;
        this.creator = creator;
    }

    public static <T> InstanceCache<T> obtain(Class<T> clazz, InstanceCreator creator) {
        return new InstanceCache<>(clazz, creator);
    }

    public T create() {
        return creator.create(clazz);
    }
}
