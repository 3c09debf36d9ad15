/*
 * Holds the current user model in memory as a lazily created singleton of the "user_info" settings
 * store. Every new model is mirrored into three preference fields (id, name, phone) and its
 * numeric uid is pushed to UserInfoLocator. setUserModel is the only write path and skips models
 * equal to the current one. UserInfoStoreInitializer builds the singleton and seeds it from the
 * SDK session when a user is logged in.
 */
package com.f101.vrlite.biz.center.vraccount.store;

import com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel;
import com.f101.vrlite.common.core.context.impl.UserInfoLocator;
import com.f101.vrlite.common.prefs.KevaPreference;
import com.f101.vrlite.common.prefs.SettingsStore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UserInfoStore extends SettingsStore {

    /**
     * The delegate setters index this array: 0 for userId, 1 for userName, 2 for the phone field.
     * Reordering it would write values through the wrong property reference.
     */
    static final KProperty<?>[] propertyDelegates = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(UserInfoStore.class, "userId", "getUserId()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(UserInfoStore.class, "userName", "getUserName()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(UserInfoStore.class, "phoneNum", "getPhoneNum()Ljava/lang/String;", 0))};
    public static final Companion Companion = new Companion(null);

    private static final Lazy<UserInfoStore> lazyInstance;

    static {
        lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, UserInfoStoreInitializer.INSTANCE);
    }

    /**
     * The user id field defaults to "0", and the name and phone fields default to an empty value.
     */
    private final KevaPreference userIdField = new KevaPreference<>(this, "userId", "0");

    private final KevaPreference userNameField = new KevaPreference<>(this, "userName", "");

    private final KevaPreference phoneField = new KevaPreference<>(this, "phone", "");

    /**
     * The store starts with a new default model until the initializer or setUserModel replaces it.
     */
    private VrLiteUserModel userModel = new VrLiteUserModel();

    private UserInfoStore() {
        super("user_info");
    }

    public UserInfoStore(DefaultConstructorMarker marker) {
        this();
    }

    private final void setUserId(String userId) {
        this.userIdField.setValue(this, propertyDelegates[0], userId);
    }

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    private final void setUserName(String userName) {
        this.userNameField.setValue(this, propertyDelegates[1], userName);
    }

    private final void setPhone(String phone) {
        this.phoneField.setValue(this, propertyDelegates[2], phone);
    }

    private final void syncFields() {
        setUserId(this.userModel.getUserInfo().getUserId());
        setUserName(this.userModel.getUserInfo().getUserName());
        // The phone preference takes its value from UserInfo.getPhoneName().
        setPhone(this.userModel.getUserInfo().getPhoneName());
    }

    // A non-numeric user id is reported as uid 0.
    private final void syncUid() {
        long uid = 0;
        // For example, "12345" yields uid 12345. "abc", or a number too large for a long such as
        // "99999999999999999999", makes parseLong throw, so uid stays 0.
        try {
            uid = Long.parseLong(this.userModel.getUserInfo().getUserId());
        } catch (Exception e) {
        }
        UserInfoLocator.getUserInfo().updateUid(uid);
    }

    public final VrLiteUserModel getUserModel() {
        return this.userModel;
    }

    public final void setUserModel(VrLiteUserModel vrLiteUserModel) {
        // A null model throws before any state changes.
        Intrinsics.checkNotNullParameter(vrLiteUserModel, "vrLiteUserModel");
        // The check uses equals, so an equal but distinct model skips the preference writes and
        // the uid update.
        if (Intrinsics.areEqual(this.userModel, vrLiteUserModel)) {
            return;
        }
        // The model is assigned before the two sync steps because both read this.userModel.
        this.userModel = vrLiteUserModel;
        syncFields();
        syncUid();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final UserInfoStore getInstance() {
            // The first call runs UserInfoStoreInitializer, which may query the SDK login state.
            return lazyInstance.getValue();
        }
    }
}
