/*
 * Wraps HttpConnect with an optional loading dialog, forwarding of results and error toasts.
 * request shows the dialog, cancels any connection still running and starts a new one with this
 * object as its listener. onHttpResult first passes the result to the caller's listener, then
 * closes the dialog and shows a toast on failure. The setters take effect on the next request or
 * result.
 */
package com.cyrorel.net.http;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.cyrorel.utils.DialogUtil;
import com.cyrorel.utils.ResUtil;

/**
 * 一个简便使用的http类，支持默认dialog，无需自己处理结果
 */
public class HttpApp implements OnHttpResultListener {
    private Context context;
    private HttpConnect httpConnect;
    private boolean isDialogUseful = true;
    private boolean isAutoDismiss = true;
    private boolean isShowErrorToast = true;
    private Dialog dialog;
    private OnHttpResultListener onHttpResultListener;
    public HttpApp(Context context) {
        this.context = context;
    }

    public void setOnHttpResultListener(OnHttpResultListener onHttpResultListener){
        this.onHttpResultListener = onHttpResultListener;
    }

    public void setDialogUseful(boolean isDialogUseful) {
        this.isDialogUseful = isDialogUseful;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setDialogAutoDismiss(boolean isAutoDismiss) {
        this.isAutoDismiss = isAutoDismiss;
    }

    public void dialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setShowErrorToast(boolean isShowErrorToast) {
        this.isShowErrorToast = isShowErrorToast;
    }

    /**
     * 发起HTTP请求
     */
    public void request(HttpSession httpSession) {
        if (isDialogUseful){
            if (dialog==null){
                // When a dialog is wanted and none was given, a default loading dialog is created;
                // the field keeps it, so later requests reuse it.
                dialog = DialogUtil.createLoadDialog(context);
            }
        }else {
            // Turning the dialog off also drops any dialog passed to setDialog.
            dialog = null;
        }
        if (dialog!=null){
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Reads the field at the moment of cancelling, so backing out of the dialog
                    // stops whichever connection is current.
                    httpConnect.cancel();
                }
            });
            dialog.show();
        }
        // Only one connection runs per HttpApp: a request still in flight is cancelled before the
        // new one replaces it.
        if (httpConnect != null) {
            httpConnect.cancel();
        }
        httpConnect = new HttpConnect();
        httpConnect.setOnHttpResultListener(this);
        httpConnect.request(httpSession);
    }

    @Override
    public void onHttpResult(HttpResult httpResult) {
        if (onHttpResultListener != null){
            onHttpResultListener.onHttpResult(httpResult);
        }
        if (isAutoDismiss) {
            dialogDismiss();
        }
        // A failure always closes the dialog, even with auto-dismiss off; in that mode a success
        // leaves the dialog for the caller to close through dialogDismiss.
        if (!httpResult.isSuccess()) {
            dialogDismiss();
            if (isShowErrorToast){
                String errorMsg = getErrorMsg(httpResult);
                // A null message, returned for error kinds that getErrorMsg does not map, means no
                // toast is shown.
                if (errorMsg != null) {
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Maps each error kind to a string resource and falls back to fixed text when the lookup
     * throws. RESPONSE_ERROR appends the first element of the result's extra array, and any
     * unlisted kind returns null.
     */
    public static String getErrorMsg(HttpResult httpResult){
        String errorMsg = null;

        switch (httpResult.getHttpError()) {
            case CONNECT_FAILED:
                try {
                    errorMsg = ResUtil.getString("cyrorel_http_connect_error");
                }catch (Exception e){
                    errorMsg = "无法连接服务器";
                }
                break;
            case CONNECT_TIME_OUT:
                try {
                    errorMsg = ResUtil.getString("cyrorel_http_connect_time_out_error");
                }catch (Exception e){
                    errorMsg = "连接服务器超时";
                }
                break;
            case RESPONSE_ERROR:
                try {
                    errorMsg = ResUtil.getString("cyrorel_http_response_error");
                    errorMsg += httpResult.getExtra()[0];
                }catch (Exception e){
                    errorMsg = "服务器返回：" + httpResult.getExtra()[0];
                }
                break;
            case ERROR:
                try {
                    errorMsg = ResUtil.getString("cyrorel_http_error");
                }catch (Exception e){
                    errorMsg = "错误";
                }
                break;
            case OUT_OF_MEMORY:
                try {
                    errorMsg = ResUtil.getString("cyrorel_http_out_of_memory");
                }catch (Exception e){
                    errorMsg = "内存不足";
                }
                break;
            default:
                break;
        }
        return errorMsg;
    }
}
