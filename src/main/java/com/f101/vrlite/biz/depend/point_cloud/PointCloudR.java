/*
 * Re-exports resource ids of the point-cloud views as constants, grouped in nested Id and Drawable
 * holders. Private constructors keep all three classes from being instantiated.
 */
package com.f101.vrlite.biz.depend.point_cloud;

/**
 * Resource ids of the point-cloud views, grouped by kind.
 */
public final class PointCloudR {
    private PointCloudR() {
    }

    public static final class Id {
        private Id() {
        }

        /**
         * Each constant equals the same-named field of the module's R. An entry can be added here
         * only after the matching resource exists, or this line won't compile.
         */
        public static final int flv_point_cloud = R.id.flv_point_cloud;
        public static final int iv_axis_x = R.id.iv_axis_x;
        public static final int iv_axis_y = R.id.iv_axis_y;
        public static final int iv_circle = R.id.iv_circle;
        public static final int iv_rotate = R.id.iv_rotate;
        public static final int iv_translate = R.id.iv_translate;
        public static final int tv_label = R.id.tv_label;
    }

    public static final class Drawable {
        private Drawable() {
        }

        public static final int icon_translate_locked = R.drawable.icon_translate_locked;
        public static final int icon_translate_unlocked = R.drawable.icon_translate_unlocked;
        public static final int icon_translate_unlocked_with_tips = R.drawable.icon_translate_unlocked_with_tips;
    }
}
