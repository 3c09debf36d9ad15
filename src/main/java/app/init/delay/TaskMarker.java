/*
 * Empty marker interface declaring no members.
 */
package app.init.delay;

public interface TaskMarker {
}
