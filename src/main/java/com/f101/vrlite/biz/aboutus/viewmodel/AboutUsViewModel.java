/*
 * Gives out the About Us entries from an AboutUsDataSource that it owns. getItems builds a new
 * list on every call, and nothing is cached here.
 */
package com.f101.vrlite.biz.aboutus.viewmodel;

import androidx.lifecycle.ViewModel;

import com.f101.vrlite.biz.aboutus.bean.AboutUsBean;
import com.f101.vrlite.biz.aboutus.data.AboutUsDataSource;

import java.util.List;

public final class AboutUsViewModel extends ViewModel {
    private final AboutUsDataSource repository = new AboutUsDataSource();

    public final List<AboutUsBean> getItems() {
        return this.repository.createItems();
    }
}
