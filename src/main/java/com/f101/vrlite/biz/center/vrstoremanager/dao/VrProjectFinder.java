/*
 * Declares a single lookup that returns a FullProjectInfo for a long timestamp.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import com.f101.vrlite.biz.center.api.vrstoremanager.model.FullProjectInfo;

public interface VrProjectFinder {

  FullProjectInfo findById(long timeStamp);
}
