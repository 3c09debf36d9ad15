/*
 * Single-method callback that receives a spaceInfo object from the RPC models.
 */
package com.f101.vrlite.biz.capture.jsb;

import com.bytedance.rpc.model.spaceInfo;

public interface SpaceInfoCallback {
    void onSpaceInfo(spaceInfo info);
}
