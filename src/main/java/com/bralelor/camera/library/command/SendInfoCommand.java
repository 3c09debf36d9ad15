/*
 * Builds a sendInfoCmd request whose only argument is the fixed string start.
 */
package com.bralelor.camera.library.command;

/**
 * 发送信息命令
 */
public class SendInfoCommand extends JsonCommand {
    // 命令值，固定为start
    private String wbValue = "start";

    public SendInfoCommand() {
        this.send();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessageName() {
        return "sendInfoCmd";
    }

    @Override
    protected String buildArgs() {
        // Quoted as a JSON string, giving , "wbValue":"start".
        return String.format(", \"wbValue\":\"%s\"", wbValue);
    }
}
