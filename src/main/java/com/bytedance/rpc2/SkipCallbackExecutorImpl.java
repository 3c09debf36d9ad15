/*
 * Supplies one shared instance of the marker annotation so that it can be added to an existing
 * annotation array.
 */
package com.bytedance.rpc2;

import java.lang.annotation.Annotation;

final class SkipCallbackExecutorImpl implements SkipCallbackExecutor {
    private static final SkipCallbackExecutor instance = new SkipCallbackExecutorImpl();

    /**
     * If the marker is already present, the same array is returned. Otherwise a new array one
     * longer is returned with the marker at index 0 and the rest shifted; for example, two
     * annotations give length 3. The input array is not changed.
     */
    static Annotation[] withMarker(Annotation[] annotations) {
        if (Utils.isAnnotationPresent(annotations, SkipCallbackExecutor.class)) {
            return annotations;
        }

        Annotation[] newAnnotations = new Annotation[annotations.length + 1];
        newAnnotations[0] = instance;
        System.arraycopy(annotations, 0, newAnnotations, 1, annotations.length);
        return newAnnotations;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return SkipCallbackExecutor.class;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the annotation type, and hashCode 0 fits the annotation
        // contract for a type with no members.
        return o instanceof SkipCallbackExecutor;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "@" + SkipCallbackExecutor.class.getName() + "()";
    }
}
