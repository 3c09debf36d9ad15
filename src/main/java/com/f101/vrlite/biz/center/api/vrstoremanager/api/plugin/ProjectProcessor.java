/*
 * Single-method contract that maps one UploadStep to the UploadStep it returns.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin;

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadStep;

public interface ProjectProcessor {
    public UploadStep process(UploadStep uploadStep);
}
