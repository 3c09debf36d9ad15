/*
 * Declares the bridge contract for "x.connectSocket" and leaves the actual connection work to
 * subclasses. A call supplies a required url and an optional header map and protocol list through
 * XConnectSocketParamModel. The implementation answers with a socketTaskID on
 * XConnectSocketResultModel. The close and send contracts in this package take a parameter of that
 * same name. Access is fixed at PROTECT.
 */
package com.bytedance.sdk.xbridge.cn.websocket.idl;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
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

import java.util.List;
import java.util.Map;

public abstract class AbsXConnectSocketMethodIDL extends XBridgeMethod<AbsXConnectSocketMethodIDL.XConnectSocketParamModel, AbsXConnectSocketMethodIDL.XConnectSocketResultModel> {

	public static final Companion Companion = new Companion(null);

	// IDL metadata for this method
	@XBridgeModelExtension
	private static final Map<String, Object> extension = MapsKt.mapOf(TuplesKt.to("IDLVersion", "1001"), TuplesKt.to("UID", "610b592ac2d6f700463349cd"),
			TuplesKt.to("TicketID", "15699"));

	/**
	 * Each listed key must match the keyPath of an accessor below; results names the single field
	 * that is set on the result model.
	 */
	@XBridgeMethodName(
			name = "x.connectSocket",
			params = {
					"url",
					"header",
					"protocols"
			},
			results = "socketTaskID"
	)
	private final String name = "x.connectSocket";

	@XBridgePermission(permission = XBridgeAccessControl.Access.PROTECT)
	private final XBridgeAccessControl.Access access = XBridgeAccessControl.Access.PROTECT;

	public AbsXConnectSocketMethodIDL() {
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
	public interface XConnectSocketParamModel extends XBaseParamModel {
		@XBridgeParamField(
				isGetter = true,
				keyPath = "url",
				required = true
		)
		String getUrl();

		/**
		 * Header values are typed as Object, so entries are not limited to strings here.
		 */
		@XBridgeParamField(
				isGetter = true,
				keyPath = "header",
				required = false
		)
		Map<String, Object> getHeader();

		/**
		 * primitiveClassType records String as the element type, which the generic List type does
		 * not keep at run time because of type erasure.
		 */
		@XBridgeParamField(
				isGetter = true,
				keyPath = "protocols",
				primitiveClassType = String.class,
				required = false
		)
		List<String> getProtocols();
	}

	@XBridgeResultModel
	public interface XConnectSocketResultModel extends XBaseResultModel {
		/**
		 * The setter and getter use the same required key, so the result an implementation builds
		 * is expected to carry a task ID.
		 */
		@XBridgeParamField(
				isGetter = false,
				keyPath = "socketTaskID",
				required = true
		)
		void setSocketTaskID(String socketTaskID);

		@XBridgeParamField(
				isGetter = true,
				keyPath = "socketTaskID",
				required = true
		)
		String getSocketTaskID();
	}

	/**
	 * Has no members beyond its constructors; the marker overload is used only by the static field
	 * above, with null.
	 */
	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
