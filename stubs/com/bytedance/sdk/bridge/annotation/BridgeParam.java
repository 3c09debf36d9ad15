// Stands for the JS bridge SDK's parameter annotation (no registry serves it): which key of the
// call's params fills the argument, whether it is required, and its defaults.
package com.bytedance.sdk.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BridgeParam {
    /** The params key; "__all_params__" passes the whole params object. */
    String value();

    boolean required() default false;

    String defaultString() default "";

    int defaultInt() default 0;

    long defaultLong() default 0L;

    boolean defaultBoolean() default false;
}
