/*
 * Satisfies IFdCheck by returning the list from FdUtils.listFds unchanged.
 */
package com.bytedance.crash;

import com.bytedance.crash.util.FdUtils;
import com.bytedance.services.apm.api.IFdCheck;

import java.util.List;

final class NpthFdCheck implements IFdCheck {
    @Override // com.bytedance.services.apm.api.IFdCheck
    public List<String> getFdList() {
        return FdUtils.listFds();
    }
}
