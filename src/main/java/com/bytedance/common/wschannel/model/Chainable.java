/*
 * Declares an empty marker interface whose type parameter must itself be Chainable.
 */
package com.bytedance.common.wschannel.model;

public interface Chainable<T extends Chainable> {
}
