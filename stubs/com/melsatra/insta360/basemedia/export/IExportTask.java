// Stand-in for the media SDK's IExportTask: an export job with its listener and event id, and the
// result an export ends with (state 0 failed, 1 canceled, 2 succeeded).
package com.melsatra.insta360.basemedia.export;

import com.melsatra.arvbmg.exporter.ExportError;

public abstract class IExportTask {
    private final int eventId;
    private final IExportListener exportListener;

    protected IExportTask(int eventId, IExportListener exportListener) {
        this.eventId = eventId;
        this.exportListener = exportListener;
    }

    public int getEventId() {
        return eventId;
    }

    public IExportListener getExportListener() {
        return exportListener;
    }

    public static class ExportResult {
        public int state;
        public int code;
        public String message;
        public ExportError error;

        public ExportResult(int state, int code, String message) {
            this.state = state;
            this.code = code;
            this.message = message;
        }

        /** A result the engine failed with: its desc becomes the message. */
        public static ExportResult ofError(int state, int code, ExportError error) {
            ExportResult result = new ExportResult(state, code, error == null ? null : error.getDesc());
            result.error = error;
            return result;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    /** The outcome holder an export task fills in: IL1Iii() is its result code (0 = success). */
    public static class IL1Iii {
        public int code;

        public int IL1Iii() {
            return code;
        }
    }
}
