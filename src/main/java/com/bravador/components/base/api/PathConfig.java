/*
 * Supplies the base directory for working files and the export target path.
 */
package com.bravador.components.base.api;

public interface PathConfig {
    String getBaseDir();

    String getTargetPath();
}
