// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.registry.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** One field of a param or result model: its JSON key, whether the page must send it, and its types. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface XBridgeParamField {
    String keyPath();

    boolean isGetter() default true;

    boolean required() default false;

    boolean isEnum() default false;

    /** The model interface of a nested object, or of each element of a list. */
    Class<?> nestedClassType() default Object.class;

    /** The element type of a list of plain values. */
    Class<?> primitiveClassType() default Object.class;

    XBridgeDefaultValue defaultValue() default @XBridgeDefaultValue;
}
