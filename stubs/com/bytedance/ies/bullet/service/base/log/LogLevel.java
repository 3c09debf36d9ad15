// Stand-in for the bullet container SDK's log levels.
package com.bytedance.ies.bullet.service.base.log;

public enum LogLevel {
    V, D, I, W, E
}
