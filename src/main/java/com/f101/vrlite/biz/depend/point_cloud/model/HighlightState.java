/*
 * Three display states for highlighting: normal, selected and unselected.
 */
package com.f101.vrlite.biz.depend.point_cloud.model;

public enum HighlightState {
    NORMAL,         // 正常显示
    SELECTED,       // 选中显示
    UNSELECTED      // 未选中显示
}
