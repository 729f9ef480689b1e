package com.tortetro.fastdev.util;

/**
 * The static block loads the native library on first use of the class. If the library is missing,
 * class initialisation fails with UnsatisfiedLinkError.
 */
public class PatchUtils {

	static {
		// 加载本地差分合并库
		System.loadLibrary("ApkPatchLibrary");
	}

	/**
	 * 合并
	 * 
	 * 旧的APK路径 + 目标APK路径 + 差分包路径
	 */
	public static native int patch(String oldApk, String newApk, String patch);
	
}
