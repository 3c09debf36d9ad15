/*
 * Declares a marker interface with no methods; implementing it adds no behaviour.
 */
package app.preview.session.api;

public interface EmptyMarker {
}
