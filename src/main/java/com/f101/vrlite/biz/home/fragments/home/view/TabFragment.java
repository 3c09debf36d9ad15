/*
 * Base for tab fragments; each subclass reports its TabType through getTabTag.
 */
package com.f101.vrlite.biz.home.fragments.home.view;

import com.f101.vrlite.base.components.fragment.BaseFragment;
import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;

public abstract class TabFragment extends BaseFragment {
    public abstract TabType getTabTag();
}
