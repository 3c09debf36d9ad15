/*
 * Implements the settings interface with a read path and an update path that share mCachedSettings
 * and mStorage. Each getter marks its key as exposed and then returns a cached model object.
 * Otherwise it parses the JSON string kept in Storage with Gson and caches the result, falling
 * back to a default built through InstanceCache and SettingsInstanceCreator. updateSettings writes
 * new JSON strings into Storage and evicts the matching cache entries, so the next getter call
 * parses them again. When settingsData is null, updateSettings first decides from MetaInfo whether
 * to load local settings data.
 */
package com.f101.vrlite.common.settings;

import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.news.common.settings.api.Storage;
import com.bytedance.news.common.settings.api.exposed.ExposedManager;
import com.bytedance.news.common.settings.internal.IEnsureWrapper;
import com.bytedance.news.common.settings.internal.GlobalConfig;
import com.bytedance.news.common.settings.internal.InstanceCache;
import com.bytedance.news.common.settings.internal.InstanceCreator;
import com.bytedance.news.common.settings.internal.LocalCache;
import com.bytedance.news.common.settings.internal.MetaInfo;
import com.bytedance.services.apm.api.IEnsure;
import com.f101.vrlite.common.settings.model.CameraConfig;
import com.f101.vrlite.common.settings.model.WebConfig;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class IVrLiteSettings$$Impl implements IVrLiteSettings {
    /**
     * Compared with the settings version recorded in MetaInfo; a mismatch makes updateSettings
     * load local settings data and record this value.
     */
    private static final int VERSION = 1458747003;
    private static final Gson GSON = new Gson();
    private final ConcurrentHashMap<String, Object> mStickySettings;
    private final ConcurrentHashMap<String, Object> mTransientSettings;
    /**
     * Maps a settings key to its parsed model object; entries are filled lazily by the getters and
     * removed by updateSettings when new JSON arrives.
     */
    private final ConcurrentHashMap<String, Object> mCachedSettings;
    /**
     * Handed to InstanceCache.obtain whenever a default CameraConfig or WebConfig is needed.
     */
    private final InstanceCreator mInstanceCreator;
    /**
     * May be null, so every diagnostic report checks it first.
     */
    private IEnsure iEnsure;
    /**
     * When null, the getters always return defaults and updateSettings stores nothing.
     */
    private Storage mStorage;
    private ExposedManager mExposedManager;

    public IVrLiteSettings$$Impl(final Storage mStorage) {
        this.mStickySettings = new ConcurrentHashMap<String, Object>();
        this.mTransientSettings = new ConcurrentHashMap<String, Object>();
        this.mCachedSettings = new ConcurrentHashMap<String, Object>();
        this.mInstanceCreator = new SettingsInstanceCreator(this);
        this.mStorage = mStorage;
        this.mExposedManager = ExposedManager.getInstance(GlobalConfig.getContext());
        this.iEnsure = IEnsureWrapper.getInstance();
    }

    /**
     * Marks the read, then resolves the value from the cache, from Storage, or from a default, in
     * that order.
     */
    @Override
    public CameraConfig cameraConfigSettings() {
        // Runs before the cache lookup, so every read is recorded, including cached ones.
        this.mExposedManager.markExposed("camera_config");
        // For watched keys, reports the read with the time since start and the thread name; the
        // read still continues.
        if (ExposedManager.isWatched("camera_config")) {
            final IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("get settings key = camera_config time = " + ExposedManager.getTimeSinceStart() + " thread name = " + Thread.currentThread().getName());
            }
        }
        // containsKey and get are separate steps, so an updateSettings call that removes the key
        // between them makes get return null and leads to the default branch below.
        if (this.mCachedSettings.containsKey("camera_config")) {
            final CameraConfig cameraConfig = (CameraConfig)this.mCachedSettings.get("camera_config");
            if (cameraConfig == null) {
                final CameraConfig defaultConfig = InstanceCache.obtain(CameraConfig.class, this.mInstanceCreator).create();
                final IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null camera_config");
                }
                // The default is returned without being cached, so the next call looks the key up
                // again.
                return defaultConfig;
            }
            return cameraConfig;
        }
        else {
            CameraConfig storedConfig;
            if (this.mStorage != null && this.mStorage.contains("camera_config")) {
                final String json = this.mStorage.getString("camera_config");
                try {
                    // Gson returns null for an empty JSON string, which is handled by the null
                    // check after this block.
                    storedConfig = (CameraConfig) IVrLiteSettings$$Impl.GSON.fromJson(json, new CameraConfigTypeToken(this).getType());
                }
                catch (final Exception ex) {
                    // A parse failure yields a default, which is still cached below, so the bad
                    // JSON is reported once and not parsed again until updateSettings evicts the
                    // key.
                    storedConfig = InstanceCache.obtain(CameraConfig.class, this.mInstanceCreator).create();
                    final IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(ex, "gson from json error" + json);
                    }
                    ex.printStackTrace();
                }
            }
            else {
                // No storage, or no stored key: the default is cached, so later reads skip Storage
                // until an update evicts it.
                storedConfig = InstanceCache.obtain(CameraConfig.class, this.mInstanceCreator).create();
            }
            if (storedConfig != null) {
                this.mCachedSettings.put("camera_config", storedConfig);
                return storedConfig;
            }
            // Reached only when parsing produced null; the default is not cached, so every read
            // parses the stored string again.
            final CameraConfig defaultConfig = InstanceCache.obtain(CameraConfig.class, this.mInstanceCreator).create();
            final IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = camera_config");
            }
            return defaultConfig;
        }
    }

    /**
     * When no data is passed, one of three branches may load local settings data: a version
     * change, a needed update, or a one-time migration. Whatever data results is then written out.
     */
    @Override
    public void updateSettings(SettingsData settingsData) {
        final MetaInfo status = MetaInfo.getInstance(GlobalConfig.getContext());
        if (settingsData == null) {
            // Version change: local data is loaded even if no update is otherwise due.
            if (VERSION != status.getSettingsVersion("f_vrlite_settings_com.f101.vrlite.common.settings.IVrLiteSettings")) {
                settingsData = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("");
                try {
                    // VERSION is recorded when ExposedManager.isUseOneSpForAppSettings() is false or when data was obtained. If
                    // the check throws, it is recorded only if data was obtained.
                    if (!ExposedManager.isUseOneSpForAppSettings() || settingsData != null) {
                        status.setSettingsVersion("f_vrlite_settings_com.f101.vrlite.common.settings.IVrLiteSettings", VERSION);
                    }
                }
                catch (final Throwable t) {
                    if (settingsData != null) {
                        status.setSettingsVersion("f_vrlite_settings_com.f101.vrlite.common.settings.IVrLiteSettings", VERSION);
                    }
                    final IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error");
                    }
                }
            }
            else if (status.needUpdate("f_vrlite_settings_com.f101.vrlite.common.settings.IVrLiteSettings", "")) {
                settingsData = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("");
            }
            else {
                try {
                    // One-time migration: local data is loaded once when
                    // ExposedManager.isUseOneSpForAppSettings() is true, and the key is then
                    // marked as migrated.
                    if (settingsData == null && ExposedManager.isUseOneSpForAppSettings() && !status.isOneSpMigrated("f_vrlite_settings_com.f101.vrlite.common.settings.IVrLiteSettings")) {
                        settingsData = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("");
                        status.setOneSpMigrated("f_vrlite_settings_com.f101.vrlite.common.settings.IVrLiteSettings");
                    }
                }
                catch (final Throwable t) {
                    final IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(t, "isUseOneSpForAppSettingsStatic error");
                    }
                }
            }
        }
        // Without data or storage, nothing is written and no token is recorded.
        if (settingsData != null && this.mStorage != null) {
            final JSONObject settingsJson = settingsData.getAppSettings();
            if (settingsJson != null) {
                // Only keys present in the app settings are overwritten. For example, a payload
                // holding only camera_config replaces that string and evicts its cache entry,
                // while web_config keeps its stored string and cached object.
                if (settingsJson.has("web_config")) {
                    // optString turns a nested JSON object into its text form, which is what the
                    // getter later parses.
                    this.mStorage.putString("web_config", settingsJson.optString("web_config"));
                    this.mCachedSettings.remove("web_config");
                }
                if (settingsJson.has("camera_config")) {
                    this.mStorage.putString("camera_config", settingsJson.optString("camera_config"));
                    this.mCachedSettings.remove("camera_config");
                }
            }
            // Called once after all the puts, even when the app settings JSON is null.
            this.mStorage.apply();
            // The token is recorded only after storage has been applied.
            status.setToken("f_vrlite_settings_com.f101.vrlite.common.settings.IVrLiteSettings", settingsData.getToken());
        }
    }

    /**
     * Same lookup order as cameraConfigSettings, using the web_config key and WebConfig defaults.
     */
    @Override
    public WebConfig webConfigSettings() {
        this.mExposedManager.markExposed("web_config");
        if (ExposedManager.isWatched("web_config")) {
            final IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("get settings key = web_config time = " + ExposedManager.getTimeSinceStart() + " thread name = " + Thread.currentThread().getName());
            }
        }
        // If updateSettings removes the entry between these two calls, get returns null and the
        // uncached default below is used.
        if (this.mCachedSettings.containsKey("web_config")) {
            final WebConfig webConfig = (WebConfig)this.mCachedSettings.get("web_config");
            if (webConfig == null) {
                final WebConfig defaultConfig = InstanceCache.obtain(WebConfig.class, this.mInstanceCreator).create();
                final IEnsure iEnsure = this.iEnsure;
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null web_config");
                }
                return defaultConfig;
            }
            return webConfig;
        }
        else {
            WebConfig storedConfig;
            if (this.mStorage != null && this.mStorage.contains("web_config")) {
                final String json = this.mStorage.getString("web_config");
                try {
                    storedConfig = (WebConfig) IVrLiteSettings$$Impl.GSON.fromJson(json, new WebConfigTypeToken(this).getType());
                }
                catch (final Exception ex) {
                    // The default that replaces unparsable JSON is cached below, so the error is
                    // reported once per cache fill.
                    storedConfig = InstanceCache.obtain(WebConfig.class, this.mInstanceCreator).create();
                    final IEnsure iEnsure = this.iEnsure;
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(ex, "gson from json error" + json);
                    }
                    ex.printStackTrace();
                }
            }
            else {
                storedConfig = InstanceCache.obtain(WebConfig.class, this.mInstanceCreator).create();
            }
            if (storedConfig != null) {
                this.mCachedSettings.put("web_config", storedConfig);
                return storedConfig;
            }
            // A null parse result, for example from an empty stored string, is not cached, so
            // later reads parse again.
            final WebConfig defaultConfig = InstanceCache.obtain(WebConfig.class, this.mInstanceCreator).create();
            final IEnsure iEnsure = this.iEnsure;
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = web_config");
            }
            return defaultConfig;
        }
    }
}
