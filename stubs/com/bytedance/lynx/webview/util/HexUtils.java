// Stands for the TTWebView kernel SDK's hex helper (no registry serves it): lower-case hex.
package com.bytedance.lynx.webview.util;

public final class HexUtils {
    private HexUtils() {
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
