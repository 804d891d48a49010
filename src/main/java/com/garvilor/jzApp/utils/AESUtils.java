/*
 * Encrypts a string with AES in ECB mode using a fixed UTF-8 key, encodes the result as
 * single-line Base64, then URL-encodes that text. Any failure along the way is rethrown wrapped in
 * an IllegalStateException.
 */
package com.garvilor.jzApp.utils;

import android.util.Base64;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String KEY = "jzAppShipping#16";

    /** AES/ECB/PKCS5Padding, Base64, then URL-encoded so it can stand in a query. */
    public static String getEncryString(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // NO_WRAP keeps the Base64 output on one line, so no newline characters end up
            // URL-encoded into the result.
            String base64 = Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            return URLEncoder.encode(base64, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
