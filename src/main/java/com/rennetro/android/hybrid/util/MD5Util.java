/*
 * MD5 helpers that produce lowercase 32-character hex digests for files and strings, and check a
 * file against an expected digest. checkMD5 builds on md5Calc, which streams the file, and
 * compares the two digests case-insensitively; md5Encrypt hashes a string's bytes directly.
 */
package com.rennetro.android.hybrid.util;

import android.text.TextUtils;

import com.rennetro.android.hybrid.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {


    /**
     * Logs the exception message and returns null when the file can't be opened or read.
     */
    public static String md5Calc(File file) {
        MessageDigest messageDigest = null;
        FileInputStream in = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // The file is hashed in 1024-byte chunks, so memory use stays the same whatever the
            // file size.
            byte[] buffer = new byte[1024];
            if (messageDigest == null) {
                return null;
            }
            int length;
            while ((length = in.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, length);
            }
            in.close();
            byte[] digestArray = messageDigest.digest();
            if (digestArray == null) {
                return null;
            }
            StringBuilder strBuilder = new StringBuilder();
            for (byte b : digestArray) {
                // Masking with 0xff stops negative bytes from sign-extending, e.g. byte -1 gives
                // "ff" rather than "ffffffff"; a single-digit result such as "a" gets a leading
                // zero to make "0a".
                String temp = Integer.toHexString(b & 0Xff);
                if (temp == null) {
                    return null;
                }
                if (temp.length() == 1) {
                    strBuilder.append("0");
                }
                strBuilder.append(temp);
            }

            return strBuilder.toString();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }

        return null;
    }


    /**
     * Returns false for an empty digest or path, a missing file, or a failed hash; the static
     * synchronized lock runs concurrent checks one at a time.
     */
    public synchronized static boolean checkMD5(String strMD5, String filePath) {
        if (TextUtils.isEmpty(strMD5)) {
            return false;
        }
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        String tempMD5 = md5Calc(file);
        if (TextUtils.isEmpty(tempMD5)) {
            return false;
        }
        return strMD5.toLowerCase().equals(
                tempMD5.toLowerCase());
    }

    public static String md5Encrypt(String key) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e(e.getMessage());
        }
        // getBytes uses the platform default charset, so the digest depends on how the key's
        // characters are encoded.
        md5.update(key.getBytes());
        byte[] m = md5.digest();
        StringBuilder resultStr = new StringBuilder(32);
        for (byte b : m) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() < 2) {
                resultStr.append("0");
            }
            resultStr.append(hex);
        }
        return resultStr.toString();
    }
}
