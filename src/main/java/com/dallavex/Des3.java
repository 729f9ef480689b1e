package com.dallavex;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Triple DES as the reader uses it.
 */
public class Des3 {

    /**
     * 3DES ECB decryption without padding; the key's first 24 bytes are used and the data must
     * be a whole number of 8-byte blocks.
     */
    public static byte[] ees3DecodeECB(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key)));
        return cipher.doFinal(data);
    }
}
