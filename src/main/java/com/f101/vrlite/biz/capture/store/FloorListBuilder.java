/*
 * Builds the floor list for a picker: basement floors B5 to B1 and floors F1 to F10. Floors that
 * hold scanned points are enabled. applyFloorSelection also enables the neighbours of those floors
 * and floor 1, then selects the requested floor. Each call creates fresh beans.
 */
package com.f101.vrlite.biz.capture.store;

import com.f101.vrlite.biz.capture.bean.FloorViewBean;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FloorListBuilder {
    // Floors B5..B1 and F1..F10, all disabled and unselected
    private final List<FloorViewBean> createDefaultFloors() {
        List<FloorViewBean> floors = new ArrayList<>();
        for (long floor = -5L; floor < 0L; floor++) {
            floors.add(new FloorViewBean(floor, FloorViewBean.Companion.getLabel(floor), false, false, 8, null));
        }
        for (long floor = 1L; floor < 11L; floor++) {
            floors.add(new FloorViewBean(floor, FloorViewBean.Companion.getLabel(floor), false, false, 8, null));
        }
        return CollectionsKt.toMutableList((java.util.Collection<FloorViewBean>) floors);
    }

    /**
     * Floor ids outside -5..-1 and 1..10 match nothing; duplicates in floorsOfPoint make no
     * difference.
     */
    public final List<FloorViewBean> markFloorsOfPoint(List<Long> floorsOfPoint) {
        Intrinsics.checkNotNullParameter(floorsOfPoint, "floorsOfPoint");
        List<FloorViewBean> defaultFloors = createDefaultFloors();
        for (FloorViewBean floorBean : defaultFloors) {
            if (floorsOfPoint.contains(floorBean.getFloorId())) {
                floorBean.setEnable(true);
            }
        }
        return defaultFloors;
    }

    /**
     * 设置相应楼层是否可用，以及选中默认楼层
     */
    public final List<FloorViewBean> applyFloorSelection(List<Long> floorsOfPoint, long selectedFloorId) {
        Intrinsics.checkNotNullParameter(floorsOfPoint, "floorsOfPoint");
        List<FloorViewBean> enableFloors = markFloorsOfPoint(floorsOfPoint);

        // 如果有完成扫描的楼层，设置相邻可用楼层
        if (!floorsOfPoint.isEmpty()) {
            // Neighbours are gathered first and enabled in a second pass, so a floor enabled only
            // as a neighbour does not spread any further.
            List<Integer> adjacentFloors = new ArrayList<>();
            int size = enableFloors.size();
            for (int floorIndex = 0; floorIndex < size; floorIndex++) {
                if (enableFloors.get(floorIndex).getEnable()) {
                    // These are list indices, not floor ids; the list has no floor 0, so B1 at
                    // index 4 and F1 at index 5 count as neighbours.
                    adjacentFloors.add(floorIndex - 1);
                    adjacentFloors.add(floorIndex + 1);
                }
            }

            for (Integer adjacentIndex : adjacentFloors) {
                // 将临近已扫描楼层设为可选
                int floorIndex = adjacentIndex;
                // Example: floorsOfPoint [3] enables F3 at index 7, then indices 6 and 8, which
                // are F2 and F4; indices past either end are skipped.
                if (floorIndex >= 0 && floorIndex < enableFloors.size()) {
                    enableFloors.get(floorIndex).setEnable(true);
                }
            }
        }

        // 增加1楼到可选楼层
        FloorViewBean firstFloor = null;
        for (FloorViewBean floorBean : enableFloors) {
            // Floor 1 is enabled even when floorsOfPoint is empty, so the list always has at least
            // one enabled floor.
            if (floorBean.getFloorId() == 1L) {
                firstFloor = floorBean;
                break;
            }
        }
        if (firstFloor != null) {
            firstFloor.setEnable(true);
        }

        // 设置默认选中楼层
        FloorViewBean defaultFloor = null;
        for (FloorViewBean floorBean : enableFloors) {
            if (floorBean.getFloorId() == selectedFloorId) {
                defaultFloor = floorBean;
                break;
            }
        }
        // If selectedFloorId lies outside the built range, nothing is selected; ids are unique, so
        // at most one bean is selected.
        if (defaultFloor != null) {
            defaultFloor.setSelect(true);
        }

        return enableFloors;
    }
}
