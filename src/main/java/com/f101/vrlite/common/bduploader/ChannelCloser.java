package com.f101.vrlite.common.bduploader;

import com.f101.vrlite.common.upload.status.UploadInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.channels.ProducerScope;

/**
 * A no-argument callback that closes the UploadInfo channel it was built with.
 */
final class ChannelCloser extends Lambda implements Function0 {
    final ProducerScope<UploadInfo> channel;

    ChannelCloser(ProducerScope<? super UploadInfo> scope) {
        super(0);
        // This narrows the wildcard type so the field is typed as ProducerScope<UploadInfo>.
        this.channel = (ProducerScope<UploadInfo>) scope;
    }

    public final void closeChannel() {
        // Passes a null Throwable, so no cause is given.
        this.channel.close(null);
    }

    @Override
    public Object invoke() {
        closeChannel();
        // Returns Unit.INSTANCE so the object fits where a Function0 is expected.
        return Unit.INSTANCE;
    }
}
