/*
 * A checked exception for a failed upload path, whose message joins the path name, error text and
 * output text with "|", while getOutputMessage returns the output part alone.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.error;

/**
 * message 格式：pathName | errMsg | outputErrMsg
 */
public final class UploadPathException extends Exception {

    private final String outputMessage;

    public UploadPathException(String pathName,String errMsg, String outputErrMsg) {
        // For example, ("a", "b", "c") gives the message "a|b|c", and a null argument appears as
        // "null".
        super(pathName+"|"+ errMsg + "|" + outputErrMsg);
        this.outputMessage = outputErrMsg;
    }

    public String getOutputMessage() {
        return outputMessage;
    }
}
