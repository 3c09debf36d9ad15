/*
 * Exposes account data and option rows as plain method calls. Logout runs in viewModelScope, so it
 * is cancelled when the view model is cleared.
 */
package com.f101.vrlite.biz.home.fragments.mine.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi;
import com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel;
import com.f101.vrlite.biz.home.fragments.mine.model.OptionData;
import com.f101.vrlite.biz.home.fragments.mine.provider.CacheOptionsProvider;
import com.f101.vrlite.common.services.ServiceLocator;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Backs the mine tab. It supplies the option rows and the current account, and launches
 * LogoutSuspendFunction from logout.
 */
public final class MineViewModel extends ViewModel {
    /**
     * Created once per view model, but each getOptionList call still builds a fresh list from it.
     */
    private final CacheOptionsProvider optionsProvider;

    public MineViewModel() {
        this.optionsProvider = new CacheOptionsProvider();
    }

    /**
     * EmptyCoroutineContext adds nothing, so the scope's own dispatcher runs logout. Nothing here
     * catches its failures.
     */
    public final void logout() { BuildersKt.launch(
        ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> LogoutSuspendFunctionKt.logout((Continuation) continuation)); }

    public final VrLiteUserModel getAccountData(){
        // The account service is looked up on every call rather than cached.
        IAccountApi service = ServiceLocator.getService(IAccountApi.class);
        return service.getDataApi().getCurrentUser();
    }

    public final List<OptionData> getOptionList() {
        // Returns a new list each time, so the cache size row reflects the moment of the call.
        return this.optionsProvider.getOptions();
    }
}
