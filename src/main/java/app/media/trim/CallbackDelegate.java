/*
 * Wraps a ConverterHolder as a ProcessParams.Listener, keeping it in the public delegate field.
 */
package app.media.trim;

import app.export.task.tag.ProcessParams;

public class CallbackDelegate implements ProcessParams.Listener {
    public final ConverterHolder delegate;

    public CallbackDelegate(ConverterHolder callback) {
        delegate = callback;
    }
}
