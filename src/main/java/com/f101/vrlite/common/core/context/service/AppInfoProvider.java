/*
 * Service contract exposing app identity and build values: app id as text and as int, name,
 * channel, version strings, debug and local-test flags, and source-control details. ExecutorHolder
 * reads isLocalTest to decide whether thread creation is logged.
 */
package com.f101.vrlite.common.core.context.service;

import com.bytedance.news.common.service.manager.IService;

public interface AppInfoProvider extends IService {
    String getAid();

    int getAidInInt();

    String getAppName();

    String getChannel();

    String getVersionName();

    String getVersionCode();

    String getUpdateVersionCode();

    String getSSVersionName();

    String getSSVersionCode();

    boolean isDebug();

    boolean isLocalTest();

    String getGitUser();

    String getGitHeadSha();

    String getGitHeadInfo();
}
