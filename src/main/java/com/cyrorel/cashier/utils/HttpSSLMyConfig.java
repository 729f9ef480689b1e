/*
 * Builds an SSLContext whose trust managers trust the certificates in a BKS keystore, shipped as
 * the raw resource rootsso and opened with the password from Loader.ssl(1). Any exception is
 * printed and the method returns null.
 */
package com.cyrorel.cashier.utils;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class HttpSSLMyConfig {

	/**
	 * Fetched once, when the class is initialized, and reused on every call.
	 */
	private static final String KEY_PASS = Loader.ssl(1);

    public static SSLContext getMySSLContext(Context context) {
        SSLContext sslContext = null;
        try {
			InputStream clientKeyStore =context.getResources().openRawResource(context.getResources().getIdentifier("rootsso", "raw", context.getPackageName()));
			KeyStore ks = java.security.KeyStore.getInstance("BKS");
			try {
				ks.load(clientKeyStore, KEY_PASS.toCharArray());
			} catch(Exception e) {
				ThrowableExtension.printStackTrace(e);
			} finally {
				// The stream is closed even when loading fails. A failure in close itself goes to
				// the outer catch, which returns null.
				clientKeyStore.close();
			}

			String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
			tmf.init(ks);

			SSLContext context1 = SSLContext.getInstance("SSL");
			context1.init(null, tmf.getTrustManagers(), null);
			sslContext = context1;

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return sslContext;
    }

}
