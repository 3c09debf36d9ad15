package com.f101.vrlite.biz.center.api.vrstoremanager.filetype;

/**
 * 文件名整体分为两部分：基名和后缀名
 */
public abstract class FileType {
    public abstract String getBaseName();

    public String getExtension() {
        return "";
    }

    public FileType() {
        super();
    }

    /**
     * No dot is inserted here. Extensions carry their own dot or are empty.
     */
    public final String getFileName() {
        return this.getBaseName() + this.getExtension();
    }

    /** Short name of the file type, for logs. */
    public String typeName() {
        return getClass().getSimpleName();
    }

    /** Path of the file under a project's root directory (the root ends with a separator). */
    public String getRelativePath() {
        return getFileName();
    }
}
