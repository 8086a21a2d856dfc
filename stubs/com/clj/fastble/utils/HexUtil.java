// Stand-in for the FastBle Bluetooth LE library (not served here): bytes to hex text.
package com.clj.fastble.utils;

public class HexUtil {
    public static String encodeHexStr(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
