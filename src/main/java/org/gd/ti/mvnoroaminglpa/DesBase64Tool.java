package org.gd.ti.mvnoroaminglpa;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) over Base64 text; the key's first 8 bytes (UTF-8) are the DES key. The
 * key is the platform's write key (the placeholder the library names) unless one is set.
 */
public class DesBase64Tool {
    private static String sKey = "YOUR_DES_KEY";

    public static void setKey(String key) {
        sKey = key;
    }

    /**
     * Base64-decodes the text, decrypts it and returns the plain text as UTF-8.
     */
    public static String desDecrypt(String base64Text) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(sKey.getBytes(StandardCharsets.UTF_8))));
        byte[] plain = cipher.doFinal(Base64.decode(base64Text, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
