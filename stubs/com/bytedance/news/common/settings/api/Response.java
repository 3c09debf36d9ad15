package com.bytedance.news.common.settings.api;

import org.json.JSONObject;

/** Stand-in for the remote settings SDK: what one settings request gave. */
public class Response {
    public boolean success;
    public SettingsData settingsData;
    public JSONObject vidInfo;
    public String ctxInfos;
}
