/*
 * Loads two native libraries when the class initializes and offers static helpers for three jobs:
 * decoding WLT photo bytes into a Bitmap through native dewlt, swapping one Bluetooth address
 * pattern for another remote device, and stripping whitespace and NUL-tail data from strings. Load
 * failures are swallowed, so decodeWlt has to cope with unbound natives.
 */
package com.pelderex.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

	private static final int mPhotoWidth = 102;
	private static final int mPhotoHeight = 126;
	/**
	 * Row length in bytes; with mPhotoHeight and the 54-byte header the decode buffer is 308 × 126
	 * + 54 = 38862 bytes.
	 */
	private static final int mPhotoWidthBytes = 308;
	/**
	 * Java's \s does not match the full-width ideographic space, so that character is listed
	 * separately.
	 */
	private static final String mWhiteSpace = "[\\s　]";
	private static final String TAG = "precision.utils";

	static {
		try {
			System.loadLibrary("wlt2bmp");

		}catch( UnsatisfiedLinkError e ) {
		}

		// Separate try blocks let dewlt-jni load even if wlt2bmp fails; the version is logged only
		// when dewlt-jni loaded.
		try {
			System.loadLibrary("dewlt-jni");
			Log.i(TAG, "JNI ver:" + getJNIVersion());
		}catch( UnsatisfiedLinkError e ) {
		}
	}

	public static native int dewlt(byte[] wlts, byte[] bmp);
	public static native int getJNIVersion();

	/**
	 * 将身份证照片的 WLT 数据解码为位图，失败时返回 null
	 */
	public static Bitmap decodeWlt(byte[] wlts) {
		// pixel rows plus the 54-byte BMP header
		byte[] mPhotoTmp = new byte[mPhotoWidthBytes * mPhotoHeight + 54];
		int wltRet = -1;
		try {
			// If the library never loaded, this throws, wltRet stays -1 and null is returned.
			wltRet = dewlt(wlts, mPhotoTmp);
		}catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
		if (wltRet < 0)
			return null;

		return BitmapFactory.decodeByteArray(mPhotoTmp, 0, mPhotoTmp.length);
	}


	/**
	 * @Title: getValidDev
	 * @Description: TODO(校正地址)
	 * @return BluetoothDevice 返回类型
	 */
	public static BluetoothDevice getValidDev(BluetoothDevice mBTDevice) {
		String mAddress = mBTDevice.getAddress();
		// Compares the second and third octets: "11:0E:0B:44:55:66" matches and is rebuilt as
		// "11:0E:0E:44:55:66".
		String mPosNumber = mAddress.substring(3, 8);
		if ("0E:0B".equals(mPosNumber)) {
			mAddress = mAddress.substring(0, 6) + "0E" + mAddress.substring(8);

			BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			mBTDevice = mBluetoothAdapter.getRemoteDevice(mAddress);
		}
		return mBTDevice;
	}

	/**
	 * @Title: clearNeedlessChar
	 * @Description: TODO(去除空格，并截断到\0之前)
	 */
	public static String clearNeedlessChar(String mOriginalString) {

		if (null == mOriginalString || ("".equals(mOriginalString))) {
			return mOriginalString;
		}

		Pattern p = Pattern.compile(mWhiteSpace);
		Matcher m = p.matcher(mOriginalString);
		// Whitespace is removed before the NUL search, so " a b\0c" becomes "ab".
		mOriginalString = m.replaceAll("");

		int theIndex = mOriginalString.indexOf('\0');
		// Any NUL truncates the string; a leading NUL leaves it empty.
		if (theIndex >= 0) {
			mOriginalString = mOriginalString.substring(0, theIndex);
		}

		return mOriginalString;
	}

}
