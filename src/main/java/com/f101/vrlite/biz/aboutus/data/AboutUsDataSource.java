/*
 * Supplies the fixed list of About Us entries as title and uri beans. Each createItems call builds
 * a fresh mutable ArrayList, so a caller can change its result without affecting later calls.
 */
package com.f101.vrlite.biz.aboutus.data;

import com.f101.vrlite.biz.aboutus.bean.AboutUsBean;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class AboutUsDataSource {
    public static final Companion Companion = new Companion(null);

    /**
     * The returned list keeps the order of the adds. The fifth entry is the only one with a null
     * uri, and AboutUsBean's equals and hashCode accept that null.
     */
    public final List<AboutUsBean> createItems() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new AboutUsBean("用户协议", "https://m.app.example/activity/vr_page/user_agreement"));
        arrayList.add(new AboutUsBean("隐私协议", "https://m.app.example/activity/vr_page/privacy_policy"));
        arrayList.add(new AboutUsBean("第三方SDK目录", "https://m.app.example/activity/vr_page/SDKCatalogueOfAndroid"));
        arrayList.add(new AboutUsBean("系统权限目录", "https://m.app.example/activity/vr_page/permissionListOfAndroid"));
        arrayList.add(new AboutUsBean("注销账号", (String) null));
        return arrayList;
    }

    /**
     * Companion has no fields or methods. Its public constructor takes a DefaultConstructorMarker
     * and only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
