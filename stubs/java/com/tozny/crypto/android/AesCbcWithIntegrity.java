// Stand-in for java-aes-crypto's AesCbcWithIntegrity (not served): AES-128-CBC with a random IV,
// then HMAC-SHA256 over IV and cipher text (encrypt-then-MAC), with javax.crypto. Keys and
// messages travel as Base64 text: keys as "confidentialityKey:integrityKey", messages as
// "iv:mac:cipherText".
package com.tozny.crypto.android;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * generateKey or keys(String) gives the SecretKeys that both encrypt and decryptString take. A
 * CipherTextIvMac round-trips through its toString and its String constructor. decryptString
 * rejects any message whose MAC differs before it runs the cipher.
 */
public final class AesCbcWithIntegrity {

    private static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String CIPHER = "AES";
    private static final int AES_KEY_LENGTH_BITS = 128;
    private static final int IV_LENGTH_BYTES = 16;
    private static final String HMAC_ALGORITHM = "HmacSHA256";
    private static final int HMAC_KEY_LENGTH_BYTES = 32;
    private static final int BASE64_FLAGS = Base64.NO_WRAP;

    private AesCbcWithIntegrity() {
    }

    /** A fresh random encryption key and integrity key. */
    public static SecretKeys generateKey() throws GeneralSecurityException {
        KeyGenerator generator = KeyGenerator.getInstance(CIPHER);
        generator.init(AES_KEY_LENGTH_BITS, new SecureRandom());
        SecretKey confidentialityKey = generator.generateKey();
        byte[] integrityKeyBytes = new byte[HMAC_KEY_LENGTH_BYTES];
        new SecureRandom().nextBytes(integrityKeyBytes);
        return new SecretKeys(confidentialityKey, new SecretKeySpec(integrityKeyBytes, HMAC_ALGORITHM));
    }

    /** The keys as text (see SecretKeys.toString), read back by keys(String). */
    public static String keyString(SecretKeys keys) {
        return keys.toString();
    }

    public static SecretKeys keys(String keysStr) throws InvalidKeyException {
        String[] parts = keysStr.split(":");
        if (parts.length != 2) {
            throw new IllegalArgumentException("Cannot parse aesKey:hmacKey");
        }
        byte[] confidentialityKey = Base64.decode(parts[0], BASE64_FLAGS);
        byte[] integrityKey = Base64.decode(parts[1], BASE64_FLAGS);
        if (confidentialityKey.length != AES_KEY_LENGTH_BITS / 8) {
            throw new InvalidKeyException("Base64 decoded key is not " + AES_KEY_LENGTH_BITS + " bits");
        }
        if (integrityKey.length != HMAC_KEY_LENGTH_BYTES) {
            throw new InvalidKeyException("Base64 decoded key is not " + HMAC_KEY_LENGTH_BYTES * 8 + " bits");
        }
        return new SecretKeys(new SecretKeySpec(confidentialityKey, CIPHER),
                new SecretKeySpec(integrityKey, HMAC_ALGORITHM));
    }

    /** Encrypts the UTF-8 bytes of the text. */
    public static CipherTextIvMac encrypt(String plaintext, SecretKeys secretKeys)
            throws UnsupportedEncodingException, GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH_BYTES];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeys.getConfidentialityKey(), new IvParameterSpec(iv));
        byte[] cipherText = cipher.doFinal(plaintext.getBytes("UTF-8"));
        byte[] mac = mac(iv, cipherText, secretKeys.getIntegrityKey());
        return new CipherTextIvMac(cipherText, iv, mac);
    }

    /** Checks the MAC (GeneralSecurityException when it does not match), then decrypts to UTF-8 text. */
    public static String decryptString(CipherTextIvMac civ, SecretKeys secretKeys)
            throws UnsupportedEncodingException, GeneralSecurityException {
        byte[] expected = mac(civ.getIv(), civ.getCipherText(), secretKeys.getIntegrityKey());
        if (!MessageDigest.isEqual(expected, civ.getMac())) {
            throw new GeneralSecurityException("MAC stored in civ does not match computed MAC.");
        }
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKeys.getConfidentialityKey(), new IvParameterSpec(civ.getIv()));
        return new String(cipher.doFinal(civ.getCipherText()), "UTF-8");
    }

    private static byte[] mac(byte[] iv, byte[] cipherText, SecretKey integrityKey) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(HMAC_ALGORITHM);
        mac.init(integrityKey);
        mac.update(iv);
        return mac.doFinal(cipherText);
    }

    /** The encryption key and the integrity (HMAC) key. */
    public static class SecretKeys {
        private final SecretKey mConfidentialityKey;
        private final SecretKey mIntegrityKey;

        public SecretKeys(SecretKey confidentialityKey, SecretKey integrityKey) {
            mConfidentialityKey = confidentialityKey;
            mIntegrityKey = integrityKey;
        }

        public SecretKey getConfidentialityKey() {
            return mConfidentialityKey;
        }

        public SecretKey getIntegrityKey() {
            return mIntegrityKey;
        }

        /** "base64(encryption key):base64(integrity key)" */
        @Override
        public String toString() {
            return Base64.encodeToString(mConfidentialityKey.getEncoded(), BASE64_FLAGS) + ":"
                    + Base64.encodeToString(mIntegrityKey.getEncoded(), BASE64_FLAGS);
        }
    }

    /** Cipher text with its IV and MAC. */
    public static class CipherTextIvMac {
        private final byte[] mCipherText;
        private final byte[] mIv;
        private final byte[] mMac;

        public CipherTextIvMac(byte[] cipherText, byte[] iv, byte[] mac) {
            mCipherText = cipherText;
            mIv = iv;
            mMac = mac;
        }

        /** Parses the "iv:mac:cipherText" form written by toString. */
        public CipherTextIvMac(String base64IvAndCiphertext) {
            String[] parts = base64IvAndCiphertext.split(":");
            if (parts.length != 3) {
                throw new IllegalArgumentException("Cannot parse iv:mac:ciphertext");
            }
            mIv = Base64.decode(parts[0], BASE64_FLAGS);
            mMac = Base64.decode(parts[1], BASE64_FLAGS);
            mCipherText = Base64.decode(parts[2], BASE64_FLAGS);
        }

        public byte[] getCipherText() {
            return mCipherText;
        }

        public byte[] getIv() {
            return mIv;
        }

        public byte[] getMac() {
            return mMac;
        }

        @Override
        public String toString() {
            return Base64.encodeToString(mIv, BASE64_FLAGS) + ":" + Base64.encodeToString(mMac, BASE64_FLAGS)
                    + ":" + Base64.encodeToString(mCipherText, BASE64_FLAGS);
        }
    }
}
