/*
 * Declares the bridge contract for "x.sendSocketData" and leaves the send itself to subclasses,
 * while fixing its name, PROTECT access and models. The caller identifies a socket by
 * socketTaskID, the same key the connect contract's result carries. The payload is passed as an
 * untyped data value, and dataType states how to treat it: "arraybuffer", "base64" or "string".
 * The result reports a code limited to 0 or 1, declared the same way as in the close contract.
 */
package com.bytedance.sdk.xbridge.cn.websocket.idl;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeIntEnum;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeModelExtension;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgePermission;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeStringEnum;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;

public abstract class AbsXSendSocketDataMethodIDL extends XBridgeMethod<AbsXSendSocketDataMethodIDL.XSendSocketDataParamModel, AbsXSendSocketDataMethodIDL.XSendSocketDataResultModel> {

	public static final Companion Companion = new Companion(null);

	// IDL metadata for this method
	@XBridgeModelExtension
	private static final Map<String, Object> extension = MapsKt.mapOf(TuplesKt.to("IDLVersion", "1003"), TuplesKt.to("UID", "610b54bdc2d6f700463349c8"),
			TuplesKt.to("TicketID", "15700"));

	/**
	 * The three parameter keys listed here must match the keyPath values of the param model
	 * accessors, and "code" must match the result model.
	 */
	@XBridgeMethodName(
			name = "x.sendSocketData",
			params = {
					"socketTaskID",
					"data",
					"dataType"
			},
			results = "code"
	)
	private final String name = "x.sendSocketData";

	@XBridgePermission(permission = XBridgeAccessControl.Access.PROTECT)
	private final XBridgeAccessControl.Access access = XBridgeAccessControl.Access.PROTECT;

	public AbsXSendSocketDataMethodIDL() {
	}

	@Override
	public XBridgeAccessControl.Access getAccess() {
		return this.access;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@XBridgeParamModel
	public interface XSendSocketDataParamModel extends XBaseParamModel {
		/**
		 * The holder carries no data; the constant only exposes its single instance.
		 */
		Holder HOLDER = Holder.instance;

		@XBridgeParamField(
				isGetter = true,
				keyPath = "socketTaskID",
				required = true
		)
		String getSocketTaskID();

		/**
		 * Declared as Object, so the value has no fixed type at this level; dataType is the field
		 * that says how it should be read.
		 */
		@XBridgeParamField(
				isGetter = true,
				keyPath = "data",
				required = true
		)
		Object getData();

		/**
		 * Unlike the close contract, every parameter here is required, and dataType is restricted
		 * to the three listed strings.
		 */
		@XBridgeParamField(
				isEnum = true,
				isGetter = true,
				keyPath = "dataType",
				required = true
		)
		@XBridgeStringEnum(option = {"arraybuffer", "base64", "string"})
		String getDataType();

		public static final class Holder {
			static final Holder instance = new Holder();

			private Holder() {
			}
		}
	}

	@XBridgeResultModel
	public interface XSendSocketDataResultModel extends XBaseResultModel {
		Holder HOLDER = Holder.instance;

		/**
		 * The getter and setter share the key "code" and the 0 or 1 option list; only isGetter
		 * tells them apart.
		 */
		@XBridgeIntEnum(option = {0, 1})
		@XBridgeParamField(
				isEnum = true,
				isGetter = true,
				keyPath = "code",
				required = true
		)
		Number getCode();

		@XBridgeIntEnum(option = {0, 1})
		@XBridgeParamField(
				isEnum = true,
				isGetter = false,
				keyPath = "code",
				required = true
		)
		void setCode(Number code);

		/**
		 * Same empty holder pattern as the param model's: no fields, one private instance.
		 */
		public static final class Holder {
			static final Holder instance = new Holder();

			private Holder() {
			}
		}
	}

	public static final class Companion {
		private Companion() {
		}

		/**
		 * Only the static Companion field calls this, passing null; it just forwards to the
		 * private constructor.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
