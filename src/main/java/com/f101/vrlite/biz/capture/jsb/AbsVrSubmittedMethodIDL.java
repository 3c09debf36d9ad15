/*
 * Declares the bridge method vr.submitted, which takes a required vrId string and returns a
 * required enum code plus an optional msg. Unlike the sibling declarations it uses PRIVATE access.
 * The annotations describe name, access, parameters and results to XBridge, the constructor stores
 * the matching name and access for getName and getAccess, and a subclass implements the handling.
 */
package com.f101.vrlite.biz.capture.jsb;

import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeIntEnum;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.util.Map;

public abstract class AbsVrSubmittedMethodIDL extends com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod<AbsVrSubmittedMethodIDL.VrSubmittedParamModel, AbsVrSubmittedMethodIDL.VrSubmittedResultModel> {
   /**
    * PRIVATE here and in the constructor must agree.
    */
   @XBridgePermission(
      permission = XBridgeAccessControl.Access.PRIVATE
   )
   private final XBridgeAccessControl.Access access;
   /**
    * vrId matches the required getter in VrSubmittedParamModel; code and msg match the result
    * accessors.
    */
   @XBridgeMethodName(
      name = "vr.submitted",
      params = "vrId",
      results = {"code", "msg"}
   )
   private final String methodName;
   /**
    * Filled in the static initializer below with a one-entry map.
    */
   @XBridgeModelExtension
   private static final Map<String, Object> modelExtension;
   public static final Companion COMPANION = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);

   @Override
   public XBridgeAccessControl.Access getAccess() {
      return this.access;
   }

   @Override
   public String getName() {
      return this.methodName;
   }

   public AbsVrSubmittedMethodIDL() {
      this.methodName = "vr.submitted";
      this.access = XBridgeAccessControl.Access.PRIVATE;
   }

   static {
      modelExtension = MapsKt.mapOf(TuplesKt.to("TicketID", "25749"));
   }

   /**
    * Callers must send vrId; it is read through getVrId.
    */
   @XBridgeParamModel
   public interface VrSubmittedParamModel extends XBaseParamModel {
      @XBridgeParamField(
         isGetter = true,
         keyPath = "vrId",
         required = true
      )
      String getVrId();
   }

   /**
    * Member-less holder published as COMPANION.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
         this();
      }
   }

   @XBridgeResultModel
   public interface VrSubmittedResultModel extends XBaseResultModel {
      Defaults DEFAULTS = Defaults.INSTANCE;

      /**
       * code is required and restricted to 1, 0, -1 or -2; setCode below writes the same key.
       */
      @XBridgeParamField(
         isEnum = true,
         isGetter = true,
         keyPath = "code",
         required = true
      )
      @XBridgeIntEnum(
         option = {1, 0, -1, -2}
      )
      Number getCode();

      @XBridgeParamField(
         isEnum = true,
         isGetter = false,
         keyPath = "code",
         required = true
      )
      @XBridgeIntEnum(
         option = {1, 0, -1, -2}
      )
      void setCode(Number code);

      /**
       * msg is optional, so a result may omit it, unlike code.
       */
      @XBridgeParamField(
         isGetter = true,
         keyPath = "msg",
         required = false
      )
      String getMsg();

      @XBridgeParamField(
         isGetter = false,
         keyPath = "msg",
         required = false
      )
      void setMsg(String msg);

      /**
       * Empty singleton behind DEFAULTS; it declares no default values.
       */
      public static final class Defaults {
         static final Defaults INSTANCE = new Defaults();

         private Defaults() {
         }
      }
   }
}
