package app.init.delay;

import com.bytedance.lego.init.model.TaskInfo;

/** Stand-in for the lego init scheduler SDK's delayed dispatcher: a task table entry queued for it. */
public interface InitTask extends Runnable {
    TaskInfo getConfig();
}
