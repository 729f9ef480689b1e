/*
 * Bridges page script to native features. The @JavascriptInterface methods are called by the page
 * through the name the host gives this object. They read device data or start native screens: ID
 * card readers, OCR, photo upload, SIM writing, code scanning and payment. Results go back to the
 * page as "javascript:OnXxx(...)" strings handed to JSApiCallback.onJsExecuted, which the host
 * evaluates. Screens report either through EventBus events, which the constructor subscribes to
 * and cleanUp releases, or through activity results routed via handleActivityResult. Every
 * argument placed in those strings is first turned into a quoted string literal by jsString.
 */
package com.snail.DoSimCard.ui.activity.cordova;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.RecoverUploadIdCardPicModel;
import com.snail.DoSimCard.event.IdCardInfoEvent;
import com.snail.DoSimCard.event.WriteSimStatusEvent;
import com.snail.DoSimCard.manager.BalanceManager;
import com.snail.DoSimCard.manager.LocationManager;
import com.snail.DoSimCard.net.FSRequestHelper;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.net.ParameterEntity;
import com.snail.DoSimCard.ui.activity.devicemvp.IDDeviceProgress;
import com.snail.DoSimCard.ui.activity.devicemvp.view.writesim.WriteSimActivity;
import com.snail.DoSimCard.utils.BitmapUtils;
import com.snail.DoSimCard.utils.CityCzCache;
import com.snail.DoSimCard.utils.ClipboardUtils;
import com.snail.DoSimCard.utils.DeviceUtils;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.ToastUtils;
import com.snail.DoSimCard.utils.Utils;
import com.snail.DoSimCard.v2.liveness.FaceIDWorker;
import com.snail.DoSimCard.v2.liveness.FaceIdWorkEvent;
import com.snail.DoSimCard.v2.readidcard.event.AllCardInfoEvent;
import com.snail.DoSimCard.v2.readidcard.guangzhouyishoubao.ReadIDCardByGuangZhouYiShowBaoByBluetoothActivity;
import com.snail.DoSimCard.v2.readidcard.nanjingyishu.ReadIDCardByNanJingYiShuByBluetoothActivity;
import com.snail.DoSimCard.v2.readidcard.ocr.OCRScanIDCardActivityV2;
import com.snail.DoSimCard.v2.readidcard.ocr.model.InMemoryStore;
import com.snail.DoSimCard.v2.readidcard.shandongshensi.ReadIDCardByShanDongShenSiByBluetoothActivity;
import com.snail.DoSimCard.v2.readidcard.wuhanjinglun.ReadIDCardByWuHanJingLunByBluetoothActivity;
import com.snail.DoSimCard.v2.upload.UploadPhotoActivityV2;
import com.snail.DoSimCard.v2.upload.event.UploadFileEvent;
import com.snail.DoSimCard.v2.util.ResourceUtil;
import com.cyrorel.cashier.BillingService;
import com.cyrorel.cashier.callback.PaymentCallback;
import com.cyrorel.cashier.data.PaymentParams;
import com.tortetro.fastdev.util.LogUtils;
import com.rennetro.android.hybrid.WebViewFragment;
import com.zbar.lib.CameraIntentActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MianJiaJSApi implements WebViewFragment.Callback {

    /**
     * Receives a complete script string; the implementer is expected to run it in the page.
     */
    public interface JSApiCallback {
        void onJsExecuted(String jsMethod);
    }

    private static final String TAG = "MianJiaJsCallback";

    /**
     * Taken once from fragment.getActivity() in the constructor, so the fragment must be attached
     * when this object is built.
     */
    private Activity activity;
    private Fragment fragment;
    private JSApiCallback callback;

    public MianJiaJSApi(JSApiCallback callback, Fragment fragment) {
        this.callback = callback;
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        // EventBus keeps this object registered until cleanUp is called; the @Subscribe methods
        // below only fire while registered.
        EventBus.getDefault().register(this);
    }

    /**
     * Compared against Integer.parseInt(type) in IDCardRead. Only values 0 to 4 have a case there;
     * any other value reaches default and does nothing.
     */
    private static final int PHOTO = 0;
    private static final int JINLUN = 1;
    private static final int YISHU = 2;
    private static final int SHENSI = 3;
    private static final int YISHOUBAO = 4;
    private static final int MANUAL = 5;
    private static final int JIEDE = 6;
    private static final int NFC = 7;
    private static final int STK = 10;

    @JavascriptInterface
    public void phoneName() {
        String phoneModel = DeviceUtils.getModel();
        // A model such as Pixel 7 reaches the page as OnPhoneName("Pixel 7").
        callback.onJsExecuted("javascript:OnPhoneName(" + jsString(phoneModel) + ")");
    }

    /**
     * 通过经纬度获得城市的编号
     */
    @JavascriptInterface
    public void getCity() {
        BDLocation location = LocationManager.getInstance().getLocation();
        // Default reply used when no location is known, or when the cache lacks either code.
        String jsMethod = "javascript:OnGetCity(0,0)";
        if (null != location) {
            String[] provinceCityCode = CityCzCache.getInstance().getProvinceCityCode(
                    location.getProvince(), location.getCity());
            // Both province and city codes must be non-empty to replace the default reply.
            if (provinceCityCode != null && !TextUtils.isEmpty(provinceCityCode[0]) && !TextUtils.isEmpty(provinceCityCode[1])) {
                jsMethod = "OnGetCity(" + jsString(provinceCityCode[0]) + "," + jsString(provinceCityCode[1]) + ")";
            }
        }
        callback.onJsExecuted(jsMethod);
    }

    /**
     * 身份证识别
     */
    @JavascriptInterface
    public void IDCardRead(String type) {
        // Uses an empty title and the id_card_identification string as subtitle.
        IDCardRead(type, "", ResourceUtil.getString(R.string.id_card_identification));
    }

    /**
     * @param type 0：拍照识别 1：武汉金伦 2：南京亿数 3：山东神思 4：广州易手宝，其他值不处理
     */
    @JavascriptInterface
    public void IDCardRead(String type, String title, String subTitle) {
        String format = String.format("deviceId %s, cardType %s, title %s", type, title, subTitle);
        LogUtils.d(format);
        // type must be a decimal integer string, or parseInt throws NumberFormatException. Read
        // results come back later through onAllCardInfoEvent or onIdCardInfoEvent, not through
        // this call.
        switch (Integer.parseInt(type)) {
            case PHOTO:
                activity.startActivity(OCRScanIDCardActivityV2.newIntent(activity));
                break;
            case JINLUN:
                // The Bluetooth reader screens receive subTitle before title, in that argument
                // order.
                activity.startActivity(ReadIDCardByWuHanJingLunByBluetoothActivity.newIntent(activity, subTitle, title));
                break;
            case YISHU:
                activity.startActivity(ReadIDCardByNanJingYiShuByBluetoothActivity.newIntent(activity, subTitle, title));
                break;
            case SHENSI:
                activity.startActivity(ReadIDCardByShanDongShenSiByBluetoothActivity.newIntent(activity, subTitle, title));
                break;
            case YISHOUBAO:
                activity.startActivity(ReadIDCardByGuangZhouYiShowBaoByBluetoothActivity.newIntent(activity, subTitle, title));
                break;
            default:
                break;
        }
    }

    //idcard 身份证号
    //apiUrl is ORC upload url
    @JavascriptInterface
    public void uploadOCRPhoto(String idcard, String apiUrl, String apiParams) {
        Log.d(TAG, String.format("idcard %s apiUrl %s apiParams %s", idcard, apiUrl, apiParams));

        // Only uploads when the ID number from the page equals the number read by the OCR scan
        // stored in InMemoryStore. On a mismatch the page gets no callback at all.
        if (!InMemoryStore.getInstance().getIDCardInfo().frontNum.equals(idcard)) {
            Log.e(TAG, "需要上传的身份证号和扫描到的结果不一致,忽略身份证上传");
            return;
        }

        //上传身份证照片
        FSRequestHelper.newUploadRequest(apiUrl, "upload", RecoverUploadIdCardPicModel.class, new IFSResponse<RecoverUploadIdCardPicModel>() {

            @Override
            public void onSuccess(RecoverUploadIdCardPicModel response) {
                String code = jsString(response.getCode());
                String jsCallback = "javascript:OnOCRIDPhotoUpload(" + code + ")";
                callback.onJsExecuted(jsCallback);
                // Clears the stored scan and pictures only after a successful upload. The error
                // paths below leave them in place, so a retry can use them.
                InMemoryStore.getInstance().clear();
            }

            @Override
            public void onServerError() {
                // Server and network errors only show a toast; the page receives no
                // OnOCRIDPhotoUpload call in these two cases.
                Log.d(TAG, "onException");
                ToastUtils.showLong(R.string.server_error);
            }

            @Override
            public void onNetWorkError() {
                Log.d(TAG, "onException");
                ToastUtils.showLong(R.string.network_not_available);
            }

            @Override
            public void onException(RecoverUploadIdCardPicModel exceptionAction) {
                Log.d(TAG, "onException");
                // A response the server marks as exceptional still reports its code to the page,
                // the same way success does.
                callback.onJsExecuted("javascript:OnOCRIDPhotoUpload(" + jsString(exceptionAction.getCode()) + ")");
            }

        }, buildORCUploadImageRequestParams(apiParams), null, false, null);
    }

    @JavascriptInterface
    public void newFaceRecognition(String idcard, String name, String sessionId, String accessToken, String sign, String extra) {
        // The worker is kept in a field so handleActivityResult can pass it the results of screens
        // it starts. A second call replaces any worker still in progress.
        faceIDWorker = new FaceIDWorker(fragment, accessToken, name, idcard, sign, extra, sessionId);

        faceIDWorker.startLivenessCheck();

    }

    private FaceIDWorker faceIDWorker;

    @JavascriptInterface
    public void getLocation(String requestId) {
        BDLocation location = LocationManager.getInstance().getLocation();
        // Without a known location the page gets no reply. requestId is echoed back so the page
        // can match replies to requests.
        if (null != location) {
            String lat = String.valueOf(location.getLatitude());
            String lon = String.valueOf(location.getLongitude());
            String jsMethod = "javascript:OnGetLocation(" + jsString(requestId) + "," + jsString(lat) + "," + jsString(lon) + ")";
            callback.onJsExecuted(jsMethod);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFaceRecognitionEvent(FaceIdWorkEvent event) {
        // The liveness check is finished, so activity results are no longer offered to the worker.
        faceIDWorker = null;


        String chkFactory = event.chkFactory;
        // The three optional fields fall back to "" because jsString would otherwise send the text
        // "null". The first three fields are not normalised this way.
        if (chkFactory == null) chkFactory = "";

        String faceImageType = event.faceImageType;
        if (faceImageType == null) faceImageType = "";

        String megLiveDelta = event.megLiveDelta;
        if (megLiveDelta == null) megLiveDelta = "";

        StringBuilder sb = new StringBuilder();
        // The page receives six quoted strings in this fixed order: result, photo, used time,
        // chkFactory, faceImageType, megLiveDelta.
        String arg = sb
                .append(jsString(event.result)).append(",")
                .append(jsString(event.checkLivenessPhoto)).append(",")
                .append(jsString(event.checkLivenessUsedTime)).append(",")
                .append(jsString(chkFactory)).append(",")
                .append(jsString(faceImageType)).append(",")
                .append(jsString(megLiveDelta))
                .toString();
        String jsCallback = "javascript:OnFaceRecognition(" + arg + ")";
        callback.onJsExecuted(jsCallback);
    }

    /**
     * Turns each top-level key of the JSON text into a plain parameter, with its value read as a
     * string; for example {"a":1,"b":"x"} gives a=1 and b=x. The two stored ID pictures follow as
     * JPEG streams named id_card_front_pic and id_card_back_pic.
     */
    private List<ParameterEntity> buildORCUploadImageRequestParams(String params) {
        List<ParameterEntity> paramEntities = new ArrayList<ParameterEntity>();
        JSONObject jsonObject = JSON.parseObject(params);
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            ParameterEntity e = new ParameterEntity(entry.getKey(), jsonObject.getString(entry.getKey()));
            paramEntities.add(e);
        }
        Bitmap front = InMemoryStore.getInstance().getFrontPic();
        Bitmap back = InMemoryStore.getInstance().getBackPic();
        ParameterEntity p1 = new ParameterEntity("id_card_front_pic", "stream/jpeg", BitmapUtils.bitmapToInputStream(front));
        ParameterEntity p2 = new ParameterEntity("id_card_back_pic", "stream/jpeg", BitmapUtils.bitmapToInputStream(back));
        paramEntities.add(p1);
        paramEntities.add(p2);

        return paramEntities;
    }

    /**
     * @param name       姓名
     * @param idcard     身份证号
     * @param address    地址
     * @param issure     签发机关
     * @param validDate  有效期
     * @param cardFackId 相片id
     */
    @JavascriptInterface
    public void uploadIDPhoto(String name, String idcard, String address, String issure, String validDate, String cardFackId) {
        // The upload result comes back later as an UploadFileEvent, handled in onUploadFileOver.
        Intent intent = UploadPhotoActivityV2.newIntent(activity, name, idcard, address, issure, validDate, cardFackId);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void faceOcrDevice() {
        activity.startActivity(OCRScanIDCardActivityV2.newIntent(activity));
    }

    @JavascriptInterface
    public void SimIccidRead(String orderId, String phone, String supportsDevice) {
        // A list such as "a,b" becomes ["a","b"] for the write screen. The write result returns
        // through WriteSimStatusEvent.
        String[] devices = supportsDevice.split(",");
        ArrayList<String> deviceList = new ArrayList<String>();
        deviceList.addAll(Arrays.asList(devices));
        startWriteSimActivity(WriteSimActivity.class, phone, orderId, deviceList);
    }

    @JavascriptInterface
    public void simCardScan() {
        // Started from the fragment with CODE_SIM_CARD_SCAN as request code, which
        // handleSimCardScan matches when the result arrives.
        Intent intent = CameraIntentActivity.newIntent(activity, CODE_SIM_CARD_SCAN, 1);
        fragment.startActivityForResult(intent, CODE_SIM_CARD_SCAN);
    }

    @JavascriptInterface
    public void strcopy(String msg) {
        ClipboardUtils.copy(msg, activity);
    }

    @JavascriptInterface
    public void pageFinish() {
        activity.finish();
    }

    @JavascriptInterface
    public void goNextUrl(String msg) {
        PaymentCallback payment = new PaymentCallback() {
            @Override
            public void onPaymentCallback(int resultCode, String resultMessage) {
                Log.d("@CyroRel.", "payment-resultCode:" + resultCode);
                Log.d("@CyroRel.", "payment-resultMessage:" + resultMessage);
                // The payment result code is only logged; whatever the outcome, the cash balance
                // is queried again.
                BalanceManager.getInstance().queryBalanceCash();
            }
        };
        PaymentParams paymentParams = parseUrl(msg);
        BillingService.startPay(activity, paymentParams, payment);
    }

    private PaymentParams parseUrl(String msg) {
        // Keeps only the part after the first '?'; "pay?a=1&b=2" gives "a=1&b=2". With no '?',
        // indexOf returns -1, so the whole string is used.
        String urlString = msg.substring(msg.indexOf("?") + 1, msg.length());
        Logger.i(TAG, urlString);
        try {
            // Returns null if reflection cannot create or fill PaymentParams; that null is passed
            // on to BillingService.startPay.
            return Utils.parseToObject(urlString, PaymentParams.class);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void startWriteSimActivity(Class target, String phone, String orderId, ArrayList<String> deviceList) {
        Intent intent = new Intent(activity, target);
        intent.putExtra("phone", phone);
        intent.putExtra("order_id", orderId);
        intent.putStringArrayListExtra("support_devices_for_write", deviceList);
        // The write screen starts at the EmptyCard stage. The other extras use keys the target
        // screen reads: phone, order_id and support_devices_for_write.
        intent.putExtra("device_progress", IDDeviceProgress.EmptyCard);
        activity.startActivity(intent);
    }

    /**
     * With no thread mode given, EventBus runs this on the thread that posted the event.
     */
    @Subscribe
    public void onAllCardInfoEvent(AllCardInfoEvent event) {
        String custName = event.getName();
        String custId = event.getCardNo();
        String addr = event.getAddr();
        String verify = event.getDeviceVerify();
        String salt = event.getSalt();
        String device = event.getDevice();
        int cardType = event.getCardType();
        String gender = event.getGender();
        String birthday = event.getBirth();
        String passportNo = event.getPassportNo();
        int certVersion = event.getIssuranceTimes();

        StringBuilder sb = new StringBuilder();
        // Eleven arguments are sent. The integer fields cardType and certVersion are also quoted,
        // so card type 1 arrives as "1".
        sb.append("javascript:").append("OnIDCardRead").append("(")
                .append(jsString(custName) + "," + jsString(custId) + "," + jsString(addr) + "," + jsString(verify) + "," + jsString(salt) + "," + jsString(device) + "," + jsString(cardType) + "," + jsString(gender) + "," + jsString(birthday) + "," + jsString(passportNo) + "," + jsString(certVersion))
                .append(")");
        String jsCallback = sb.toString();
        callback.onJsExecuted(jsCallback);
    }

    @Subscribe
    public void onIdCardInfoEvent(IdCardInfoEvent event) {
        String custName = event.getCustName();
        String custId = event.getCustId();
        String addr = event.getAddr();
        String verify = event.getDeviceVerify();
        String salt = event.getSalt();
        String device = event.getReadType();

        StringBuilder sb = new StringBuilder();
        // Calls the same page function as onAllCardInfoEvent but with only the first six
        // arguments, so the page must accept both lengths.
        sb.append("javascript:").append("OnIDCardRead").append("(")
                .append(jsString(custName) + "," + jsString(custId) + "," + jsString(addr) + "," + jsString(verify) + "," + jsString(salt) + "," + jsString(device))
                .append(")");
        String jsCallback = sb.toString();
        callback.onJsExecuted(jsCallback);
    }

    @Subscribe
    public void onWriteSimStatusEvent(WriteSimStatusEvent event) {
        String jsMethod = "javascript:OnSimIccidRead(" + jsString(event.status) + "," + jsString(event.id) + "," + jsString(event.phone) + ")";
        callback.onJsExecuted(jsMethod);
    }

    @Subscribe
    public void onUploadFileOver(UploadFileEvent event) {
        String query = event.serverParams;
        try {
            // URL-encoding keeps quotes and other special characters in serverParams from breaking
            // the single-quoted literal below. If encoding fails, the raw value is used.
            query = URLEncoder.encode(event.serverParams, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        callback.onJsExecuted(String.format("javascript:OnIDPhotoUpload('%d','%s')", event.code, query));
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The face worker gets the first chance at every result. A worker that claims request code
        // 152 would take the scan result before handleSimCardScan sees it.
        if (faceIDWorker != null) {
            if (faceIDWorker.handleActivityResult(requestCode, resultCode, data)) return;
        }
        if (handleSimCardScan(requestCode, resultCode, data)) return;

    }

    /**
     * Request code shared by simCardScan and handleSimCardScan.
     */
    private static final int CODE_SIM_CARD_SCAN = 152;

    /**
     * 处理 simCardScan 打开扫描页面后返回的结果
     */
    private boolean handleSimCardScan(int requestCode, int resultCode, Intent data) {
        // Any result with this request code is consumed and returns true, even when it was
        // cancelled or carried no text. Only a non-empty "result" extra on RESULT_OK reaches the
        // page.
        if (requestCode != CODE_SIM_CARD_SCAN) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result");
            if (!TextUtils.isEmpty(result)) {
                String jsMethod = "javascript:OnsimCardScan(" + jsString(result) + ")";
                callback.onJsExecuted(jsMethod);
            }

        }
        return true;
    }

    /**
     * Must be called when the host is done with this object so EventBus drops its reference;
     * NewH5ContainerFragment does this in onDestroy.
     */
    public void cleanUp() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Produces a JSON string literal with quotes and escapes, which is safe to splice into a
     * script call. For example, 5 becomes "5", and null becomes "null" as text.
     */
    private static String jsString(Object value) {
        return JSON.toJSONString(String.valueOf(value));
    }
}
