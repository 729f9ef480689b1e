/*
 * Connects a WebView page with native code: the page asks for the scanned ID card photos to be
 * uploaded, and results go back by running JavaScript in the same WebView. uploadOCRPhoto checks
 * the requested number against the card held in InMemoryStore. It builds a multipart parameter
 * list from the page's JSON parameters plus the front and back bitmaps, and sends it through
 * FSRequestHelper. The callbacks call OnOCRIDPhotoUpload with the response code through
 * evaluateJavascript. InMemoryStore is cleared only after success, so the photos stay in the store
 * after any failure.
 */
package com.snail.DoSimCard.refactor.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.RecoverUploadIdCardPicModel;
import com.snail.DoSimCard.net.FSRequestHelper;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.net.ParameterEntity;
import com.snail.DoSimCard.utils.BitmapUtils;
import com.snail.DoSimCard.utils.ToastUtils;
import com.snail.DoSimCard.v2.readidcard.ocr.model.InMemoryStore;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * WebView 中 JS 的桥接类
 */

public class JSBridge {
    private static final String TAG = "JSBridge";
    /**
     * The same tag is attached to every upload made by this bridge.
     */
    private final String requestCancelTag = "JSBridgeRequestCancelTag";
    private WebView mWebview;
    private Activity mActivity;


    public JSBridge(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebview = webView;
    }

    /**
     * 上传扫描到的身份证正反面照片，成功后调用webview中的js
     *
     * @param idCard    身份证号
     * @param url       接口地址
     * @param apiParams 接口参数
     */
    public void uploadOCRPhoto(String idCard, String url, String apiParams) {
        Log.d(TAG, String.format("idcard %s apiUrl %s apiParams %s", idCard, url, apiParams));
        // The stored front-side number is the OCR result; it must equal the number the page sends.
        String scanIdCard = InMemoryStore.getInstance().getIDCardInfo().frontNum;

        //需要上传的身份证号 不是扫描到的身份证号
        if (!scanIdCard.equals(idCard)) {
            Log.e(TAG, "需要上传的身份证号和扫描到的结果不一致,忽略身份证上传");
            // Returning here sends nothing back to the page, so JS gets no OnOCRIDPhotoUpload call
            // for a mismatched number.
            return;
        }

        // 这里文件参数
        Class<RecoverUploadIdCardPicModel> clazz = RecoverUploadIdCardPicModel.class;
        // Parameters are built before the request is issued, so the bitmaps are read from
        // InMemoryStore at this moment.
        List<ParameterEntity> list = buildORCUploadImageRequestParams(apiParams);
        FSRequestHelper.newUploadRequest(
                url,
                requestCancelTag,
                clazz,
                new IFSResponse<RecoverUploadIdCardPicModel>() {
                    // An error result hands its code to JS; a network or server error shows the
                    // app's usual toast.
                    @Override
                    public void onException(RecoverUploadIdCardPicModel entry) {
                        Log.d(TAG, "onException");
                        evaluateJavascript("javascript:OnOCRIDPhotoUpload(\"" + entry.getCode() + "\")");
                    }

                    @Override
                    public void onSuccess(RecoverUploadIdCardPicModel entity) {

                        // The code is wrapped in double quotes so JS receives it as a string
                        // argument; for example, code 0 becomes OnOCRIDPhotoUpload("0").
                        String code = "\"" + entity.getCode() + "\"";

                        evaluateJavascript("javascript:OnOCRIDPhotoUpload(" + code + ")");

                        //清空
                        InMemoryStore.getInstance().clear();
                    }

                    // Network and server failures never call into JS, so the page receives no
                    // OnOCRIDPhotoUpload call in these two cases.
                    @Override
                    public void onNetWorkError() {
                        Log.d(TAG, "onException");
                        ToastUtils.showLong(R.string.network_not_available);
                    }

                    @Override
                    public void onServerError() {
                        Log.d(TAG, "onException");
                        ToastUtils.showLong(R.string.server_error);
                    }
                },
                list,
                null,
                false,
                null
        );
    }


    /**
     * @param jscode android之间调用 js 代码
     *               需要在主线程里面执行
     */
    @SuppressLint("NewApi")
    public void evaluateJavascript(String jscode) {
        // A null WebView makes the call do nothing.
        if (mWebview != null) {
            // From KITKAT on, evaluateJavascript runs the code with a null callback, so any result
            // is ignored; older versions fall back to loading the javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebview.evaluateJavascript(jscode, null);
            } else {
                mWebview.loadUrl(jscode);
            }
        }
    }


    /**
     * 构建上传图片及文件的参数列表
     *
     * @param srcParamsJson
     * @return
     */
    private List<ParameterEntity> buildORCUploadImageRequestParams(String srcParamsJson) {
        // Flattens the top-level JSON object into text parameters and then appends the two photo
        // streams, front before back. The part names id_card_front_pic and id_card_back_pic and
        // the type "stream/jpeg" are fixed here.
        List<ParameterEntity> list = new ArrayList<>();

        //账号密码等参数
        JSONObject object = JSONObject.parseObject(srcParamsJson);
        Set<Map.Entry<String, Object>> entrySet = object.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            // Each value is sent as its string form, so numbers and booleans are accepted too.
            list.add(new ParameterEntity(entry.getKey(), object.getString(entry.getKey())));
        }

        //正面 反面
        Bitmap frontPic = InMemoryStore.getInstance().getFrontPic();
        Bitmap backPic = InMemoryStore.getInstance().getBackPic();
        InputStream is1 = BitmapUtils.bitmapToInputStream(frontPic);
        InputStream is2 = BitmapUtils.bitmapToInputStream(backPic);
        list.add(new ParameterEntity("id_card_front_pic", "stream/jpeg", is1));
        list.add(new ParameterEntity("id_card_back_pic", "stream/jpeg", is2));

        return list;
    }
}
