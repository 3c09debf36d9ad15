package com.bytedance.news.common.settings;

import android.content.Context;

import com.bytedance.news.common.settings.api.RequestService;
import com.bytedance.news.common.settings.api.SharedPreferencesService;
import com.bytedance.news.common.settings.api.StorageFactory;

/** Stand-in for the remote settings SDK: how settings are fetched and kept. */
public class SettingsConfig {
    final Context context;
    final RequestService requestService;
    final boolean mainProcess;
    final boolean useReflect;
    final StorageFactory storageFactory;
    final SharedPreferencesService sharedPreferencesService;

    SettingsConfig(Builder b) {
        this.context = b.context;
        this.requestService = b.requestService;
        this.mainProcess = b.mainProcess;
        this.useReflect = b.useReflect;
        this.storageFactory = b.storageFactory;
        this.sharedPreferencesService = b.sharedPreferencesService;
    }

    public static class Builder {
        Context context;
        RequestService requestService;
        boolean mainProcess = true;
        boolean useReflect;
        StorageFactory storageFactory;
        SharedPreferencesService sharedPreferencesService;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder requestService(RequestService requestService) {
            this.requestService = requestService;
            return this;
        }

        public Builder isMainProcess(boolean mainProcess) {
            this.mainProcess = mainProcess;
            return this;
        }

        public Builder useReflect(boolean useReflect) {
            this.useReflect = useReflect;
            return this;
        }

        public Builder storageFactory(StorageFactory storageFactory) {
            this.storageFactory = storageFactory;
            return this;
        }

        public Builder sharedPreferencesService(SharedPreferencesService service) {
            this.sharedPreferencesService = service;
            return this;
        }

        public SettingsConfig build() {
            return new SettingsConfig(this);
        }
    }
}
