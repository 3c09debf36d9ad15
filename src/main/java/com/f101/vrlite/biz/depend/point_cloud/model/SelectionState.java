/*
 * Selection display states; PointCloud starts every cloud as NORMAL.
 */
package com.f101.vrlite.biz.depend.point_cloud.model;

public enum SelectionState {
    NORMAL,         // 正常显示
    SELECTED,       // 选中显示
    UNSELECTED      // 未选中显示
}
