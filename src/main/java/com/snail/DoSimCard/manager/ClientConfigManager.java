/*
 * Downloads client configuration entries from the server and keeps each recognised one in a field,
 * either parsed from JSON with fastjson or held as the raw string. checkClientConfig starts the
 * request, and on success the entries are dispatched by name on a new background thread. Until a
 * reply has been processed, or for names the reply lacks, the getters return null, empty strings
 * or false. mActRules is read and written only under its own lock, since it is filled on that
 * worker thread and read through getActivityRule.
 */
package com.snail.DoSimCard.manager;

import com.alibaba.fastjson.JSON;
import com.snail.DoSimCard.bean.client.Cloudentify;
import com.snail.DoSimCard.bean.client.ElectronicProtocol;
import com.snail.DoSimCard.bean.client.HaltTransferUpfile;
import com.snail.DoSimCard.bean.client.JqActivityUrl;
import com.snail.DoSimCard.bean.client.RedPackage;
import com.snail.DoSimCard.bean.client.ShowGongXin;
import com.snail.DoSimCard.bean.client.ShowMsg;
import com.snail.DoSimCard.bean.fsreponse.DicClientModel;
import com.snail.DoSimCard.config.Constant;
import com.snail.DoSimCard.event.JQActivityEvent;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.utils.Logger;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClientConfigManager {

    public static final int MSG_DOWNLOAD_GIF = 1;
    public static final int MSG_SHOW_GIF = 2;

    private static volatile ClientConfigManager ourInstance;

    private String TAG = ClientConfigManager.class.getSimpleName();

    private ShowMsg mShowMsg;
    private JqActivityUrl mJqActivityUrl;
    private ShowGongXin mShowGongXin;
    private Cloudentify mCloudentify;
    private ElectronicProtocol mElectronicProtocol;
    private RedPackage mRedPackage;
    private HaltTransferUpfile mHaltTransferUpfile;
    private String mCanEditCardInfo;
    private String mPageShuiyin;
    private String mHltTransferMarket;

    /**
     * Raw rule strings keyed by entry names ending in Activity; the 5 is only the initial
     * capacity.
     */
    private HashMap<String, String> mActRules = new HashMap<>(5);

    private ClientConfigManager() {
    }

    public static ClientConfigManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new ClientConfigManager();
        }
        return ourInstance;
    }

    /**
     * Fires the request only; no field changes until the reply arrives and the worker thread has
     * parsed it.
     */
    public void checkClientConfig() {
        FSNetTask.checkClientConfig(TAG, new ClientConfigResponse());
    }

    private class ClientConfigResponse implements IFSResponse<DicClientModel> {
        @Override
        public void onSuccess(final DicClientModel dicClientModel) {
            // Parsing runs on a new thread, so the fields are filled some time after onSuccess has
            // returned.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != dicClientModel.getValue() && !dicClientModel.getValue().isEmpty()) {
                        List<DicClientModel.ValueEntity> value = dicClientModel.getValue();
                        int size = value.size();
                        // Entries are handled in list order, so when a name appears twice the
                        // later entry's conf overwrites the earlier one.
                        for (int i = 0; i < size; i++) {
                            DicClientModel.ValueEntity valueEntity = value.get(i);
                            String cFuncName = valueEntity.getCfuncName();
                            String conf = valueEntity.getConf();
                            // jqActivityUrl is the only entry that posts an event: a
                            // JQActivityEvent carrying the parsed object, sent from the worker
                            // thread.
                            if (cFuncName.equals("jqActivityUrl")) {
                                mJqActivityUrl = JSON.parseObject(conf, JqActivityUrl.class);
                                JQActivityEvent event = new JQActivityEvent();
                                event.setJqActivityUrl(mJqActivityUrl);
                                EventBus.getDefault().post(event);
                            } else if (cFuncName.equals("showMsg")) {
                                mShowMsg = JSON.parseObject(conf, ShowMsg.class);
                            } else if (cFuncName.endsWith("Activity")) {
                                synchronized (mActRules) {
                                    mActRules.put(cFuncName, conf);
                                }
                            } else if (cFuncName.equals("showGongXin")) {
                                mShowGongXin = JSON.parseObject(conf, ShowGongXin.class);
                            } else if (cFuncName.equals("pageShuiyin")) {
                                // pageShuiyin, canEditIdCardInfo and hltTransferMarket are stored
                                // as raw strings rather than parsed.
                                mPageShuiyin = conf;
                            } else if (cFuncName.equals("Cloudentify")) {
                                mCloudentify = JSON.parseObject(conf, Cloudentify.class);
                            } else if (cFuncName.equals("electronicProtocol")) {
                                mElectronicProtocol = JSON.parseObject(conf, ElectronicProtocol.class);
                            } else if (cFuncName.equals("RedPackage")) {
                                mRedPackage = JSON.parseObject(conf, RedPackage.class);
                            } else if (cFuncName.equals("haltTransferUpfile")) {
                                mHaltTransferUpfile = JSON.parseObject(conf, HaltTransferUpfile.class);
                            } else if (cFuncName.equals("canEditIdCardInfo")) {
                                mCanEditCardInfo = conf;
                            } else if (cFuncName.equals("hltTransferMarket")) {
                                mHltTransferMarket = conf;
                            }
                        }
                    }
                }
            }).start();
        }

        @Override
        public void onException(DicClientModel dicLoginModel) {
            // Only logs the code and message; previously parsed config stays in place, as it also
            // does on network and server errors.
            Logger.e(TAG, "onException," + "(code:" + dicLoginModel.getCode()
                    + ", message:" + dicLoginModel.getMsg());
        }

        @Override
        public void onNetWorkError() {

        }

        @Override
        public void onServerError() {

        }
    }

    /**
     * Keeps the part after the last slash and appends it to the image download directory with no
     * separator added. For example, "img/banner/a.gif" gives APP_DOWNLOADS_IMAGE_PARENT_PATH +
     * "a.gif". A name with no slash is used whole, since lastIndexOf returns -1 and the substring
     * starts at 0.
     */
    public static final String getLocalFilePath(String name) {
        String fileName = name.substring(name.lastIndexOf("/") + 1, name.length());
        return Constant.APP_DOWNLOADS_IMAGE_PARENT_PATH + fileName;
    }

    public ShowMsg getShowMsg() {
        return mShowMsg;
    }

    public JqActivityUrl getJqActivityUrl() {
        return mJqActivityUrl;
    }

    /**
     * This getter and the next two return null until a showMsg entry has been parsed.
     */
    public String getTransferStopCard() {
        if (mShowMsg != null) {
            return mShowMsg.getTransferStopCard();
        }
        return null;
    }

    public String getTransfer() {
        if (mShowMsg != null) {
            return mShowMsg.getTransfer();
        }
        return null;
    }

    public String getOpenCard() {
        if (mShowMsg != null) {
            return mShowMsg.getOpenCard();
        }
        return null;
    }

    /**
     * Appends Activity when it is missing, so "red" and "redActivity" look up the same rule; an
     * absent key yields null from the map, not the empty string the variable starts with.
     */
    public String getActivityRule(String key) {
        if (!key.endsWith("Activity")) {
            key = key + "Activity";
        }
        String value = "";
        if (null != mActRules) {
            synchronized (mActRules) {
                value = mActRules.get(key);
            }
        }
        return value;
    }

    public boolean isCloudentifyTest() {
        // True only when a Cloudentify entry was parsed and its isTest text is exactly "true".
        return mCloudentify != null && mCloudentify.getIsTest().equals("true");
    }

    public String getElectronicProtocolUrl() {
        if (null != mElectronicProtocol) {
            return mElectronicProtocol.getUrl();
        }
        return "";
    }

    public boolean isShowRedPackage() {
        if (null != mRedPackage) {
            return mRedPackage.isShow();
        }
        return false;
    }

    public String getRedPackageName() {
        if (null != mRedPackage) {
            return mRedPackage.getName();
        }
        return "";
    }

    public boolean canEditIdCardInfo() {
        // Only the exact string "1" counts, and null before config arrives gives false;
        // isHltTransferMarket follows the same rule.
        return "1".equals(mCanEditCardInfo);
    }

    public HaltTransferUpfile getHaltTransferUpfile() {
        return mHaltTransferUpfile;
    }

    public ShowGongXin getShowGongXin() {

        return mShowGongXin;
    }

    public String getPageShuiyin() {
        return mPageShuiyin;
    }

    public boolean isHltTransferMarket() {
        return "1".equals(mHltTransferMarket);
    }

    /**
     * Resets only the show-message, the jq activity URL and the activity rules; every other parsed
     * setting keeps its value until a later reply replaces it.
     */
    public void clear() {
        mShowMsg = null;
        mJqActivityUrl = null;
        synchronized (mActRules) {
            mActRules.clear();
        }
    }
}
