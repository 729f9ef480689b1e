/*
 * Main-screen presenter. It registers itself on EventBus when built, so its owner must call
 * onDestroy to unregister it and cancel its work. initData fetches the client config at once; one
 * second later it runs login-state init and loads unread counts, either from a "NewMessage" JSON
 * kept in preferences or straight from the server. initOnResume checks the app version, refreshes
 * the balance and B2B amounts, and chains a user-info request into an account-detail request.
 * Unread counts live in mMessageUnreadEvent and are posted again each time they are fetched or
 * lowered by click events.
 */
package com.snail.DoSimCard.ui.activity.main;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.bean.fsreponse.MsgUnreadModel;
import com.snail.DoSimCard.bean.fsreponse.MyAccountDetailModel;
import com.snail.DoSimCard.bean.fsreponse.UserNewInfoModel;
import com.snail.DoSimCard.event.MessageClickEvent;
import com.snail.DoSimCard.event.MessageEvent;
import com.snail.DoSimCard.event.MessageUnreadEvent;
import com.snail.DoSimCard.event.NoticeClickEvent;
import com.snail.DoSimCard.event.UserNullEvent;
import com.snail.DoSimCard.manager.AppInitManager;
import com.snail.DoSimCard.manager.AppPushManager;
import com.snail.DoSimCard.manager.B2bTransactionCashManager;
import com.snail.DoSimCard.manager.BalanceManager;
import com.snail.DoSimCard.manager.ClientConfigManager;
import com.snail.DoSimCard.manager.UserCache;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.FSRequestHelper;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.appvcheck.AppVersionController;
import com.snail.DoSimCard.ui.appvcheck.IAppUpdate;
import com.snail.DoSimCard.utils.LogoutUtils;
import com.snail.DoSimCard.utils.PreferencesUtils;
import com.snail.DoSimCard.v2.main.MainActivityV2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPresenter  implements IAppUpdate {

    private static final String TAG = MainPresenter.class.getSimpleName();
    private FragmentActivity fragmentActivity;
    private AppVersionController mAppVersionController;
    /**
     * Bound to the main looper, so delayInit runs on the UI thread; onDestroy removes everything
     * posted to it.
     */
    private Handler mMainHandler =  new Handler(Looper.getMainLooper());
    private MessageEvent mMessageEvent;
    private MessageUnreadEvent mMessageUnreadEvent;

    public MainPresenter(FragmentActivity fragmentActivity){
        this.fragmentActivity = fragmentActivity;
        // Pairs with unregister in onDestroy. Without registering, the @Subscribe methods get no
        // events; without onDestroy, the bus keeps this presenter and its activity reachable.
        EventBus.getDefault().register(this);
        // Every new presenter resets the logout-success flag to false.
        LogoutUtils.setLogoutSuccess(false);
    }

    public void initData() {
        //delay init
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayInit();
            }
        },1_000);

        //拉取客户端配置
        ClientConfigManager.getInstance().checkClientConfig();
    }

    private void delayInit() {
            //登陆状态下才需要初始化的配置
            AppInitManager.getInstance().appInitForLoginState();
            initMessageEvent();
    }

    public void initOnResume(){
        checkAppVersion();
        //获取余额信息
        BalanceManager.getInstance().queryBalanceCash();
        //获取B2B交易金额
        B2bTransactionCashManager.getInstance().queryTransactionCash();
        getUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The stored event is cleared only by clearNewMessage; receiving an event here also
        // refreshes the unread counts.
        mMessageEvent = event;
        getMessageCenterUnRead();
    }

    private void initMessageEvent() {
        String msgJson = PreferencesUtils.getString(DoSimCardApp.getContext(), "NewMessage");
        if (!TextUtils.isEmpty(msgJson)) {
            // A stored message goes through onMessageEvent, which fetches the counts itself, so
            // either branch fetches them once.
            MessageEvent event = JSON.parseObject(msgJson,MessageEvent.class);
            onMessageEvent(event);
        }else {
            getMessageCenterUnRead();
        }
    }

    public void clearNewMessage() {
        String msgJson = PreferencesUtils.getString(DoSimCardApp.getContext(), "NewMessage");
        if (!TextUtils.isEmpty(msgJson)) {
            // Writing an empty string makes the next initMessageEvent take the fetch-only branch.
            PreferencesUtils.putString(DoSimCardApp.getContext(), "NewMessage", "");
            mMessageEvent = null;
        }
    }


    //app 版本检查
    private void checkAppVersion() {
        if (AppVersionController.needCheckAppVersion()) {
            // The controller is created once and reused. startUpdate uses it directly, so it works
            // only after this has created it.
            if (mAppVersionController == null) {
                mAppVersionController = new AppVersionController(fragmentActivity, this, MainActivityV2.class);
            }
            mAppVersionController.checkAppVersion();
        }
    }

    //获取账户详情
    public void getAccoutDetail() {
        UserNewInfoModel userNewInfoModel = UserCache.getInstance().getUserNewInfo();
        // With no cached user info, no account request is sent. NewUserInfoResponse fills the
        // cache and then calls this method.
        if (userNewInfoModel == null) {
            return;
        }
        FSNetTask.getAccoutDetail(TAG, userNewInfoModel.getValue().getAccount(), new AccountDetailResponse());
    }

    public void getUserInfo(){
        FSNetTask.getUserNewInfo(TAG,new NewUserInfoResponse());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserNullEvent(UserNullEvent event) {
        // A UserNullEvent triggers a fresh user-info fetch, which on success also refreshes
        // account detail.
        getUserInfo();
    }

    private boolean isShowingPic(){
        return ((DoSimCardApp)DoSimCardApp.getContext()).isShowingPic();
    }

    public void onDestroy() {
        // Cancels requests tagged with TAG. TAG is a static class name, so it is the same for
        // every MainPresenter instance.
        FSRequestHelper.cancelAll(TAG);
        mMainHandler.removeCallbacksAndMessages(null);
        if (mAppVersionController != null) {
            mAppVersionController.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void startUpdate() {
        mAppVersionController.startUpdate();
    }

    /**
     * 获取消息未读数
     */
    public void getMessageCenterUnRead() {
        FSNetTask.getMsgUnread(TAG, "", new IFSResponse<MsgUnreadModel>() {
            @Override
            public void onSuccess(MsgUnreadModel msgUnreadModel) {
                // A null value posts nothing and keeps the earlier counts. The three failure
                // callbacks do nothing, with the same effect.
                if (msgUnreadModel.getValue() != null) {
                    mMessageUnreadEvent = new MessageUnreadEvent(msgUnreadModel.getValue().getMsgX(), msgUnreadModel.getValue().getNotice());
                    EventBus.getDefault().post(mMessageUnreadEvent);
                }
            }

            @Override
            public void onException(MsgUnreadModel msgUnreadModel) {

            }

            @Override
            public void onNetWorkError() {

            }

            @Override
            public void onServerError() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageClickEvent(MessageClickEvent event) {
        if (mMessageUnreadEvent != null) {
            int msg = mMessageUnreadEvent.getMsg();
            // Math.max keeps the count at or above zero. For example, with msg at 1, two clicks
            // give 0 and then max(-1, 0) = 0. The same object is changed and posted again for
            // subscribers to read.
            msg = Math.max(msg - 1, 0);
            mMessageUnreadEvent.setMsg(msg);
            EventBus.getDefault().post(mMessageUnreadEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeClickEvent(NoticeClickEvent event) {
        if (mMessageUnreadEvent != null) {
            int notice = mMessageUnreadEvent.getNotice();
            // Notice count uses the same rule: from 0, max(-1, 0) keeps it at 0, and nothing
            // happens until counts have been fetched at least once.
            notice = Math.max(notice - 1, 0);
            mMessageUnreadEvent.setNotice(notice);
            EventBus.getDefault().post(mMessageUnreadEvent);
        }
    }


    private class NewUserInfoResponse implements IFSResponse<UserNewInfoModel> {

        @Override
        public void onSuccess(UserNewInfoModel userNewInfoModel) {
            // The model is cached first because getAccoutDetail reads the account from UserCache
            // and returns early when the cache is empty.
            UserCache.getInstance().setUserNewInfo(userNewInfoModel);
            //获取账户详情
            getAccoutDetail();
        }

        @Override
        public void onException(UserNewInfoModel userNewInfoModel) {

        }

        @Override
        public void onNetWorkError() {

        }

        @Override
        public void onServerError() {

        }


    }

    private class AccountDetailResponse implements IFSResponse<MyAccountDetailModel> {

        @Override
        public void onSuccess(MyAccountDetailModel myAccountDetailModel) {
            UserCache.getInstance().setMyAccountDetail(myAccountDetailModel);
            //绑定推送ID
            AppPushManager.getInstance().bind();
            EventBus.getDefault().post(myAccountDetailModel);
        }

        @Override
        public void onException(MyAccountDetailModel myAccountDetailModel) {

        }

        @Override
        public void onNetWorkError() {

        }

        @Override
        public void onServerError() {

        }
    }
}
