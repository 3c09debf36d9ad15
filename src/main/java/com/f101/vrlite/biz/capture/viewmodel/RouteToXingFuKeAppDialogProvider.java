/*
 * Produces a BaseAction.ActivityAction whose body, once given an activity and a continuation,
 * calls openXingFuKeApp with the captured business view model and route event.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import com.f101.vrlite.biz.capture.contract.BusinessContract;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class RouteToXingFuKeAppDialogProvider extends Lambda<BaseAction> implements Function0<BaseAction> {
   final BusinessViewModel viewModel;
   final BusinessContract.BusinessEvent.RouteToXingFuKeApp routeApp;

   public final BaseAction createRouteDialog() {
      // Nothing runs at creation; the lambda captures this provider, so the view model and event
      // are read only when the action body is executed with an activity.
      return new BaseAction.ActivityAction((activity, c) -> RouteToXingFuKeAppCoroutineKt.openXingFuKeApp(this.viewModel, this.routeApp, activity, c));
   }

   @Override
   public BaseAction invoke() {
      return createRouteDialog();
   }

   RouteToXingFuKeAppDialogProvider(BusinessViewModel viewModel, BusinessContract.BusinessEvent.RouteToXingFuKeApp routeApp) {
      super(0);
      this.viewModel = viewModel;
      this.routeApp = routeApp;
   }
}
