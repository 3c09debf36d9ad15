// Stands for the hybrid monitor SDK's switch set (no registry serves it): switches by name.
package com.bytedance.android.monitorV2.setting.model;

import java.util.HashMap;
import java.util.Map;

public class Settings {
    public final Map<String, Boolean> switches = new HashMap<>();
}
