/*
 * Copies the credential fields of an uploadAuth reply into a new UploadToken, then sets the upload
 * host, which is chosen here from the environment.
 */
package com.f101.vrlite.common.upload.auth;

import com.bytedance.rpc.model.uploadAuth;
import com.f101.vrlite.common.network.env.config.AppEnvironment;
import com.ss.android.common.upload.UploadToken;

public final class UploadTokenMapper {

    public static final UploadToken toUploadToken(uploadAuth uploadauth) {
        UploadToken uploadToken = new UploadToken();
        uploadToken.sessionToken = uploadauth.sessionToken;
        uploadToken.accessKey = uploadauth.accessKey;
        uploadToken.spaceName = uploadauth.spaceName;
        uploadToken.expiredTime = uploadauth.expiredTime;
        uploadToken.secretKey = uploadauth.secretKey;
        uploadToken.serviceId = uploadauth.serviceId;
        // Checked at mapping time: the test host when isBoe() is true, the other host otherwise,
        // so tokens mapped before an environment switch keep their old host.
        uploadToken.hostName = AppEnvironment.EnvironmentHolder.getInstance().isBoe() ? "upload-test.example" : "imagex.bytedanceapi.com";
        return uploadToken;
    }
}
