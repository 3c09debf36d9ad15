/*
 * Gives a lazy ViewModel lookup the AndroidViewModelFactory of the application behind the
 * fragment's host activity. The factory is fetched again on every invoke, so it always comes from
 * whichever activity the fragment is attached to at that moment.
 */
package com.f101.vrlite.biz.capture.view;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.f101.vrlite.base.components.fragment.BaseFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AttachedApplicationFactoryProvider extends Lambda implements Function0 {
  final BaseFragment fragment;

  public AttachedApplicationFactoryProvider(BaseFragment paramBaseFragment) {
    super(0);
    fragment = paramBaseFragment;
  }

  public final ViewModelProvider.AndroidViewModelFactory getApplicationFactory() {
    Object localObject = fragment.getActivity();
    if (localObject == null) {
      localObject = null;
    } else {
      localObject = ((FragmentActivity) localObject).getApplication();
    }

    // A detached fragment has no activity, which leaves no application, and the lookup stops here
    // with IllegalStateException rather than handing out a factory with no application.
    if (localObject == null) {
      throw new IllegalStateException("ViewModel can be accessed only when Fragment is attached");
    } else {
      ViewModelProvider.AndroidViewModelFactory factory =
          ViewModelProvider.AndroidViewModelFactory.getInstance((Application) localObject);
      Intrinsics.checkNotNullExpressionValue(factory, "getInstance(application)");
      return factory;
    }
  }

  @Override
  public Object invoke() {
    return getApplicationFactory();
  }
}
