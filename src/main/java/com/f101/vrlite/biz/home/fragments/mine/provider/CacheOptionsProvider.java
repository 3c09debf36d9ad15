/*
 * Builds the three rows of the mine tab option list. Each call makes a fresh list, so the cache
 * size and version text are read again every time.
 */
package com.f101.vrlite.biz.home.fragments.mine.provider;

import com.f101.vrlite.biz.home.fragments.mine.model.OptionData;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.f101.vrlite.common.core.util.FileUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class CacheOptionsProvider {
    public static final Companion Companion = new Companion(null);

    /**
     * Row order is fixed: help first, then cache size, then about. The adapter shows rows in this
     * order.
     */
    public final List<OptionData> getOptions() {
        List list = new ArrayList();

        list.add(
            new OptionData("帮助中心","","vrlite://helping_center"));

        // Computed on the calling thread from the application context, which AppContextLocator
        // must already hold.
        String cacheSize =
            FileUtils.getCacheSize(AppContextLocator.getAppContext().getApplication());
        // Its uri is null, so this row carries a value but no link.
        list.add(
            new OptionData("缓存大小",cacheSize,null));

        String appVersion = AppInfoLocator.getAppInfo().getSSVersionName();
        list.add(
            new OptionData("关于临选",appVersion,"vrlite://about"));

        return list;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
