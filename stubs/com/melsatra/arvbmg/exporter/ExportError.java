// Stand-in for the media engine's ExportError: where an export failed (domain), what (desc), and
// the engine's code.
package com.melsatra.arvbmg.exporter;

public class ExportError {
    private final String domain;
    private final String desc;
    private final int errorCode;

    public ExportError(String domain, String desc, int errorCode) {
        this.domain = domain;
        this.desc = desc;
        this.errorCode = errorCode;
    }

    public String getDomain() {
        return domain;
    }

    public String getDesc() {
        return desc;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
