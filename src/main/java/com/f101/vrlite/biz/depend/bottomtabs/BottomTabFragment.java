/*
 * Hosts the bottom tab bar: inflates its layout, gets a TabViewModel scoped to this fragment,
 * binds it to the BottomTabManager singleton and shows its tabs in a BottomTabView. The tab list
 * and the selected tab are both LiveData, and a change to either rebuilds the whole TabBarBean
 * list from the current values of both. Clicks select a tab through the view model, and onDestroy
 * unbinds it from the manager.
 */
package com.f101.vrlite.biz.depend.bottomtabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.f101.vrlite.biz.depend.bottomtabs.model.TabBarBean;
import com.f101.vrlite.biz.depend.bottomtabs.model.TabTag;
import com.f101.vrlite.biz.depend.bottomtabs.model.TabType;
import com.f101.vrlite.biz.depend.bottomtabs.view.BottomTabView;
import com.f101.vrlite.biz.depend.bottomtabs.view.TabAdapter;
import com.f101.vrlite.biz.depend.bottomtabs.viewmodel.TabViewModel;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;

public final class BottomTabFragment extends Fragment implements OnItemChildClickListener {
	private final Lazy tabViewModelLazy;
	private BottomTabView tabView;

	public BottomTabFragment() {
		Fragment fragment = (Fragment) this;
		final FragmentProvider ownerProducer = new FragmentProvider(fragment);
		Function0 factoryProducer = (Function0) null;
		// The owner producer returns this fragment, so the view model lives in the fragment's own
		// ViewModelStore. The null factory producer leaves the default factory in use. Nothing is
		// created until getTabViewModel first reads the lazy.
		this.tabViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(TabViewModel.class), new ViewModelStoreProvider(ownerProducer), factoryProducer);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// Runs before initTabs, so the tabs are loaded and the manager is bound before the adapter
		// gets its first list.
		initData();
		tabView = view.findViewById(BottomTabRes.Id.rcv_tab_view);
		initTabs();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		return inflater.inflate(BottomTabRes.LayoutRes.nativetab_normal_tabbar, container, false);
	}

	private void initData() {
		getTabViewModel().loadTabs();
		BottomTabManager.Companion.getInstance().bindViewModel(getTabViewModel());
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
		Intrinsics.checkNotNullParameter(adapter, "adapter");
		Intrinsics.checkNotNullParameter(view, "view");
		// getItemOrNull gives null for a position outside the adapter's data, and such a click is
		// ignored.
		TabBarBean tabBarBean = (TabBarBean) ((TabAdapter) adapter).getItemOrNull(position);
		if (tabBarBean != null) {
			getTabViewModel().selectTab(tabBarBean.getTab().getTabTag(), true);
		}
	}

	private void initTabs() {
		BottomTabView bottomTabView = this.tabView;
		if (bottomTabView != null) {
			bottomTabView.initAdapter(fetchAllDataList());
		}

		BottomTabView bottomTabView2 = this.tabView;
		if (bottomTabView2 != null) {
			bottomTabView2.setOnItemClickListener((OnItemChildClickListener) this);
		}

		// Both observers use the view lifecycle owner, so they stop when the view is destroyed.
		// Each one ignores its argument and rebuilds from both LiveData values.
		this.getTabViewModel().getTabsLiveData().observe(this.getViewLifecycleOwner(), list -> {
			BottomTabView currentView = this.tabView;
			if (currentView != null) {
				currentView.updateNormalTabs(this.fetchAllDataList());
			}
		});
		this.getTabViewModel().getSelectedTabLiveData().observe(this.getViewLifecycleOwner(), tabTagKey -> {
			BottomTabView currentView = this.tabView;
			if (currentView != null) {
				currentView.updateNormalTabs(this.fetchAllDataList());
			}
		});
	}

    private List<TabBarBean> fetchAllDataList() {
        List data = (List)(new ArrayList());
		List<TabTag> tabs = getTabViewModel().getTabsLiveData().getValue();
		if (tabs != null) {
			for (TabTag tab : tabs) {
				// Each bean holds a copy rather than the TabTag in the LiveData list. For example,
				// tabs [HOME, MINE] with HOME selected give beans (true, HOME) and (false, MINE).
				TabTag tabCopy = tab.copy();
				TabType currentTag = getTabViewModel().getSelectedTabLiveData().getValue();
				// The selected tab must be set whenever the tab list is set; a null value here
				// throws.
				Intrinsics.checkNotNull(currentTag);
				Intrinsics.checkNotNullExpressionValue(currentTag, "tabViewModel.currentTag.value!!");
				data.add(tabCopy.createTabBarBean(currentTag));
			}
		}
        return CollectionsKt.toList((Iterable) data);
    }

	public final TabViewModel getTabViewModel() {
		return (TabViewModel) this.tabViewModelLazy.getValue();
	}

	public void onDestroy() {
		// The manager is a shared singleton, so it is unbound here. After this, TabClickHandler
		// finds no view model and selects nothing.
		BottomTabManager.Companion.getInstance().release();
		super.onDestroy();
	}

}
