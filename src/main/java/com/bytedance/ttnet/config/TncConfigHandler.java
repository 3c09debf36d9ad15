/*
 * Holds the current TNC network configuration and keeps it in step with remote updates and a local
 * cache. A config JSON comes from one of three places: a fresh update passed to onConfigChanged, a
 * cached copy in SharedPreferences or TncStorage, or a built-in default domain JSON when the cache
 * is empty. The JSON is handed to TncHostManager, ConfigDispatcher, TncConfigUpdater and
 * BaseNetworkConfig, then parsed into the TncConfig kept in the config field. Only the main
 * process accepts changes and writes the cache, and other processes read the TncStorage copy it
 * writes. Before anything is applied, each remote change must pass an A/B-test check that compares
 * its region and source with RegionManager's.
 */
package com.bytedance.ttnet.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.baselib.network.BaseNetworkConfig;
import com.bytedance.frameworks.baselib.network.http.impl.engine.common.ConfigDispatcher;
import com.bytedance.frameworks.baselib.network.http.impl.engine.tnc.TncHostManager;
import com.bytedance.frameworks.baselib.network.http.region.RegionManager;
import com.bytedance.frameworks.baselib.network.http.util.PairParser;
import com.bytedance.ttnet.TncConfigUpdater;
import com.bytedance.ttnet.storage.TncStorage;
import com.f101.vrlite.common.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TncConfigHandler {

    private boolean mainProcess;
    private Context context;
    private String tncRegion = "";
    private String fallbackDomain = "";
    private String tncSource = "";
    /**
     * Set through setAbTestGroup, then passed to TncHostManager and persisted by onConfigChanged
     * in place of the abTest string that arrives with a change.
     */
    private String abTestGroup = "";

    /**
     * Starts as a default TncConfig and is replaced only by a non-null parse result or a fresh
     * default, so getConfig never returns null.
     */
    private TncConfig config;

    public TncConfigHandler(Context ctx, final boolean isMainProc) {
        context = ctx;
        mainProcess = isMainProc;
        config = new TncConfig();
    }

    /**
     * Clears TncHostManager's shared host replace map first, even when "tnc_config" is missing, so
     * no replacement from an earlier config survives. A missing "tnc_config" yields a default
     * TncConfig, while a wrong-typed value makes a getter throw, and the method then returns null.
     */
    private TncConfig parseConfig(JSONObject rootObj) {
        try {
            TncHostManager.getInstance().getHostReplaceMap().clear();
            JSONObject tncObj = rootObj.optJSONObject("tnc_config");
            TncConfig config = new TncConfig();
            if (tncObj == null) {
                return config;
            }

            if (tncObj.has("local_enable")) {
                // Any nonzero integer enables the flag, e.g. 2 gives true. An absent key keeps the
                // TncConfig default.
                config.localEnable = tncObj.getInt("local_enable") != 0;
            }
            if (tncObj.has("probe_enable")) {
                config.probeEnable = tncObj.getInt("probe_enable") != 0;
            }
            // host filter
            if (tncObj.has("local_host_filter")) {
                JSONArray hostsArray = tncObj.getJSONArray("local_host_filter");
                // Duplicate hosts collapse into one key, and empty strings are skipped. A present
                // but empty array gives an empty map, unlike the null stored when the key is
                // absent.
                HashMap<String, Integer> localHosts = new HashMap<String, Integer>();
                if (hostsArray.length() > 0) {
                    for (int i = 0; i < hostsArray.length(); ++i) {
                        String hostitem = hostsArray.getString(i);
                        if (!TextUtils.isEmpty(hostitem)) {
                            localHosts.put(hostitem, 0);
                        }
                    }
                }
                config.localHostFilter = localHosts;
            } else {
                config.localHostFilter = null;
            }

            // host replace map
            if (tncObj.has("host_replace_map")) {
                // Pairs go straight into the TncHostManager singleton rather than into the
                // returned TncConfig, and a pair with an empty key or value is dropped.
                JSONObject replaceMapObj = tncObj.getJSONObject("host_replace_map");
                if (replaceMapObj.length() > 0) {
                    Iterator itKeys = replaceMapObj.keys();
                    while (itKeys.hasNext()) {
                        String key = (String) itKeys.next();
                        String value = replaceMapObj.getString(key);
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            TncHostManager.getInstance().getHostReplaceMap().put(key, value);
                        }
                    }
                }
            }
            // req_to_cnt
            config.reqToCnt = tncObj.optInt("req_to_cnt", config.reqToCnt);
            // Each optInt falls back to the field's current value, which is the TncConfig default
            // because the object is fresh, so a missing key never zeroes a counter.
            config.reqToApiCnt = tncObj.optInt("req_to_api_cnt", config.reqToApiCnt);
            config.reqToIpCnt = tncObj.optInt("req_to_ip_cnt", config.reqToIpCnt);
            config.reqErrCnt = tncObj.optInt("req_err_cnt", config.reqErrCnt);
            config.reqErrApiCnt = tncObj.optInt("req_err_api_cnt", config.reqErrApiCnt);
            config.reqErrIpCnt = tncObj.optInt("req_err_ip_cnt", config.reqErrIpCnt);
            config.updateInterval = tncObj.optInt("update_interval", config.updateInterval);
            config.updateRandomRange = tncObj.optInt("update_random_range", config.updateRandomRange);
            config.httpCodeBlack = tncObj.optString("http_code_black", config.httpCodeBlack);
            return config;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached only after an exception, and each caller then keeps the config it already had.
        return null;
    }

    /**
     * Returns the "data" member of the built-in default JSON as a string. It returns null when no
     * default exists, when the default does not parse, or when "data" is missing, because
     * getString throws for a missing key.
     */
    private String getDefaultDomainJson() {
        if (TextUtils.isEmpty(TncDefaults.getDomainDefaultJson())) {
            Logger.d("TNCConfigHandler", "getGetDomainDefaultJson no existed");
            return null;
        }

        String dataJson = null;
        try {
            JSONObject subJsonObject = new JSONObject(TncDefaults.getDomainDefaultJson());
            dataJson = subJsonObject.getString("data");
            Logger.d("TNCConfigHandler", "use get domain default json.");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataJson;
    }

    /**
     * Accepts at once when abTest is empty or region handling is disabled, leaving tncRegion and
     * tncSource untouched. Otherwise abTest must parse on ";" and "=" into exactly three pairs,
     * read by position as region, source and flag, e.g. "a=r1;b=did;c=x" gives region r1 and
     * source did.
     */
    private boolean acceptTncConfig(String abTest) {
        if (TextUtils.isEmpty(abTest) || !RegionManager.getInstance().isEnabled()) {
            return true;
        }
        boolean isValidTnc = false;
        List<Pair<String, String>> abTestVids = new ArrayList<Pair<String, String>>();
        if (!PairParser.parse(abTest, ";", "=", abTestVids) || abTestVids.size() != 3) {
            return false;
        }
        String source = abTestVids.get(1).second;
        String region = abTestVids.get(0).second;
        Pair<String, String> item2 = abTestVids.get(2);
        // A third pair of exactly force_accept=true skips the region and source comparison.
        if (item2.first.equals("force_accept") && item2.second.equals("true")) {
            tncRegion = region;
            tncSource = source;
            return true;
        }

        // With user source "did" or "uid", both fields must match, e.g. user did/sg accepts tnc
        // did/sg but rejects did/us. Otherwise a tnc source of did or uid is rejected, and any
        // other source is accepted.
        String userSource = RegionManager.getInstance().getSource();
        if (userSource.equals("did") || userSource.equals("uid")) {
            isValidTnc = source.equals(userSource);
            if (isValidTnc) {
                isValidTnc = region.equals(RegionManager.getInstance().getRegion());
            }
        } else if (source.equals("did") || source.equals("uid")){
            isValidTnc = false;
        } else {
            isValidTnc = true;
        }

        if (isValidTnc) {
            tncRegion = region;
            tncSource = source;
        }
        Logger.d("TNCConfigHandler",
                "accept: " + isValidTnc + " tnc source: " + source + " tnc region: " + region + " user source: " + userSource
                        + " user region: " + RegionManager.getInstance().getRegion());
        return isValidTnc;
    }

    public TncConfig getConfig() {
        return config;
    }

    /**
     * Runs only in the main process. It reads the cached JSON, etag and A/B group, falling back to
     * the default domain JSON, in which case etag and group may still be null.
     */
    public void loadLocalConfig(long retryDelay) {
        Logger.d("TNCConfigHandler", "load local config");
        if (!mainProcess) {
            return;
        }

        SharedPreferences settings = AppPreferences.getSharedPreferences(context, "ttnet_tnc_config",
                Context.MODE_PRIVATE);

        String jsonStr = settings.getString("tnc_config_str", null);
        String etag = settings.getString("ttnet_tnc_etag", null);
        String cacheAbTestGroups = settings.getString("ttnet_tnc_abtest", null);

        if (TextUtils.isEmpty(jsonStr)) {
            jsonStr = getDefaultDomainJson();
            if (TextUtils.isEmpty(jsonStr)) {
                Logger.d("TNCConfigHandler", "load local config failed.");
                return;
            }
        }

        try {
            JSONObject object = new JSONObject(jsonStr);
            // Consumers receive the object before parseConfig runs, so they get it even when
            // parsing returns null. TTCACHE marks the source as cached.
            TncHostManager.getInstance().onConfigUpdated(object, TncDefaults.ConfigCacheSource.TTCACHE.mValue, etag,
                    cacheAbTestGroups, retryDelay);
            ConfigDispatcher.getInstance().dispatchConfig(object);
            TncConfigUpdater.update(object);
            BaseNetworkConfig.update(object);

            TncConfig newConfig = parseConfig(object);
            if (newConfig != null) {
                config = newConfig;
            }
            if (Logger.debug()) {
                Logger.d("TNCConfigHandler", "loadLocalConfig: " + (newConfig == null ? "null" : newConfig.toString()));
            }

        } catch (Throwable throwable) {
            // A cached string that is not valid JSON lands here and leaves config unchanged.
            throwable.printStackTrace();
            if (Logger.debug()) {
                Logger.d("TNCConfigHandler", "loadLocalConfig: except: " + throwable.getMessage());
            }
        }
    }

    public void setAbTestGroup(String abTestGroup) {
        this.abTestGroup = abTestGroup;
    }

    /**
     * Returns true only when the JSON parsed into a new config. It returns false for a non-main
     * process, for a change the A/B-test check rejects, or when parsing fails, and the first two
     * exit before anything is dispatched or stored.
     */
    public boolean onConfigChanged(JSONObject rootObj,  TncDefaults.ConfigCacheSource source,
                                   final String etag, final String abTest, long retryDelay) {
        Logger.d("TNCConfigHandler", "handleConfigChanged");
        if (!mainProcess) {
            if (Logger.debug()) {
                Logger.d("TNCConfigHandler", "handleConfigChanged: no mainProc");
            }
            return false;
        }

        if (!acceptTncConfig(abTest)) {
            return false;
        }
        TncHostManager.getInstance().onConfigUpdated(rootObj, source.mValue, etag, abTestGroup, retryDelay);
        ConfigDispatcher.getInstance().dispatchConfig(rootObj);
        TncConfigUpdater.update(rootObj);
        BaseNetworkConfig.update(rootObj);

        // the stored config is cleared unless a new config was parsed
        String jsonStr = "";
        // Stays false on a failed parse even though consumers have already received rootObj.
        boolean updated = false;
        try {
            TncConfig newConfig = parseConfig(rootObj);
            if (Logger.debug()) {
                Logger.d("TNCConfigHandler", "handleConfigChanged, newConfig: " + (newConfig == null ? "null" : newConfig.toString()));
            }
            if (newConfig != null) {
                config = newConfig;
                jsonStr = rootObj.toString();
                updated = true;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Covers throws outside parseConfig, such as from toString while logging, by falling
            // back to defaults instead of keeping a half-applied state.
            config = new TncConfig();
        } finally {
            // Runs on every path past the A/B-test check, so each accepted change overwrites the
            // cache. SharedPreferences feeds loadLocalConfig, and the TncStorage slots feed
            // loadLocalConfigForOtherProcess, where slot 4 holds the JSON, 5 the etag and 6 the
            // group.
            SharedPreferences.Editor editor = AppPreferences.getSharedPreferences(context, "ttnet_tnc_config", Context.MODE_PRIVATE).edit();
            editor.putString("tnc_config_str", jsonStr).apply();
            TncStorage.put(context, 4, jsonStr);

            // An empty etag leaves the previously stored etag in place rather than erasing it.
            if (!TextUtils.isEmpty(etag)) {
                editor.putString("ttnet_tnc_etag", etag).apply();
                TncStorage.put(context, 5, etag);
            }

            // A null or empty group is stored as "", so later reads see an empty string rather
            // than a missing value.
            if (TextUtils.isEmpty(abTestGroup)) {
                abTestGroup = "";
            }
            editor.putString("ttnet_tnc_abtest", abTestGroup).apply();
            TncStorage.put(context, 6, abTestGroup);
        }
        return updated;
    }

    /**
     * Has no main-process check. It reads the TncStorage copy written by onConfigChanged, and any
     * failure is only logged, in debug builds.
     */
    public void loadLocalConfigForOtherProcess(long retryDelay) {
        try {
            String jsonStr = TncStorage.get(context, 4);
            if (TextUtils.isEmpty(jsonStr)) {
                jsonStr = getDefaultDomainJson();
                if (TextUtils.isEmpty(jsonStr)) {
                    Logger.d("TNCConfigHandler", "load local config failed.");
                    return;
                }
            }

            JSONObject object = new JSONObject(jsonStr);
            // Unlike loadLocalConfig, parsing happens before dispatch, so the host replace map is
            // cleared and refilled before TncHostManager sees the object.
            TncConfig newConfig = parseConfig(object);
            String etag = TncStorage.get(context, 5);
            String cacheAbTestGroups = TncStorage.get(context, 6);
            TncHostManager.getInstance().onConfigUpdated(object, TncDefaults.ConfigCacheSource.TTCACHE.mValue, etag,
                    cacheAbTestGroups, retryDelay);
            ConfigDispatcher.getInstance().dispatchConfig(object);
            TncConfigUpdater.update(object);
            BaseNetworkConfig.update(object);
            if (Logger.debug()) {
                Logger.d("TNCConfigHandler", "loadLocalConfigForOtherProcess, config: " + (newConfig==null ? "null" : newConfig.toString()));
            }

            if (newConfig != null) {
                config = newConfig;
            }
        } catch (Throwable e) {
            if (Logger.debug()) {
                Logger.d("TNCConfigHandler", "loadLocalConfigForOtherProcess, except: " + e.getMessage());
            }
        }
    }
}
