/*
 * Defines the one-off commands that a BaseViewModel pushes through sendAction. These cover showing
 * a toast, showing and hiding loading, finishing the activity, and running a suspend block against
 * a fragment, an activity or a context. The base constructor is private, and the public
 * constructor takes a DefaultConstructorMarker, which each variant here passes as null. Variants
 * that carry data act as value objects that compare, hash and print on their single field.
 * Variants with no data are shared singletons.
 */
package com.f101.vrlite.base.components.mvi;

import android.content.Context;

import com.f101.vrlite.base.components.activity.BaseActivity;
import com.f101.vrlite.base.components.fragment.BaseFragment;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAction {
    private BaseAction() {
    }

    /**
     * The marker is ignored. It only gives subclasses a public route to the private constructor.
     */
    public BaseAction(DefaultConstructorMarker marker) {
        this();
    }

    public static final class ShowToast extends BaseAction {
        private final String text;

        /**
         * text must not be null; checkNotNullParameter throws before the field is assigned.
         */
        public ShowToast(String text) {
            super(null);
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public boolean equals(Object obj) {
            // Two toasts are equal when their texts are equal, so identical messages compare equal
            // even when they are separate objects.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowToast)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, ((ShowToast) obj).text)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Agrees with equals, so the same text gives the same hash.
            return this.text.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ShowToast(text=");
            sb.append(this.text);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class FinishActivity extends BaseAction {
        /**
         * The single shared instance. Since the constructor is private and there is no equals
         * override, identity comparison is enough to recognise it.
         */
        public static final FinishActivity INSTANCE = new FinishActivity();

        private FinishActivity() {
            super(null);
        }
    }

    public static final class ShowLoading extends BaseAction {
        private final String text;

        public ShowLoading(String text) {
            super(null);
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public boolean equals(Object obj) {
            // Follows the same value rules as ShowToast, applied to the loading text.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowLoading)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, ((ShowLoading) obj).text)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.text.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ShowLoading(text=");
            sb.append(this.text);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class HideLoading extends BaseAction {
        /**
         * A shared singleton, like FinishActivity.
         */
        public static final HideLoading INSTANCE = new HideLoading();

        private HideLoading() {
            super(null);
        }
    }

    public static final class FragmentAction extends BaseAction {
        /**
         * A suspend block that receives the fragment; the Continuation parameter is how the block
         * suspends.
         */
        private final Function2<BaseFragment, Continuation<Object>, Object> block;

        public FragmentAction(Function2<? super BaseFragment, ? super Continuation<Object>, ? extends Object> block) {
            super(null);
            Intrinsics.checkNotNullParameter(block, "block");
            // The unchecked cast narrows the wildcard type, so getBlock can return a plainly typed
            // function.
            this.block = (Function2<BaseFragment, Continuation<Object>, Object>) block;
        }

        public final Function2<BaseFragment, Continuation<Object>, Object> getBlock() {
            return this.block;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FragmentAction)) {
                return false;
            }
            // Equality rests entirely on the block's own equals; the action compares nothing else.
            if (!Intrinsics.areEqual(this.block, ((FragmentAction) obj).block)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.block.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("FragmentAction(block=");
            sb.append(this.block);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class ActivityAction extends BaseAction {
        /**
         * Same shape as FragmentAction, but this block receives the activity.
         */
        private final Function2<BaseActivity, Continuation<Object>, Object> block;

        public ActivityAction(Function2<? super BaseActivity, ? super Continuation<Object>, ? extends Object> block) {
            super(null);
            Intrinsics.checkNotNullParameter(block, "block");
            this.block = (Function2<BaseActivity, Continuation<Object>, Object>) block;
        }

        public final Function2<BaseActivity, Continuation<Object>, Object> getBlock() {
            return this.block;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActivityAction)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.block, ((ActivityAction) obj).block)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.block.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ActivityAction(block=");
            sb.append(this.block);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class ContextAction extends BaseAction {
        /**
         * Left unset by the no-argument constructor; only the block constructor assigns it.
         */
        private Function2<Context, Continuation<Object>, Object> block;

        protected ContextAction() {
            super(null);
        }

        public ContextAction(Function2<? super Context, ? super Continuation<Object>, ? extends Object> block) {
            super(null);
            Intrinsics.checkNotNullParameter(block, "block");
            this.block = (Function2<Context, Continuation<Object>, Object>) block;
        }

        public final Function2<Context, Continuation<Object>, Object> getBlock() {
            return this.block;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ContextAction)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.block, ((ContextAction) obj).block)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.block.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ContextAction(block=");
            sb.append(this.block);
            sb.append(')');
            return sb.toString();
        }
    }
}
