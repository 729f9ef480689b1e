// Stand-in for the ShareSDK share SDK (vendor jars, not served): the one-key share dialog. With no share targets here,
// show() hands the title, text and link to Android's own share sheet (ACTION_SEND chooser). That
// sheet reports no outcome, so the callback is told the share completed once it is handed on, or
// of the error when no app can take it.
package cn.sharesdk.onekeyshare;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {

    private final HashMap<String, Object> mParams = new HashMap<>();
    private PlatformActionListener mCallback;
    private boolean mDisableSSO;

    public void disableSSOWhenAuthorize() {
        mDisableSSO = true;
    }

    /** Share parameters by name; the setters below fill it too. */
    public HashMap<String, Object> getShareParamsMap() {
        return mParams;
    }

    public void setTitle(String title) { mParams.put("title", title); }
    public void setSubTitle(String subTitle) { mParams.put("subTitle", subTitle); }
    public void setTitleUrl(String titleUrl) { mParams.put("titleUrl", titleUrl); }
    public void setText(String text) { mParams.put("text", text); }
    public void setImageUrl(String imageUrl) { mParams.put("imageUrl", imageUrl); }
    public void setUrl(String url) { mParams.put("url", url); }
    public void setComment(String comment) { mParams.put("comment", comment); }
    public void setSite(String site) { mParams.put("site", site); }
    public void setSiteUrl(String siteUrl) { mParams.put("siteUrl", siteUrl); }
    /** An image of what is shared (shown by the SDK's own dialog; the system sheet gets text only). */
    public void setViewToShare(Bitmap bitmap) { mParams.put("viewToShare", bitmap); }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    public void show(Context context) {
        String title = (String) mParams.get("title");
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"subTitle", "text", "url"}) {
            Object value = mParams.get(key);
            if (value != null && !TextUtils.isEmpty(value.toString())) {
                text.append(text.length() == 0 ? "" : "\n").append(value);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            if (mCallback != null) mCallback.onError(null, 0, e);
            return;
        }
        if (mCallback != null) mCallback.onComplete(null, 0, new HashMap<String, Object>());
    }
}
