/*
 * Declares the bridge contract for the method "x.closeSocket" and leaves the close work to
 * subclasses, while fixing its name, its PROTECT access level and the shape of its input and
 * output. Parameters are read through the XCloseSocketParamModel accessors. The outcome is
 * reported by setting a code on an XCloseSocketResultModel, and that code is limited to 0 or 1.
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
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;

public abstract class AbsXCloseSocketMethodIDL extends XBridgeMethod<AbsXCloseSocketMethodIDL.XCloseSocketParamModel, AbsXCloseSocketMethodIDL.XCloseSocketResultModel> {

	public static final Companion Companion = new Companion(null);

	// IDL metadata for this method
	@XBridgeModelExtension
	private static final Map<String, Object> extension = MapsKt.mapOf(TuplesKt.to("IDLVersion", "1002"), TuplesKt.to("UID", "610b53f0c2d6f700463349c6"),
			TuplesKt.to("TicketID", "15701"));

	/**
	 * The params and results arrays repeat the keys that the model accessors below declare through
	 * keyPath, so renaming a key means changing both places.
	 */
	@XBridgeMethodName(
			name = "x.closeSocket",
			params = {
					"containerID",
					"socketTaskID"
			},
			results = "code"
	)
	private final String name = "x.closeSocket";

	/**
	 * The annotation and the field carry the same level, and getAccess returns the field, so the
	 * two must be changed together.
	 */
	@XBridgePermission(permission = XBridgeAccessControl.Access.PROTECT)
	private final XBridgeAccessControl.Access access = XBridgeAccessControl.Access.PROTECT;

	public AbsXCloseSocketMethodIDL() {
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
	public interface XCloseSocketParamModel extends XBaseParamModel {
		/**
		 * Both parameters are marked as not required, so an implementation has to cope with a
		 * missing container or task identifier.
		 */
		@XBridgeParamField(
				isGetter = true,
				keyPath = "containerID",
				required = false
		)
		String getContainerID();

		@XBridgeParamField(
				isGetter = true,
				keyPath = "socketTaskID",
				required = false
		)
		String getSocketTaskID();
	}

	@XBridgeResultModel
	public interface XCloseSocketResultModel extends XBaseResultModel {
		Holder HOLDER = Holder.instance;

		/**
		 * The getter and setter share the key "code" and the same 0 or 1 option list; only
		 * isGetter differs between them.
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
		 * Holds no state; its single privately built instance is exposed through the HOLDER
		 * constant.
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
		 * Only the static Companion field calls this, passing null, and it simply delegates to the
		 * private constructor.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
