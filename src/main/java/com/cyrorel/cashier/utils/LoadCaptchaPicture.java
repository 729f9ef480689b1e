/*
 * Fetches one captcha image per call on a new background thread and posts the result to the main
 * thread. The hint and image views are switched first on the calling thread, so getPicture must be
 * called on the UI thread. Cookies are sent before the request and stored once the response
 * arrives, so later requests share the same session.
 */
package com.cyrorel.cashier.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.net.http.HttpConnect;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a captcha picture from the cashier host (<hostCashier>/wap/api/captcha) in the background.
 * The server keeps the code under the session cookie, which HttpConnect keeps and the card payment
 * request then carries.
 * While loading and on failure the hint text shows instead of the picture.
 */
public class LoadCaptchaPicture {
    /**
     * Bound to the main looper, so the posted result always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void getPicture(final ImageView imageView, final TextView hintView) {
        hintView.setVisibility(View.VISIBLE);
        hintView.setText("正在获取验证码…");
        imageView.setVisibility(View.GONE);
        // The timestamp query makes each URL unique, so a cache cannot hand back an earlier
        // picture.
        final String url = DataCache.getInstance().hostParams.hostCashier + "/wap/api/captcha?t="
                + System.currentTimeMillis();
        new Thread("cashier-captcha") {
            @Override
            public void run() {
                Bitmap bitmap = null;
                HttpURLConnection c = null;
                InputStream in = null;
                try {
                    c = (HttpURLConnection) new URL(url).openConnection();
                    // 15-second connect and read limits. A timeout lands in the catch block,
                    // leaves the bitmap null and shows the retry hint.
                    c.setConnectTimeout(15000);
                    c.setReadTimeout(15000);
                    HttpConnect.sendCookies(c);
                    in = c.getInputStream();
                    // Runs after getInputStream has received the response headers, so the cookie
                    // set for this captcha is kept.
                    HttpConnect.keepCookies(c);
                    // decodeStream returns null for data that is not an image, which is then
                    // handled like a failed request.
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed and the connection dropped on every path, including
                    // after an exception.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (c != null) {
                        c.disconnect();
                    }
                }
                // Copied into a final local so the anonymous Runnable can read it.
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            imageView.setImageBitmap(result);
                            imageView.setVisibility(View.VISIBLE);
                            hintView.setVisibility(View.GONE);
                        } else {
                            // The image view stays hidden; only the hint text changes.
                            hintView.setText("获取失败，点击重试");
                        }
                    }
                });
            }
        }.start();
    }
}
