package com.f101.vrlite.biz.capture.ui.floatwindow;

/**
 * Receives the outcome of the rename dialog. onRenameFailed also fires when the rename coroutine
 * throws.
 */
public interface RenameProjectCallback {

    /**
     * 确定重命名操作
     * @param newProjectName 新的项目名称
     */
    void onRenameConfirmed(String newProjectName);

    /**
     * 失败回调
     */
    void onRenameFailed();
}
