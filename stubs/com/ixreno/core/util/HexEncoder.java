// Stand-in for the BLE library's HexEncoder (not served by any registry): a string's UTF-8 bytes
// as upper-case hex, two digits a byte ("AB" gives "4142").
package com.ixreno.core.util;

import java.nio.charset.StandardCharsets;

public class HexEncoder {
    public static String encode(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
