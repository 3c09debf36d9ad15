package com.f101.vrlite.common.bduploader;

import com.f101.vrlite.common.upload.status.UploadInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.a.aa;
import kotlinx.coroutines.a.ag;

/**
 * A no-argument callback that closes the UploadInfo channel it was built with.
 */
final class ChannelCloser extends Lambda implements Function0 {
    final aa<UploadInfo> channel;

    ChannelCloser(aa<? super UploadInfo> scope) {
        super(0);
        // This narrows the wildcard type so the field is typed as aa<UploadInfo>.
        this.channel = (aa<UploadInfo>) scope;
    }

    public final void closeChannel() {
        // Passes a null Throwable, so no cause is given.
        ag.a_2.a(this.channel, (Throwable) null, 1, (Object) null);
    }

    @Override
    public Object invoke() {
        closeChannel();
        // Returns Unit.INSTANCE so the object fits where a Function0 is expected.
        return Unit.INSTANCE;
    }
}
