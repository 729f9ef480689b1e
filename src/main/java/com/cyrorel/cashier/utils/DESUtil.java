/*
 * Encrypts a string with DES and returns the ciphertext as URL-encoded Base64. The key, the IV and
 * the cipher transformation name all come from Loader.desEn. Any exception is printed and the
 * plain input is returned unchanged.
 */
package com.cyrorel.cashier.utils;

import android.util.Base64;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESUtil {

	private static final String DES_ALGORITHM = "DES"; // 加密算法

	public static String encode(String normalTxt) {
		if (normalTxt == null) {
			return null;
		}

		try {

			String desKey = Loader.desEn(1);
			// DESKeySpec reads the first 8 bytes of the key, which is encoded in the platform
			// default charset. A key shorter than 8 bytes throws, and the catch then returns the
			// input unchanged.
			DESKeySpec desKeySpec = new DESKeySpec(desKey.getBytes());

			SecretKeyFactory keyFactory = SecretKeyFactory
					.getInstance(DES_ALGORITHM);
			SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

			IvParameterSpec iv = new IvParameterSpec((Loader.desEn(2))
					.getBytes());
			Cipher encodeCipher = Cipher.getInstance(Loader.desEn(0));
			encodeCipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

			byte[] result = encodeCipher.doFinal(normalTxt.getBytes("utf-8"));
			// NO_WRAP keeps the Base64 on one line, and the URL encoding then escapes characters
			// such as '+', '/' and '='.
			return URLEncoder.encode(
					Base64.encodeToString(result, Base64.NO_WRAP), "utf-8");
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			return normalTxt;
		}
	}
}
