/*
 * Reports the status of a named permission and, when it is not already granted, opens the matching
 * system settings page. handle maps the request string to a PermissionType, needs an activity, and
 * resolves the status to one of "permitted", "denied", "undetermined" or "restricted". A
 * "permitted" result completes the callback at once; any other result stores the callback,
 * observes a FragmentActivity's lifecycle and launches a settings intent. The companion accessors
 * let code outside the instance read and replace the stored callback and lifecycle event, and
 * recompute the status.
 */
package com.bytedance.sdk.xbridge.cn.system

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel

/**
 * 跳转系统设置页
 */
class XOpenPermissionSettingsMethod : AbsXOpenPermissionSettingsMethodIDL() {

    /**
     * Written in handle before resolvePermissionStatus reads it, so the status check always uses
     * the permission of the current call.
     */
    private var permissionType: PermissionType? = null
    /**
     * Only read and written through the companion accessors.
     */
    private var lifeCycleMonitor: Lifecycle.Event? = null
    /**
     * Set only on the path that opens a settings page; a "permitted" result never stores it.
     */
    private var completionBlock: CompletionBlock<XOpenPermissionSettingsResultModel>? = null

    override fun handle(
        bridgeContext: BridgeContext,
        model: XBaseParamModel,
        completion: CompletionBlock<*>
    ) {
        // Throws ClassCastException if the bridge passes any other model type.
        val params = model as XOpenPermissionSettingsParamModel
        @Suppress("UNCHECKED_CAST")
        val callback = completion as CompletionBlock<XOpenPermissionSettingsResultModel>
        val lifeCycleListener = LifeCycleMonitorListener(this, bridgeContext)
        val permission =
            PermissionType.fromString(params.permission)
        // fromString yields UNKNOWN for null or unmatched names, so for example "foo" fails here
        // with code -3.
        if (permission == PermissionType.UNKNOWN) {
            callback.onFailure(-3, "Illegal permission")
            return
        }
        // Must precede resolvePermissionStatus, which branches on this field rather than on a
        // parameter.
        permissionType = permission
        val activity = bridgeContext.activity
        if (activity == null) {
            callback.onFailure(0, "Context not provided in host")
            return
        }
        val status = resolvePermissionStatus(activity)
        // Already granted: succeed without registering the observer or leaving the page.
        if (status == "permitted") {
            val result =
                ModelFactory.create(XOpenPermissionSettingsResultModel::class).apply {
                    this.status = status
                }
            callback.onSuccess(result)
            return
        }
        // Stored before the observer is added and the settings page is launched, so it is in place
        // for anything that reads it afterwards.
        completionBlock = callback
        (activity as? FragmentActivity)?.lifecycle?.addObserver(lifeCycleListener)
        // A location request whose status is "restricted" means location services are off, so it
        // opens location settings; a denied location permission falls through to the generic
        // permission page.
        if (permission == PermissionType.LOCATION && status == "restricted") {
            openLocationSettings(activity)
        } else if (permission == PermissionType.NOTIFICATION) {
            openNotificationSettings(activity)
        } else {
            openPermissionSettings(activity)
        }
    }

    /**
     * Location and notification use their own checks. Other types give "permitted" when granted,
     * "denied" when a rationale should be shown, else "undetermined"; for example, CAMERA refused
     * once and eligible for rationale gives "denied".
     */
    private fun resolvePermissionStatus(context: Context): String {
        val permissionType = permissionType
        var status = "undetermined"
        when (permissionType) {
            PermissionType.LOCATION -> return getLocationStatus(context)
            PermissionType.NOTIFICATION -> return getNotificationStatus(context)
            else -> {
            }
        }
        val permissions = this.permissionType?.permission
        // A one-element list checks that entry alone, and a null entry counts as not granted.
        // Longer lists, such as CALENDAR, require every non-null entry.
        val permissionGranted =
            if (permissions?.size == 1) permissions.firstOrNull()?.let { hasPermission(context, it) } ?: false
            else hasAllPermissions(context, permissions)
        // Evaluated even when granted, but only consulted when the permission is missing.
        val shouldRational = shouldShowPermissionRationale(context, permissions)
        if (permissionGranted) {
            status = "permitted"
        } else if (shouldRational) {
            status = "denied"
        }
        return status
    }

    /**
     * Yields only "permitted" or "undetermined", never "denied"; a failing query also counts as
     * "undetermined".
     */
    private fun getNotificationStatus(context: Context?): String {
        return if (context != null) {
            try {
                if (NotificationManagerCompat.from(context).areNotificationsEnabled()) "permitted" else "undetermined"
            } catch (e: Exception) {
                e.printStackTrace()
                "undetermined"
            }
        } else {
            "undetermined"
        }
    }

    /**
     * Any result other than -1 (PERMISSION_DENIED) counts as granted.
     */
    private fun hasPermission(context: Context?, permission: String): Boolean {
        return (context != null
                && ContextCompat.checkSelfPermission(
            context,
            permission
        ) != -1)
    }

    /**
     * Null entries are skipped, so an empty or all-null list returns true, while a null context or
     * list returns false.
     */
    private fun hasAllPermissions(context: Context?, permissions: List<String?>?): Boolean {
        if (context == null) {
            return false
        }
        if (permissions == null) {
            return false
        }
        for (permission in permissions) {
            if (permission != null && ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) == -1
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Location services being off outranks the permission state and returns "restricted" before
     * any permission check.
     */
    private fun getLocationStatus(context: Context): String {
        if (!isLocationEnabled(context)) {
            return "restricted"
        }
        val permissionGranted = hasLocationPermissions(context)
        // A rationale for either location permission makes an ungranted state "denied".
        val shouldRational = shouldShowPermissionRationale(
            context,
            listOf(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
            )
        )
        // "permitted" needs both coarse and fine location, so a grant of coarse location alone is
        // not enough.
        return if (permissionGranted) {
            "permitted"
        } else if (shouldRational) {
            "denied"
        } else {
            "undetermined"
        }
    }

    /**
     * A context that is not an Activity gives false. The first non-null permission whose rationale
     * should be shown (asked before and refused) returns true.
     */
    private fun shouldShowPermissionRationale(
        context: Context?,
        permissions: List<String?>?
    ): Boolean {
        (context as? Activity)?.let {
            if (permissions == null) {
                return false
            }
            for (permission in permissions) {
                if (permission != null && ActivityCompat.shouldShowRequestPermissionRationale(
                        it,
                        permission
                    )
                ) {
                    return true
                }
            }
        } ?: return false
        return false
    }

    /**
     * Chooses the check by API level: LocationManager from P, the LOCATION_MODE setting from
     * KitKat, and the allowed-providers string before that.
     */
    private fun isLocationEnabled(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            // A missing LocationManager is treated as disabled.
            return locationManager?.isLocationEnabled ?: false
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            var locationMode = 0
            var isUsable = false
            try {
                locationMode =
                    Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
            } catch (e: Exception) {
                e.printStackTrace()
                // An unreadable location mode is treated as disabled.
                return false
            }
            isUsable = locationMode != Settings.Secure.LOCATION_MODE_OFF
            return isUsable
        } else {
            val providers =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
            // A null or empty provider list means location is off.
            return !TextUtils.isEmpty(providers)
        }
    }

    private fun hasLocationPermissions(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            "android.permission.ACCESS_COARSE_LOCATION"
        ) != -1 &&
                ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.ACCESS_FINE_LOCATION"
                ) != -1
    }

    /**
     * The intent comes from SettingsIntents; handle always passes the host activity here.
     */
    private fun openPermissionSettings(context: Context) {
        context.startActivity(SettingsIntents.permissionIntent(context))
    }

    private fun openNotificationSettings(context: Context) {
        context.startActivity(SettingsIntents.notificationIntent(context))
    }

    private fun openLocationSettings(context: Context) {
        context.startActivity(SettingsIntents.locationIntent(context))
    }

    /**
     * The enum name is matched against the uppercased request string. Only the generic status path
     * reads these lists, because NOTIFICATION and LOCATION return earlier in
     * resolvePermissionStatus.
     */
    enum class PermissionType(val permission: List<String?>) {
        CAMERA(listOf(Manifest.permission.CAMERA)),

        MICROPHONE(listOf(Manifest.permission.RECORD_AUDIO)),

        PHOTOALBUM(listOf(Manifest.permission.READ_EXTERNAL_STORAGE)),

        VIBRATE(listOf(Manifest.permission.VIBRATE)),

        READ_CALENDAR(listOf(Manifest.permission.READ_CALENDAR)),

        WRITE_CALENDAR(listOf(Manifest.permission.WRITE_CALENDAR)),

        CALENDAR(listOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)),

        NOTIFICATION(listOf("")),

        LOCATION(
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ),

        UNKNOWN(listOf(null));

        companion object {
            /**
             * "camera" maps to CAMERA. Null, an unmatched name and "unknown" all give UNKNOWN,
             * which handle rejects.
             */
            fun fromString(permission: String?) =
                permission?.let {
                    try {
                        // locale-independent, so enum names match on every device locale
                        valueOf(permission.uppercase())
                    } catch (e: Exception) {
                        UNKNOWN
                    }
                } ?: UNKNOWN
        }
    }

    /**
     * Each accessor takes the instance explicitly and reaches its private state.
     */
    companion object {
        @JvmStatic
        fun getLifeCycleMonitor(owner: XOpenPermissionSettingsMethod): Lifecycle.Event? = owner.lifeCycleMonitor

        @JvmStatic
        fun setLifeCycleMonitor(owner: XOpenPermissionSettingsMethod, event: Lifecycle.Event?) {
            owner.lifeCycleMonitor = event
        }

        @JvmStatic
        fun getCompletionBlock(owner: XOpenPermissionSettingsMethod): CompletionBlock<XOpenPermissionSettingsResultModel>? = owner.completionBlock

        @JvmStatic
        fun setCompletionBlock(owner: XOpenPermissionSettingsMethod, block: CompletionBlock<XOpenPermissionSettingsResultModel>?) {
            owner.completionBlock = block
        }

        /**
         * Uses the owner's current permissionType. Before handle sets it, the type is null, both
         * checks return false, and the result is "undetermined".
         */
        @JvmStatic
        fun getPermissionStatus(owner: XOpenPermissionSettingsMethod, context: Context): String = owner.resolvePermissionStatus(context)
    }
}
