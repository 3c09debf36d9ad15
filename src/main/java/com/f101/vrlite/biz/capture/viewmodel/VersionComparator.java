/*
 * Treats two version codes as the same when they map to the same FeatureVersion group. A group is
 * found by scanning the enum in declaration order and keeping the last entry whose
 * sinceVersionCode does not exceed the code. This relies on the entries being declared in
 * ascending sinceVersionCode order.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VersionComparator {

    public final boolean isSameVersion(int version1, int version2) {
        return this.isSameFeatureGroup(version1, version2);
    }

    private final boolean isSameFeatureGroup(int version1, int version2) {
        return FeatureVersion.Companion.fromVersionCode(version1) == FeatureVersion.Companion.fromVersionCode(version2);
    }

    public enum FeatureVersion {
        VERSION_PRE_141(0, "1.4.1版本以前"),
        VERSION_141(14001, "1.4.1版本，更新自动对齐算法，SPHORB");

        public static final VersionComparator.FeatureVersion.FeatureVersionCompanion Companion = new VersionComparator.FeatureVersion.FeatureVersionCompanion((DefaultConstructorMarker)null);
        private final int sinceVersionCode;
        private final String feature;

        FeatureVersion(int sinceVersionCode, String feature) {
            this.sinceVersionCode = sinceVersionCode;
            this.feature = feature;
        }

        public static final class FeatureVersionCompanion {
            // 返回 sinceVersionCode 不大于 versionCode 的最后一个版本
            public final VersionComparator.FeatureVersion fromVersionCode(int versionCode) {
                // Codes below every threshold, negatives included, fall back to VERSION_PRE_141.
                // For example, 14000 breaks at VERSION_141 because 14000 < 14001, so it yields
                // VERSION_PRE_141. Both 14001 and 20000 yield VERSION_141, so isSameVersion(14001,
                // 20000) is true.
                VersionComparator.FeatureVersion result = VersionComparator.FeatureVersion.VERSION_PRE_141;
                int length = VersionComparator.FeatureVersion.values().length;

                for(int index = 0; index < length; ++index) {
                    if (versionCode < VersionComparator.FeatureVersion.values()[index].sinceVersionCode) {
                        break;
                    }

                    result = VersionComparator.FeatureVersion.values()[index];
                }

                return result;
            }

            private FeatureVersionCompanion() {
            }

            public FeatureVersionCompanion(DefaultConstructorMarker constructorMarker) {
                this();
            }
        }
    }
}
