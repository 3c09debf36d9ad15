/*
 * Builds a setWhiteBalance request carrying one integer value, sent without clamping and
 * serialized in the constructor.
 */
package com.bralelor.camera.library.command;

/**
 * 设置白平衡命令.
 */
public class SetWhiteBalanceCommand extends JsonCommand {

    // 白平衡值
    private int wbValue;

    public SetWhiteBalanceCommand(int wbValue){
        this.wbValue = wbValue;
        this.send();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessageName() {
        return "setWhiteBalance";
    }

    @Override
    protected String buildArgs() {
        // Sent as a bare number, whereas SendInfoCommand sends its wbValue as a quoted string.
        return String.format(", \"wbValue\":%d", wbValue);
    }
}
