/*
 * Declares the bridge method "x.deleteCalendarEvent": its name, a private access level, a
 * parameter model with one required string "identifier", and an empty result model. The abstract
 * class holds no handling logic, so a concrete subclass does the actual work and reads the name
 * and access level through getName and getAccess. The static block builds the metadata map first
 * and the companion instance after it.
 */
package com.bytedance.sdk.xbridge.cn.calendar;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.collections.MapsKt;

import java.util.Map;

public abstract class AbsXDeleteCalendarEventMethodIDL extends XBridgeMethod<AbsXDeleteCalendarEventMethodIDL.XDeleteCalendarEventParamModel, AbsXDeleteCalendarEventMethodIDL.XDeleteCalendarEventResultModel> {
   public static final AbsXDeleteCalendarEventMethodIDL.Companion Companion;
   /**
    * Read-only three-entry map built once by Kotlin mapOf in the static block, and tagged for the
    * registry's model-extension lookup.
    */
   @XBridgeModelExtension
   private static final Map<String, Object> modelExtensions;
   /**
    * The annotation value and the field are separate constants, and getAccess returns only the
    * field, so a change to the access level must be made in both places.
    */
   @XBridgePermission(
      permission = XBridgeAccessControl.Access.PRIVATE
   )
   private final XBridgeAccessControl.Access access = XBridgeAccessControl.Access.PRIVATE;
   /**
    * The params list names the same key as the param model's keyPath, and results is empty to
    * match the result model, which declares no fields.
    */
   @XBridgeMethodName(
      name = "x.deleteCalendarEvent",
      params = "identifier",
      results = ""
   )
   private final String methodName = "x.deleteCalendarEvent";

   static {
      modelExtensions = MapsKt.mapOf(kotlin.TuplesKt.to("IDLVersion", "1001"), kotlin.TuplesKt.to("UID", "610a0c1e4d00ac0040cfe9d7"), kotlin.TuplesKt.to("TicketID", "12884"));
      Companion = new AbsXDeleteCalendarEventMethodIDL.Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);
   }

   @Override
   public XBridgeAccessControl.Access getAccess() {
      return this.access;
   }

   @Override
   public String getName() {
      return this.methodName;
   }

   @XBridgeResultModel
   public interface XDeleteCalendarEventResultModel extends XBaseResultModel {
   }

   @XBridgeParamModel
   public interface XDeleteCalendarEventParamModel extends XBaseParamModel {
      /**
       * required = true marks "identifier" as a mandatory key for the registry's parameter
       * handling.
       */
      @XBridgeParamField(
         isGetter = true,
         keyPath = "identifier",
         required = true
      )
      String getIdentifier();
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * The marker argument is ignored; this constructor only gives the static block a way to
       * reach the private constructor.
       */
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
