// Stand-in for the update SDK's startup state of the optional permission toggle in the dialog.
package com.ss.android.update;

public final class StartupTimes {
    private static final StartupTimes INSTANCE = new StartupTimes();
    private volatile boolean permissionShown;
    private volatile boolean permissionChecked;
    private volatile String permissionTip;

    public static StartupTimes getInstance() {
        return INSTANCE;
    }

    public boolean isPermissionShown() {
        return permissionShown;
    }

    public void setPermissionShown(boolean shown, String tip) {
        permissionShown = shown;
        permissionTip = tip;
    }

    public boolean isPermissionChecked() {
        return permissionChecked;
    }

    public void setPermissionChecked(boolean checked) {
        permissionChecked = checked;
    }

    public String getPermissionTip() {
        return permissionTip;
    }

    /** 1 when the permission was checked, 2 otherwise. */
    public int getPermissionStatus() {
        return permissionChecked ? 1 : 2;
    }
}
