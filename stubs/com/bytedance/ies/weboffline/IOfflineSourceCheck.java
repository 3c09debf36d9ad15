// Stands for the IES web offline SDK's package check (no registry serves it).
package com.bytedance.ies.weboffline;

public interface IOfflineSourceCheck {
    /** Whether the offline package for the channel is ready to serve. */
    boolean isSourceReady(String channel);
}
