/*
 * Turns a store Project into a SpaceInfoBean for the home list. The preview URI starts empty and
 * the progress starts at 0, so the card shows no progress bar until progress is set.
 */
package com.f101.vrlite.biz.home.fragments.home.bean;

import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project;

public final class SpaceInfoMapper {
    public static final SpaceInfoBean toSpaceInfoBean(Project project) {
        return new SpaceInfoBean(
                project.getSpaceId(),
                project.getSpaceName(),
                project.getStatusEnum(),
                project.getVrId(),
                project.getSpaceCreateTime(),
                project.getHeaderImage(),
                "",
                0
        );
    }
}
