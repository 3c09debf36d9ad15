/*
 * Serves "x.getStorageInfo" by listing the keys held in the storage that StorageRegistry returns
 * for the caller's owner activity. handle casts the generic parameters and hands off to
 * getStorageInfo. That method either fills a result model with the keys and reports success, or
 * reports failure when no activity is attached.
 */
package com.bytedance.sdk.xbridge.cn.storage.bridge;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.storage.core.StorageRegistry;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.Set;

public final class XGetStorageInfoMethod extends AbsXGetStorageInfoMethodIDL {
   @Override
   public boolean canRunInBackground() {
      return true;
   }

   public void getStorageInfo(final BridgeContext bridgeContext, AbsXGetStorageInfoMethodIDL.XGetStorageInfoParamModel params, final CompletionBlock<AbsXGetStorageInfoMethodIDL.XGetStorageInfoResultModel> callback) {
      Activity activity = bridgeContext.getOwnerActivity();
      // The activity serves only as the Context for StorageRegistry, and without one no storage
      // can be looked up.
      if (activity != null) {
         Context context = activity;
         // Report every key of the host's storage.
         Set<String> keys = StorageRegistry.getInstance(context).getStorageKeys();
         XBaseModel result = ModelFactory.INSTANCE.createModel(AbsXGetStorageInfoMethodIDL.XGetStorageInfoResultModel.class);
         ((AbsXGetStorageInfoMethodIDL.XGetStorageInfoResultModel)result).setKeys(CollectionsKt.toList((Iterable)keys));
         Unit unit = Unit.INSTANCE;
         // Reports success with the filled result and the default message.
         CompletionBlock.DefaultImpls.onSuccess$default(callback, (XBaseResultModel)result, (String)null, 2, (Object)null);
      } else {
         // Failure carries code 0 and no result model, so the caller gets only the message.
         CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "Context not provided in host", (XBaseResultModel)null, 4, (Object)null);
      }

   }

   @Override
   public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
      // The unchecked casts rely on the registry passing this method's own parameter model and
      // callback types.
      this.getStorageInfo(bridgeContext, (AbsXGetStorageInfoMethodIDL.XGetStorageInfoParamModel)param, callback);
   }
}
