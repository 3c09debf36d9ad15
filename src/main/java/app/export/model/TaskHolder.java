/*
 * Mutable pair that bundles an arbitrary payload object with an IExportTask.IL1Iii value; both
 * fields are public and set by the constructor.
 */
package app.export.model;

import com.melsatra.insta360.basemedia.export.IExportTask;

public class TaskHolder {

    public Object payload;
    public IExportTask.IL1Iii listener;

    public TaskHolder(Object payload, IExportTask.IL1Iii listener) {
        this.payload = payload;
        this.listener = listener;
    }
}
