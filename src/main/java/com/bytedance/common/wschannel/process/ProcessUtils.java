/*
 * Identifies the running process and formats values for logging. getProcessName answers from a
 * static cache, otherwise matches the current pid against ActivityManager's running processes, and
 * falls back to reading /proc/<pid>/cmdline. isMainProcess builds on it, while md5, bytesToHex and
 * formatTime use none of that state.
 */
package com.bytedance.common.wschannel.process;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.util.Date;

public class ProcessUtils {

    /**
     * The argument is milliseconds since the epoch, rendered in the device's default locale and
     * time zone.
     */
    public static String formatTime(long time) {
        return DateFormat.getDateTimeInstance().format(new Date(time));
    }

    /**
     * Shared by all getProcessName calls, and rewritten (possibly with null) whenever
     * StringUtils.isEmpty reports it empty.
     */
    private static String cachedProcessName;

    private static String readCmdlineProcessName() {
        // /proc/pid/cmdline
        int pid = android.os.Process.myPid();
        BufferedReader mBufferedReader = null;
        String processName = null;
        try {
            // ISO-8859-1 maps each byte to exactly one char, so the raw bytes come through
            // unchanged.
            mBufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + pid + "/cmdline"), "iso-8859-1"));
            int c;
            StringBuilder processNameBuilder = new StringBuilder();
            // The file holds NUL-separated arguments, so stopping at the first 0 (or -1 at end of
            // stream) keeps only the first one, the process name.
            while ((c = mBufferedReader.read()) > 0) {
                processNameBuilder.append((char) c);
            }
            if (Logger.debug()) {
                Logger.d("Process", "get processName = " + processNameBuilder.toString());
            }
            processName = processNameBuilder.toString();
            return processName;
        } catch (Throwable e) {

        } finally {
            if (mBufferedReader != null) {
                try {
                    mBufferedReader.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes differently
            // across charsets.
            byte[] bytes = md5.digest(str.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // Masking turns a negative byte into 0–255 and padding keeps two digits, e.g. 0x0a
                // gives "a" then "0a", so the result is 32 lowercase hex chars.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result.append(temp);
            }
            return result.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Renders bytes as uppercase hex pairs separated by spaces, e.g. {0x0a, (byte) 0xff} gives "0a
     * ff ", then "0A FF" after trim; an empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < bytes.length; n++) {
            //byte装int
            String stmp = Integer.toHexString(bytes[n] & 0xFF);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
            sb.append(" ");
        }
        return sb.toString().toUpperCase().trim();
    }


    /**
     * A name containing ':' belongs to a secondary process such as "pkg:push"; a null name returns
     * false.
     */
    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        if (name != null && name.contains(":")) {
            return false;
        }

        return name != null && name.equals(context.getPackageName());
    }

    public static boolean isMainProcessName(Context context, String processName) {
        if (processName != null && processName.contains(":")) {
            return false;
        }
        return processName != null && processName.equals(context.getPackageName());
    }

    public static String getProcessName(Context context) {
        String processName = cachedProcessName;
        if (!StringUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // If getRunningAppProcesses returns null, the loop throws and the catch falls through
            // to the cmdline read.
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    if (Logger.debug()) {
                        Logger.d("Process", "processName = " + process.processName);
                    }
                    cachedProcessName = process.processName;
                    return cachedProcessName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cachedProcessName = readCmdlineProcessName();
        return cachedProcessName;
    }

    public static boolean isPushProcess(String processName) {
        return (processName != null && processName.endsWith(":push"));
    }

}
