/*
 * Hashes text with MD5 and returns it as hex.
 */
package com.gr.utils;

import java.security.MessageDigest;

public class MD5Util {
    /** 32 lower-case hex digits of the MD5 of the UTF-8 text */
    public static String Md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0-255 with %02x keeps the leading zero, so byte 0x0a gives "0a" and
                // the result is 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Checked errors come back unchecked, so callers need no try.
            throw new RuntimeException(e);
        }
    }
}
