// Stand-in for the APM service API's file-descriptor check: lists the process's open fds.
package com.bytedance.services.apm.api;

import java.util.List;

public interface IFdCheck {
    List<String> getFdList();
}
