/*
 * Computes MD5 digests of UTF-8 text or of a file's bytes, and renders them as 32 lower-case hex
 * digits.
 */
package com.tencent.ysdk.libware.encrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex.
 */
public class Md5Util {

    public static String getMd5(String text) {
        MessageDigest digest = newDigest();
        // Text is hashed as UTF-8, so the same string gives the same digest on every device.
        return hex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The file's MD5, or "" when it cannot be read. */
    public static String getFileMd5(File file) {
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(file)) {
            // The file is read in 8 KB chunks, so a large file never sits whole in memory.
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0;) {
                digest.update(chunk, 0, n);
            }
        } catch (IOException e) {
            return "";
        }
        return hex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm on Java platforms, so this is not expected
            // to be reached.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02x keeps the leading zero and treats a negative byte as unsigned: 0x0a gives "0a"
            // and -1 gives "ff".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
