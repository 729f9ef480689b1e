/*
 * Thin wrappers around AesCbcWithIntegrity that generate keys, turn them into strings and back,
 * and encrypt or decrypt strings. Keys from key2string are read back by string2key, and ciphertext
 * from encrypt is read back by decrypt.
 */
package com.snail.DoSimCard.utils;

import com.tozny.crypto.android.AesCbcWithIntegrity;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

public class NativeAesCrypto {
    public static AesCbcWithIntegrity.SecretKeys keys() throws GeneralSecurityException {
        return AesCbcWithIntegrity.generateKey();
    }

    public static String key2string(AesCbcWithIntegrity.SecretKeys key){
        return AesCbcWithIntegrity.keyString(key);
    }
    public static AesCbcWithIntegrity.SecretKeys string2key(String encodedKey) throws GeneralSecurityException {
        return AesCbcWithIntegrity.keys(encodedKey);
    }
    public static String encrypt(String code, AesCbcWithIntegrity.SecretKeys key) throws GeneralSecurityException, UnsupportedEncodingException {
        // The toString form of CipherTextIvMac is the string the CipherTextIvMac constructor in
        // decrypt parses.
        return AesCbcWithIntegrity.encrypt(code, key).toString();
    }
    public static String decrypt(String message, AesCbcWithIntegrity.SecretKeys key) throws GeneralSecurityException, UnsupportedEncodingException {
        return AesCbcWithIntegrity.decryptString(new AesCbcWithIntegrity.CipherTextIvMac(message), key);
    }


}
