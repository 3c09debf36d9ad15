/*
 * Empty interface with no methods, implemented by TagImpl.
 */
package app.export.task.tag;

public interface Tag {}
