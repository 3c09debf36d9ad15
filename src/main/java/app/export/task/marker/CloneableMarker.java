/*
 * Empty interface that makes implementers Cloneable without adding any methods.
 */
package app.export.task.marker;

public interface CloneableMarker extends Cloneable{}
