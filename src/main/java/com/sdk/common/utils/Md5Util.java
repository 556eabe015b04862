/*
 * Returns the MD5 digest of a UTF-8 string as 32 lowercase hex characters.
 */
package com.sdk.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 摘要，小写十六进制
 */
public class Md5Util {

    public static String getMd5String(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes from printing as signed; -1 becomes "ff".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // Any failure, including a null text, is logged and gives an empty string.
            Logger.error(e);
            return "";
        }
    }
}
