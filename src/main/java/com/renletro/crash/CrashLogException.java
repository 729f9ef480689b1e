/*
 * Logs a runtime exception to disk as soon as it is built. Each constructor first resolves the log
 * directory and then calls saveLog. saveLog renders the stack trace of the exception and of each
 * cause into text and writes it to a new timestamped file. Any failure while writing is passed to
 * Logger2 and not thrown.
 */
package com.renletro.crash;

import com.renletro.logging.Logger2;
import com.renletro.storage.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Runtime exception that writes its stack trace, with all causes, to a log file when created.
 */
public class CrashLogException extends RuntimeException {

	/**
	 * Second-precision pattern made only of digits and hyphens, so the result can sit inside a
	 * file name.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	private File logDir;

	public CrashLogException() {
		// logDir must be set before saveLog runs, because saveLog builds the file path from it.
		this.logDir = StorageUtil.getLogDir();
		this.saveLog(this);
	}

	public CrashLogException(String detailMessage) {
		super(detailMessage);
		this.logDir = StorageUtil.getLogDir();
		this.saveLog(this);
	}

	private String saveLog(RuntimeException e) {
		StringBuffer sb = new StringBuffer();
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		e.printStackTrace(printWriter);
		Throwable cause = e.getCause();
		// Walks the cause chain and prints each cause's trace after the exception's own trace.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		try {
			long timestamp = System.currentTimeMillis();
			String date = dateFormat.format(new Date());
			// The millisecond timestamp after the second-precision date separates the names of
			// exceptions created within the same second.
			String fileName = "bw-exception-" + date + "-" + timestamp + ".log";
			File file = new File(logDir.getAbsoluteFile() + File.separator
					+ fileName);
			if (!file.exists()) {
				file.createNewFile();
			}

			if (logDir != null) {
				// try-with-resources closes the stream even if the write fails; getBytes uses the
				// platform default charset.
				try (FileOutputStream fos = new FileOutputStream(file)) {
					fos.write(sb.toString().getBytes());
				}
			}

			// Returns only the file name, not the full path; null comes back when anything inside
			// the try throws.
			return fileName;
		} catch (Exception e2) {
			Logger2.logError(this.getClass(), e2);
		}
		return null;
	}

}
