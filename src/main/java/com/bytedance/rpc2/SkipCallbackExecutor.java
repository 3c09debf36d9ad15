/*
 * A marker annotation for methods, kept at runtime. It has no members, and
 * SkipCallbackExecutorImpl can add it to an annotation array in code.
 */
package com.bytedance.rpc2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SkipCallbackExecutor {
}
