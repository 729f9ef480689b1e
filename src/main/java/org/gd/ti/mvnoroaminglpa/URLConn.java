/*
 * Sends HTTP requests through URLConnection and returns the response body decoded with the
 * caller's charset, or prints the stack trace and returns null when anything throws. The GET pair
 * differ in connect timeout, 1000 ms against 2000 ms, and in line handling: urlReqByGet and
 * urlReqByPost end each line with "\r\n", while the NoSpace and Ns variants join lines with
 * nothing between. The POST methods write data before reading and set no connect timeout.
 */
package org.gd.ti.mvnoroaminglpa;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

public class URLConn {
	/**
	 * 用于GET方式提交
	 *
	 * @param url
	 *            要调用的url
	 * @param charset
	 *            编码
	 * @return 反馈信息
	 */
	public static String urlReqByGet(String url, String charset) {
		try {
			StringBuffer getInfo = new StringBuffer("");
			// openConnection does not connect yet; the timeout must be set before connect() to
			// apply.
			URLConnection connection = new URL(url).openConnection();
			connection.setConnectTimeout(1000);
			connection.connect();
			InputStream content = connection.getInputStream();
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(content, charset));
				String line;
				while ((line = in.readLine()) != null) {
					// readLine strips the original terminator, so every line, the last included,
					// gets "\r\n" here whatever the server sent.
					getInfo.append(line + "\r\n");
				}
				in.close();
			} finally {
				content.close();
			}
			return getInfo.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 用于GET方式提交
	 *
	 * @param url
	 *            要调用的url
	 * @param charset
	 *            编码
	 * @return 反馈信息
	 */
	public static String urlReqByGetNoSpace(String url, String charset) {
		try {
			StringBuffer getInfo = new StringBuffer("");
			URLConnection connection = new URL(url).openConnection();
			connection.setConnectTimeout(2000);
			connection.connect();
			InputStream content = connection.getInputStream();
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(content, charset));
				String line;
				while ((line = in.readLine()) != null) {
					// Lines are joined with no separator, so a body of "a\nb" comes back as "ab".
					getInfo.append(line);
				}
				in.close();
			} finally {
				content.close();
			}
			return getInfo.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 用于post方式提交
	 *
	 * @param url
	 *            要调用的url
	 * @param data
	 *            要传的数据
	 * @param charset
	 *            编码
	 * @return 反馈信息
	 */
	public static String urlReqByPost(String url, String data, String charset) {
		try {
			StringBuffer postInfo = new StringBuffer("");
			URLConnection connection = new URL(url).openConnection();
			// Output must be enabled before getOutputStream; for an HTTP URL this makes the
			// request a POST with data as its body.
			connection.setDoOutput(true);
			OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream(), charset);
			try {
				out.write(data);
				// Flush pushes the buffered characters out before the response is read.
				out.flush();
				BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset));
				try {
					String line;
					while ((line = in.readLine()) != null) {
						postInfo.append(line + "\r\n");
					}
				} finally {
					in.close();
				}
			} finally {
				out.close();
			}
			return postInfo.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 用于post方式提交，返回内容不含换行
	 */
	public static String urlReqByPostNs(String url, String data, String charset) {
		try {
			StringBuffer postInfo = new StringBuffer("");
			URLConnection connection = new URL(url).openConnection();
			connection.setDoOutput(true);
			OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream(), charset);
			try {
				out.write(data);
				out.flush();
				BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset));
				try {
					String line;
					while ((line = in.readLine()) != null) {
						postInfo.append(line);
					}
				} finally {
					in.close();
				}
			} finally {
				out.close();
			}
			return postInfo.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
}
