/*
 * Immutable carrier of a space creation time and a header image string; it overrides neither
 * equals nor hashCode, so two instances holding the same values stay distinct under identity
 * equality.
 */
package com.f101.vrlite.biz.center.vrstoremanager.space;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderImageRequest {
    private final long spaceCreateTime;
    private final String headerImage;

    public HeaderImageRequest(long spaceCreateTime, String headerImage) {
        // A null image is rejected with an exception before either field is assigned.
        Intrinsics.checkNotNullParameter(headerImage, "headerImage");
        
        this.spaceCreateTime = spaceCreateTime;
        this.headerImage = headerImage;
    }

    public final long getSpaceCreateTime() {
        return this.spaceCreateTime;
    }

    public final String getHeaderImage() {
        return this.headerImage;
    }
}
