/*
 * Three inertia settings, named by level: zero, fifty and one hundred.
 */
package com.bravador.components.base.view.inertia;

public enum InertiaLevel
{
    INERTIA_0,
    INERTIA_50, INERTIA_100;
}
