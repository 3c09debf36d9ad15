/*
 * Reads one named app asset into a heap ByteBuffer, through the singleton INSTANCE. The asset is
 * opened as a file descriptor, its stream is read through a channel into a buffer sized to the
 * descriptor's length, and the buffer is rewound before it is returned. The descriptor is closed
 * in finally, and any Throwable leaves unchanged through sneakyThrow.
 */
package com.f101.renderengine.asset;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

public final class AssetLoader {
    public static final AssetLoader INSTANCE = new AssetLoader();

    private AssetLoader() {
    }

    public final ByteBuffer loadAssetBuffer(
            Context context,
            String assetName
    ) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(assetName, "assetName");
            AssetManager assets = context.getAssets();

            // openFd works only for assets stored uncompressed in the APK; otherwise it throws,
            // and that exception reaches the caller.
            Closeable closeable = assets.openFd(assetName);
            Throwable cause = null;

            ByteBuffer result;
            try {
                AssetFileDescriptor descriptor = (AssetFileDescriptor) closeable;
                FileInputStream inputStream = descriptor.createInputStream();
                ByteBuffer dst = ByteBuffer.allocate((int) descriptor.getLength());
                ReadableByteChannel src = Channels.newChannel((InputStream) inputStream);
                src.read(dst);
                src.close();
                ((Buffer) dst).rewind();
                Intrinsics.checkNotNullExpressionValue(dst, "dst.apply { rewind() }");
                // dst was rewound to position 0, so remaining() spans the whole allocated length,
                // which RenderableBase passes as the payload size.
                result = dst;
            } catch (Throwable e) {
                // Keeping the cause lets closeFinally add a close failure to it as suppressed
                // instead of hiding it.
                cause = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(closeable, cause);
            }

            return result;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
