/*
 * Declares the GET request for an upload auth token, with the sdk type, scene type and app id as
 * query parameters.
 */
package com.ss.android.common.upload;

import com.bytedance.rpc2.Call;
import com.bytedance.rpc2.http.GET;
import com.bytedance.rpc2.http.Query;

public interface CommonNetApi {
    @GET("/f100/api/vcloud/upload/auth")
    Call<ApiResponseModel<UploadToken>> getTosUploaderAuth(@Query("sdk_type") String sdkType, @Query("scene_type") String sceneType, @Query("app_id") String appId);
}
