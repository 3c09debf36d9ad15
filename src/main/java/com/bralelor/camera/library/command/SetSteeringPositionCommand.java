/*
 * Builds a setSteeringPosition request with an integer position and an action time, both sent
 * unchanged.
 */
package com.bralelor.camera.library.command;

/**
 * 设置PTZ位置.
 */
public class SetSteeringPositionCommand extends JsonCommand {
    private int steeringPosition; // 舵机位置
    private int actionTime; // 舵机动作时间

    public SetSteeringPositionCommand(int position, int actionTime) {
        this.steeringPosition = position;
        this.actionTime = actionTime;
        this.send();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessageName() {
        return "setSteeringPosition";
    }

    @Override
    protected String buildArgs() {
        // Both values are bare JSON numbers; for example, 90 and 500 give , "steeringPosition":90,
        // "actionTime":500.
        return String.format(", \"steeringPosition\":%d, \"actionTime\":%d", steeringPosition, actionTime);
    }
}
