/*
 * A one-method contract for releasing what an object holds.
 */
package com.bravador.components.base.api;

public interface Disposable {
    void dispose();
}
