/*
 * Computes MD5 digests of byte arrays, and of strings after UTF-8 encoding. A missing MD5
 * algorithm is rethrown unchecked as IllegalStateException, so callers need no catch.
 */
package oicq.wlogin_sdk.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 16-byte MD5 digests.
 */
public class MD5 {

    public static byte[] toMD5Byte(String text) {
        return toMD5Byte(text.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] toMD5Byte(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
