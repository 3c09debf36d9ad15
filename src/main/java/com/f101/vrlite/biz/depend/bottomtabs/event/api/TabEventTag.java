package com.f101.vrlite.biz.depend.bottomtabs.event.api;

/**
 * A tag of class which handles Tab event
 */
public interface TabEventTag {
}
