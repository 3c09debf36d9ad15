package com.f101.vrlite.biz.center.vrstoremanager.impl.data;

import com.f101.vrlite.biz.center.vrstoremanager.db.PointCloudDataBase;
import com.f101.vrlite.biz.center.vrstoremanager.space.HeaderImageRequest;
import com.f101.vrlite.common.core.util.FileUtils;

/**
 * saveHeaderImage runs this on the CPU executor. invoke saves the image and then returns kotlin.Unit.INSTANCE.
 */
final class SaveHeaderImageTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final String $imageUrl;
    final long $spaceId;

    SaveHeaderImageTask(String imageUrl, long spaceId) {
        super(0);
        this.$imageUrl = imageUrl;
        this.$spaceId = spaceId;
    }

    // Stores the image only if the file exists locally
    public final void saveHeaderImage() {
        // imageUrl must name an existing local file. Otherwise nothing is stored and no error is
        // reported.
        if (FileUtils.isFile(this.$imageUrl)) {
            PointCloudDataBase.Companion.getInstance().projectDao().updateHeaderImages(new HeaderImageRequest[]{new HeaderImageRequest(this.$spaceId, this.$imageUrl)});
        }

    }

    @Override
    public Object invoke() {
        this.saveHeaderImage();
        return kotlin.Unit.INSTANCE;
    }

}
