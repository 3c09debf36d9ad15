/*
 * Defines the message types for an MVI-style home tab. It has an empty state marker and events the
 * view sends in: refresh, load more, item click and question-mark click. It also has one-shot
 * effects sent back out: a refresh result, a load-more result with its items, and a request to
 * open the capture page carrying a Bundle. Events and effects each share an abstract base whose
 * public constructor takes a DefaultConstructorMarker, which every subclass here passes as null.
 * Classes with payloads compare, hash and print by their fields, and the events without payloads
 * are singletons.
 */
package com.f101.vrlite.biz.home.fragments.home.model;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.f101.vrlite.base.components.mvi.ViewEffect;
import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.base.components.mvi.ViewState;
import com.f101.vrlite.biz.home.fragments.home.bean.SpaceInfoBean;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Classes nested in an interface are implicitly public and static, so callers refer to them as
 * HomeTabContract.HomeTabEvent.Refresh and so on, without an outer instance.
 */
public interface HomeTabContract {
    /**
     * Has no fields, so every instance holds the same empty state.
     */
    public final class HomeTabState implements ViewState {
    }

    public abstract class HomeTabEvent implements ViewEvent {
        private HomeTabEvent() {
        }

        /**
         * The marker argument is ignored; it only gives subclasses a visible constructor to call
         * while the no-argument one stays private.
         */
        public HomeTabEvent(DefaultConstructorMarker marker) {
            this();
        }

        public static final class Refresh extends HomeTabEvent {

            /**
             * Shared single instance; the private constructor makes every Refresh event this
             * object, so identity comparison is enough.
             */
            public static final Refresh INSTANCE = new Refresh();

            private Refresh() {
                super(null);
            }
        }

        public static final class LoadMore extends HomeTabEvent {

            /**
             * Single shared instance, as for Refresh.
             */
            public static final LoadMore INSTANCE = new LoadMore();

            private LoadMore() {
                super(null);
            }
        }

        /**
         * Click on a cell showing spaceInfoBean, carrying that cell's width and height as ints.
         */
        public static final class OnClick extends HomeTabEvent {

            private final Context context;

            private final SpaceInfoBean spaceInfoBean;

            private final int cellWidth;

            private final int cellHeight;

            /**
             * cellWidth and cellHeight are stored as given with no range check; a null context or
             * spaceInfoBean is rejected with an exception.
             */
            public OnClick(Context context,
                           SpaceInfoBean spaceInfoBean,
                           int cellWidth,
                           int cellHeight) {
                super(null);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(spaceInfoBean, "spaceInfoBean");
                this.context = context;
                this.spaceInfoBean = spaceInfoBean;
                this.cellWidth = cellWidth;
                this.cellHeight = cellHeight;
            }

            public final Context getContext() {
                return this.context;
            }

            public final SpaceInfoBean getSpaceInfoBean() {
                return this.spaceInfoBean;
            }

            public final int getCellWidth() {
                return this.cellWidth;
            }

            public final int getCellHeight() {
                return this.cellHeight;
            }

            /**
             * Compares field by field in declaration order; context and bean use their own equals
             * through Intrinsics.areEqual, and the sizes compare as ints.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OnClick)) {
                    return false;
                }
                OnClick onClick = (OnClick) other;
                if (!Intrinsics.areEqual(this.context, onClick.context)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.spaceInfoBean, onClick.spaceInfoBean)) {
                    return false;
                }
                if (this.cellWidth != onClick.cellWidth) {
                    return false;
                }
                return this.cellHeight == onClick.cellHeight;
            }

            @Override
            public int hashCode() {
                // Standard 31-multiplier combination. Example: with context hash 1, bean hash 2,
                // width 3 and height 4, the result is ((1*31+2)*31+3)*31+4 = 31810; larger inputs
                // wrap around in int arithmetic.
                return ((((this.context.hashCode() * 31) + this.spaceInfoBean.hashCode()) * 31) +
                        Integer.hashCode(this.cellWidth)) * 31 + Integer.hashCode(this.cellHeight);
            }

            @Override
            public String toString() {
                return "OnClick(context=" + this.context + ", " +
                        "spaceInfoBean=" + this.spaceInfoBean + ", " +
                        "cellWidth=" + this.cellWidth + ", " +
                        "cellHeight=" + this.cellHeight + ")";
            }
        }

        public static final class OnQuestionMarkClick extends HomeTabEvent {

            private final FragmentActivity activity;

            /**
             * Stores the FragmentActivity as given; a null activity throws before the field is
             * set.
             */
            public OnQuestionMarkClick(FragmentActivity activity) {
                super(null);
                Intrinsics.checkNotNullParameter(activity, "activity");
                this.activity = activity;
            }

            public final FragmentActivity getActivity() {
                return this.activity;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OnQuestionMarkClick)) {
                    return false;
                }
                OnQuestionMarkClick onQuestionMarkClick = (OnQuestionMarkClick) other;
                if (!Intrinsics.areEqual(this.activity, onQuestionMarkClick.activity)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Consistent with equals, which compares only the activity.
                return this.activity.hashCode();
            }

            @Override
            public String toString() {
                return "OnQuestionMarkClick(activity=" + this.activity + ')';
            }
        }
    }

    /**
     * Base for the outgoing effect types; uses the same marker-constructor pattern as
     * HomeTabEvent.
     */
    public abstract class HomeTabEffect implements ViewEffect {
        private HomeTabEffect() {
        }

        public HomeTabEffect(DefaultConstructorMarker marker) {
            this();
        }

        public static final class OnRefresh extends HomeTabEffect {

            private final boolean isSuccess;

            public OnRefresh(boolean isSuccess) {
                super(null);
                this.isSuccess = isSuccess;
            }

            public final boolean isSuccess() {
                return this.isSuccess;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OnRefresh)) {
                    return false;
                }
                OnRefresh onRefresh = (OnRefresh) other;
                return this.isSuccess == onRefresh.isSuccess;
            }

            @Override
            public int hashCode() {
                // Mirrors equals: true hashes to 1 and false to 0, so the two possible values
                // never collide.
                return this.isSuccess ? 1 : 0;
            }

            @Override
            public String toString() {
                return "OnRefresh(isSuccess=" + this.isSuccess + ')';
            }
        }

        public static final class OnLoadMore extends HomeTabEffect {

            private final boolean isSuccess;

            /**
             * Items from the load. The list reference is kept as passed, so for standard List
             * implementations equality and hashing depend on its contents at the moment they are
             * called.
             */
            private final List<SpaceInfoBean> list;

            public OnLoadMore(boolean isSuccess,
                              List<SpaceInfoBean> list) {
                super(null);
                // Only the list is checked for null; isSuccess may take either value with any
                // list, including an empty one.
                Intrinsics.checkNotNullParameter(list, "list");
                this.isSuccess = isSuccess;
                this.list = list;
            }

            public final boolean isSuccess() {
                return this.isSuccess;
            }

            public final List<SpaceInfoBean> getList() {
                return this.list;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OnLoadMore)) {
                    return false;
                }
                OnLoadMore onLoadMore = (OnLoadMore) other;
                if (this.isSuccess != onLoadMore.isSuccess) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.list, onLoadMore.list)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Example: isSuccess true with an empty list gives 1*31 + 1 = 32, since an empty
                // List hashes to 1.
                return (this.isSuccess ? 1 : 0) * 31 + this.list.hashCode();
            }

            @Override
            public String toString() {
                return "OnLoadMore(isSuccess=" + this.isSuccess + ", " +
                        "list=" + this.list + ")";
            }
        }

        public static final class Jump2CapturePage extends HomeTabEffect {

            /**
             * Arguments for the capture page; the constructor rejects null.
             */
            private final Bundle captureParams;

            public Jump2CapturePage(Bundle captureParams) {
                super(null);
                Intrinsics.checkNotNullParameter(captureParams, "captureParams");
                this.captureParams = captureParams;
            }

            public final Bundle getCaptureParams() {
                return this.captureParams;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Jump2CapturePage)) {
                    return false;
                }
                Jump2CapturePage jump2CapturePage = (Jump2CapturePage) other;
                // Equality and hashCode delegate to the Bundle's own equals and hashCode rather
                // than comparing its entries here.
                if (!Intrinsics.areEqual(this.captureParams, jump2CapturePage.captureParams)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.captureParams.hashCode();
            }

            @Override
            public String toString() {
                return "Jump2CapturePage(captureParams=" + this.captureParams + ')';
            }
        }

    }

}
