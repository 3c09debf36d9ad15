/*
 * Contract for looking up a field, or a method with given parameter types, on a class.
 */
package com.bytedance.platform.godzilla.crash;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public interface ReflectionResolver {

    Field findField(Class<?> clazz, String name);

    Method findMethod(Class<?> clazz, String methodName, Class... params);

}
