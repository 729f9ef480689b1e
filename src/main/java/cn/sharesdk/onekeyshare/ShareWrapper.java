package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.GameTuiGuangListModel;
import com.snail.DoSimCard.bean.fsreponse.PromotionGameModel;
import com.snail.DoSimCard.bean.fsreponse.UserNewInfoModel;
import com.snail.DoSimCard.manager.UserCache;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds and shows OnekeyShare dialogs from the given Activity, which is also used for resources
 * and UI-thread toasts.
 */
public class ShareWrapper {

    private static final String TAG = ShareWrapper.class.getName();

    private Activity mActivity = null;
    /**
     * Kept for PromotionGameResponse to post on EventBus. Each showShare call overwrites it, so a
     * late response posts the item shared most recently.
     */
    private GameTuiGuangListModel.ValueEntity.ListEntity mItem;

    public ShareWrapper(Activity activity) {
        mActivity = activity;
    }

    public void showShare(final GameTuiGuangListModel.ValueEntity.ListEntity item, final Drawable drawable) {

        mItem = item;

        final Resources resources = this.mActivity.getResources();

        String url = getShareUrl(item.getnAppId());

        // getShareUrl returns null when no user is cached; the dialog is then never shown.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showLong(resources.getString(R.string.share_url_invalid));
            return;
        }

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        //2、设置分享内容
        oks.setSubTitle("<" + item.getsAppName() + "> 这款游戏不错,推荐给你:");

        oks.setTitle(item.getsAppName());
        oks.setTitleUrl(url);  //标题的超链接
        oks.setViewToShare(this.getShareBitmap(drawable));

        String desc = item.getsAppDesc().trim();
        int length = desc.length();
        // Longer descriptions keep the first 500 characters plus "...", so the text is at most 503
        // characters.
        if (length > 500) {
            desc = desc.substring(0, 500) + "...";
        } else desc = item.getsAppDesc().trim();

        // Divides by 1048576 (1024*1024) so the figure is shown in M.
        oks.setText("大小：" + (item.getiSize() / (1024 * 1024)) + "M\r\n" + desc);

        // %% prints a literal percent sign, so a scale of 5 reads "提成5%".
        String userConsumeValue = String.format("推广该游戏,用户消费提成%s%%", item.getcScale());

        oks.setImageUrl(item.getcIcon());
        oks.getShareParamsMap().put("snail_showheader", true);
        oks.getShareParamsMap().put("snail_icon", drawable);
        oks.getShareParamsMap().put("snail_gamename", item.getsAppName());
        oks.getShareParamsMap().put("snail_gamesize", (item.getiSize() / (1024 * 1024)) + "M");
        oks.getShareParamsMap().put("snail_gamemoney", userConsumeValue);

        oks.setUrl(url);
        oks.setComment(url);
        oks.setSite(resources.getString(R.string.app_name));
        oks.setSiteUrl(url);

        //3、提交回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                // The success toast comes from PromotionGameResponse.onSuccess, not from here.
                FSNetTask.getPromotionGame(TAG, item.getnAppId(), "1", item.getsAppName(), new PromotionGameResponse());
            }

            @Override
            public void onError(Platform platform, int i, final Throwable throwable) {
                // Toasts are posted with runOnUiThread before being shown.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String msg = throwable.toString();
                        // Throwable.toString begins with the class name, so this tests for that
                        // exception type by name.
                        if (msg.contains("WechatClientNotExistException")) {
                            ToastUtils.showShort(R.string.wechat_client_inavailable);
                        } else {
                            ToastUtils.showShort("分享失败");
                        }
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("取消分享");
                    }
                });

            }
        });

        //4、启动分享界面
        oks.show(this.mActivity);
    }

    /**
     * Unlike the game variant, this one does not check url and toasts success as soon as the share
     * completes.
     */
    public void showShare(final String title, final String content, final String url, final Drawable drawable) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        oks.setSubTitle(title);
        oks.setTitle(title);
        oks.setTitleUrl(url);  //标题的超链接
        oks.setText(content);
        oks.setUrl(url);
        oks.setComment(url);
        oks.setSite(mActivity.getString(R.string.app_name));
        oks.setSiteUrl(url);
        oks.setViewToShare(this.getShareBitmap(drawable));


        //3、提交回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtils.showShort("分享成功");
                    }
                });

            }

            @Override
            public void onError(Platform platform, int i, final Throwable throwable) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String msg = throwable.toString();
                        if (msg.contains("WechatClientNotExistException")) {
                            ToastUtils.showShort(R.string.wechat_client_inavailable);
                        } else {
                            ToastUtils.showShort("分享失败");
                        }
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("取消分享");
                    }
                });

            }
        });

        //4、启动分享界面
        oks.show(this.mActivity);

    }

    /**
     * GIFs are shared as their first frame. Null or any other drawable type falls back to
     * R.mipmap.icon, which the cast requires to be a BitmapDrawable.
     */
    private Bitmap getShareBitmap(Drawable drawable) {

        if (drawable == null)
            return ((BitmapDrawable) this.mActivity.getResources().getDrawable(R.mipmap.icon)).getBitmap();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            return gifDrawable.getFirstFrame();
        }

        return ((BitmapDrawable) this.mActivity.getResources().getDrawable(R.mipmap.icon)).getBitmap();
    }

    /**
     * Returns null when UserCache has no user; callers must check before sharing.
     */
    public static String getShareUrl(String appId) {
        UserNewInfoModel user = UserCache.getInstance().getUserNewInfo();
        String url;
        if (user != null) {
            url = "https://share.example" + "/games/detail.html" + "?nAppId="
                    + appId + "&channel=" + user.getValue().getChannel() + "&account=" + user.getValue().getAccount() +
                    "&bssNo=" + user.getValue().getBssNumber();
        } else {
            url = null;
        }
        return url;
    }


    private class PromotionGameResponse implements IFSResponse<PromotionGameModel> {

        @Override
        public void onSuccess(PromotionGameModel o) {

            ToastUtils.showShort("分享成功");

            EventBus.getDefault().post(mItem);

        }

        @Override
        public void onException(PromotionGameModel o) {

        }

        @Override
        public void onNetWorkError() {

        }

        @Override
        public void onServerError() {

        }
    }
}
