package com.bytedance.news.common.service.manager;

/** Stand-in for the ServiceManager SDK: marker of an interface served through ServiceManager. */
public interface IService {
}
