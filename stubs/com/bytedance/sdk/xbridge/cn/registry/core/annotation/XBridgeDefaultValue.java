// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.registry.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The value an optional field takes when the page leaves it out; type NONE means no default. */
@Retention(RetentionPolicy.RUNTIME)
public @interface XBridgeDefaultValue {
    DefaultType type() default DefaultType.NONE;

    boolean boolValue() default false;

    String stringValue() default "";

    int intValue() default 0;

    long longValue() default 0L;

    double doubleValue() default 0.0;
}
