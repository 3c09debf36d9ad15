/*
 * Turns an arbitrary object into its string form.
 */
package com.bytedance.ies.bullet.service.base.standard.diagnose;

public interface ObjectFormatter {
    String format(Object obj);
}
