/*
 * Builds a setDelayTimeHardware request carrying one integer time value. The value is sent without
 * range checks and serialized in the constructor.
 */
package com.bralelor.camera.library.command;

/**
 * 设置拍照延迟间隔时间命令.
 */
public class SetDelayTimeCommand extends JsonCommand {

    /**
     * 拍照延迟间隔时间
     */
    private int time = 0;

    /**
     * 构造函数
     */
    public SetDelayTimeCommand(int time) {
        this.time = time;
        this.send();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessageName() {
        return "setDelayTimeHardware";
    }

    @Override
    protected String buildArgs() {
        // For example, 5 gives , "time":5.
        return String.format(", \"time\":%d", time);
    }
}
