/*
 * Supplies the crash SDK with the fields it attaches to each report: a map of app build details
 * read from the app info locator, plus device and user ids from the user info locator. Session,
 * plugin and patch info are returned as null.
 */
package com.f101.vrlite.common.crash.params;

import com.bytedance.crash.ICommonParams;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.f101.vrlite.common.core.context.impl.UserInfoLocator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrashCommonParams implements ICommonParams {

    @Override
    public Map<String, Object> getCommonParams() {
        Map<String, Object> params = new HashMap<>(32);
        params.put("aid", AppInfoLocator.getAppInfo().getAid());
        params.put("channel", AppInfoLocator.getAppInfo().getChannel());
        params.put("app_version", AppInfoLocator.getAppInfo().getSSVersionName());
        params.put("version_code", AppInfoLocator.getAppInfo().getSSVersionCode());
        params.put("update_version_code", AppInfoLocator.getAppInfo().getUpdateVersionCode());
        // Keeps only the first seven characters of the commit hash, and a hash shorter than seven
        // characters makes substring throw.
        params.put("release_build", AppInfoLocator.getAppInfo().getGitHeadSha().substring(0, 7));
        params.put("git_head_info", AppInfoLocator.getAppInfo().getGitHeadInfo());
        params.put("git_user", AppInfoLocator.getAppInfo().getGitUser());
        return params;
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public String getDeviceId() {
        // The numeric device id is turned into its decimal text.
        return String.valueOf(UserInfoLocator.getUserInfo().getDid());
    }

    @Override
    public long getUserId() {
        return UserInfoLocator.getUserInfo().getUid();
    }

    @Override
    public Map<String, Integer> getPluginInfo() {
        return null;
    }

    @Override
    public List<String> getPatchInfo() {
        return null;
    }
}
