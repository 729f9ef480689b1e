/*
 * Writes SDK log lines into a LogDiskLruCache under the external storage folder snail/sdklog/, and
 * zips a file from that folder so it can be shared. The five-argument saveToFile builds one line
 * from the app id, the current date, the type, the tag, and either the message or a stack trace.
 * It passes that line to saveToFile(String), which opens the cache and appends only when external
 * storage is mounted. setLogNum opens the same folder to set the cache's limit, and sendLogFile
 * rebuilds log.zip through zipFiles before offering it to a share chooser.
 */
package com.tortetro.appcenter.sdk.snaillog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogFile {
	private static final String TAG = "LogFile";

	/**
	 * Opens the cache on the same folder that saveToFile writes to, then passes num to
	 * setMaxLogNum. An IOException from opening is only printed, and nothing further happens.
	 */
	public static void setLogNum(int num) {
		try {
			LogDiskLruCache cache = LogDiskLruCache.open(new File(
					Environment.getExternalStorageDirectory()
							+ "/snail/sdklog/"));
			cache.setMaxLogNum(num);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Records a "debug" entry with an empty tag and no throwable.
	 */
	public static void d(String appid, String str) {
		saveToFile(appid, "debug", "", str, null);
	}

	/**
	 * 保存消息
	 * 
	 * @param appid
	 * @param type
	 * @param tag
	 * @param msg
	 * @param tr
	 */
	public static void saveToFile(String appid, String type, String tag,
			String msg, Throwable tr) {
		// When a throwable is given, its printed stack trace replaces msg, so msg is not written
		// at all. With an empty tag the line holds two spaces in a row, for example "appId=42
		// <date> debug  text".
		if (tr != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			PrintStream ps = new PrintStream(baos);
			tr.printStackTrace(ps);
			// PrintStream and new String both use the platform default charset, so the bytes
			// round-trip.
			String info = new String(baos.toByteArray());
			saveToFile("appId=" + appid + " " + new Date().toString() + " "
					+ type + " " + tag + " " + info);
		} else {
			saveToFile("appId=" + appid + " " + new Date().toString() + " "
					+ type + " " + tag + " " + msg);
		}
	}

	/**
	 * 保存日志至文件中
	 * 
	 * @param log
	 */
	public static void saveToFile(String log) {
		// If external storage is not mounted, the log line is dropped without any message.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				// The cache is opened again on each call rather than kept in a field.
				LogDiskLruCache cache = LogDiskLruCache.open(new File(
						Environment.getExternalStorageDirectory()
								+ "/snail/sdklog/"));
				if (cache != null) {
					try {
						cache.addOneLog(log);
					} catch (OutOfMemoryError e) {
						cache.close();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 发送文件
	 * 
	 * @param activity
	 */
	public static void sendLogFile(Activity activity) {
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/snail/sdklog/log.zip");
		if (file.exists()) {
			// Any old archive is removed before zipFiles writes a fresh one at the same path.
			file.delete();
		}

		try {
			zipFiles();
			Uri uri = Uri.fromFile(new File(
					Environment.getExternalStorageDirectory()
							+ "/snail/sdklog/log.zip"));
			Log.d(TAG, "uri:" + uri);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			intent.setType("*/*");

			activity.startActivity((Intent.createChooser(intent, "发送到")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds log.zip holding at most one entry: the file nethallLog from the same folder, stored
	 * under its bare name and copied in 8 KB chunks. If that path is not a regular file, the
	 * archive is closed with no entries.
	 */
	private static void zipFiles() throws Exception {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(
				Environment.getExternalStorageDirectory()
						+ "/snail/sdklog/log.zip"));
		if (out == null)
			return;
		File input = new File(Environment.getExternalStorageDirectory()
				+ "/snail/sdklog/nethallLog");
		if (input.isFile()) {
			ZipEntry entry = new ZipEntry(input.getName());
			FileInputStream in = new FileInputStream(input);
			out.putNextEntry(entry);
			int read = 0;
			byte[] buffer = new byte[8192];
			while ((read = in.read(buffer)) != -1)
				out.write(buffer, 0, read);
			in.close();
			out.closeEntry();
		}
		out.close();
	}
}
