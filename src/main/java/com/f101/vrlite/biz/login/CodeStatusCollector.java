package com.f101.vrlite.biz.login;

import com.f101.vrlite.biz.center.api.vraccount.data.AccountResult;

import g.v;
import g.d.e_2;
import kotlinx.coroutines.b.l;

final class CodeStatusCollector<T> implements l {
    final LoginViewModel viewModel;

    CodeStatusCollector(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final Object postCodeStatus(AccountResult result, e_2<? super v> continuation) {
        // Posts only the status of each AccountResult into codeStatus. A value of another type
        // fails the cast.
        LoginViewModel.access$getCodeStatus$p(this.viewModel).a(result.getStatus());
        return v.a;
    }

    @Override
    public Object a_(Object value, e_2 continuation) {
        return this.postCodeStatus((AccountResult) value, continuation);
    }
}
