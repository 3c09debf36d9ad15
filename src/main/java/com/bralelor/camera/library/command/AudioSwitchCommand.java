/*
 * Builds an audioSwitch JSON request carrying a volume level and serializes it as soon as the
 * constructor runs.
 */
package com.bralelor.camera.library.command;

/**
 * 设置声音开关.
 */
public class AudioSwitchCommand extends JsonCommand {

    // 声音量，范围0~6
    private int audioVolume;

    public AudioSwitchCommand(int audioVolume) {
        // Out-of-range input is clamped, not rejected: 9 becomes 6 and -2 becomes 0.
        this.audioVolume = Math.max(0, Math.min(audioVolume, 6));
        this.send();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessageName() {
        return "audioSwitch";
    }

    @Override
    protected String buildArgs() {
        return String.format(", \"audioVolume\":%d", audioVolume);
    }
}
