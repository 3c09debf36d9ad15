/*
 * Gson model for the web_config JSON, holding three firmware-upgrade URL strings. Each field's
 * initializer is the value used when its key is absent from the stored JSON, and also the value of
 * defaults built by SettingsInstanceCreator. The getters return the fields unchanged.
 */
package com.f101.vrlite.common.settings.model;

import com.google.gson.annotations.SerializedName;

public final class WebConfig {

    @SerializedName("firmware_upgrade_theta")
    private String firmwareUpgradeTheta = "https://m.app.example/magic/eco/runtime/release/629861ab8125f503520347e6?appType=lite&language=zh-CN";

    @SerializedName("firmware_upgrade_xhw")
    private String firmwareUpgradeXhw = "https://m.app.example/magic/eco/runtime/release/62985ec9887f0b039ea7a9de?appType=lite&language=zh-CN";

    @SerializedName("firmware_upgrade_insta360")
    private String firmwareUpgradeInsta360 = "https://m.app.example/magic/eco/runtime/release/62986830cc43ce035990f2a7?appType=lite&language=zh-CN";

    /**
     * Returns a new object carrying the initializer defaults, not this instance's values.
     */
    public WebConfig newInstance(){
        return new WebConfig();
    }

    public final String getFirmwareUpgradeTheta() {
        return firmwareUpgradeTheta;
    }

    public final String getFirmwareUpgradeXhw() {
        return firmwareUpgradeXhw;
    }

    public final String getFirmwareUpgradeInsta360() {
        return firmwareUpgradeInsta360;
    }
}
