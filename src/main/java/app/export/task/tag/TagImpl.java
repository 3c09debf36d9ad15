/*
 * Empty class that does nothing beyond implementing the Tag interface.
 */
package app.export.task.tag;

public class TagImpl implements Tag {
}
