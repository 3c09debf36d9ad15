/*
 * Builds a setSysTime request carrying the time text as given; its format is not checked here.
 */
package com.bralelor.camera.library.command;

/**
 * 调整平台系统时间
 */
public class SetSysTimeCommand extends JsonCommand {
    private String sysTime; // 系统时间
    public SetSysTimeCommand(String sysTime) {
        this.sysTime = sysTime;
        this.send();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessageName() {
        return "setSysTime";
    }

    @Override
    protected String buildArgs() {
        // A null time is printed as the text null inside the quotes.
        return String.format(", \"sysTime\":\"%s\"", sysTime);
    }
}
