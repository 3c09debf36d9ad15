/*
 * Orders tabs by a fixed rank, HOME 0 and MINE 1, and reduces the difference to -1, 0 or 1;
 * BottomTabList sorts its tabs with it.
 */
package com.f101.vrlite.biz.depend.bottomtabs.data;

import com.f101.vrlite.biz.depend.bottomtabs.model.TabTag;
import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TabOrderComparator implements Comparator<TabTag> {

    TabOrderComparator() {}

    public int compareTabs(TabTag item1, TabTag item2) {
        Intrinsics.checkNotNullParameter(item1, "item1");
        Intrinsics.checkNotNullParameter(item2, "item2");
        // The rank map is rebuilt on each call. If either type is absent from it, the pair
        // compares as 0 (equal), whatever the other tab is.
        Map<TabType, Integer> order = new LinkedHashMap<>();
        order.put(TabType.HOME, 0);
        order.put(TabType.MINE, 1);
        int result = 0;
        if (order.containsKey(item1.getTabTag()) && order.containsKey(item2.getTabTag())) {
            Integer order1 = order.get(item1.getTabTag());
            Intrinsics.checkNotNull(order1);
            Integer order2 = order.get(item2.getTabTag());
            Intrinsics.checkNotNull(order2);
            // Example: HOME against MINE gives 0 - 1 = -1, so the result is -1 and HOME sorts
            // before MINE.
            int diff = order1.intValue() - order2.intValue();

            if (diff < 0) {
                result = -1;
            } else if (diff > 0) {
                result = 1;
            }
        }
        return result;
    }

    @Override
    public int compare(TabTag item1, TabTag item2) {
        return compareTabs(item1, item2);
    }
}
