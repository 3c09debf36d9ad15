package com.bytedance.news.common.settings.api;

/** Stand-in for the remote settings SDK: fetches the settings from the server. */
public interface RequestService {
    Response request();
}
