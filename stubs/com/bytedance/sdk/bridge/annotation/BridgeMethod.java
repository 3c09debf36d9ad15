// Stands for the JS bridge SDK's method annotation (no registry serves it): the name a module
// method is called under, who may call it, and whether it answers synchronously.
package com.bytedance.sdk.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BridgeMethod {
    String value();

    /** "public": any page; "protected": http(s) and file pages; "private": no page. */
    String privilege() default "protected";

    /** "SYNC" methods answer with their return value, others through their callback. */
    String sync() default "ASYNC";
}
