/*
 * Runs the cashier's network steps (SSO login, account id lookup, Yibao bank list, order, card
 * binding with SMS check, mobile content query and mobile order creation) through one shared
 * HttpApp whose result callback is this object. Each public method builds a session, keeps it in a
 * field, sets the HttpApp's dialog and error-toast flags, and sends it. onHttpResult then finds
 * out which request finished by comparing the returned session with those fields. Results are
 * written into the DataCache singleton and passed to the caller's SSOLoginListener or
 * PageFinishListener. Listener and loading-dialog fields are overwritten by each call, so
 * overlapping flows share whichever ones were set last.
 */
package com.cyrorel.cashier;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.cyrorel.cashier.data.BankParams;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.ReChargeParams;
import com.cyrorel.cashier.net.base.BillingSecurity;
import com.cyrorel.cashier.net.session.CreateMobileOrderSession;
import com.cyrorel.cashier.net.session.GetAidSession;
import com.cyrorel.cashier.net.session.QueryMobileContentSession;
import com.cyrorel.cashier.net.session.SSOLoginSession;
import com.cyrorel.cashier.net.session.YibaoBankBindSMSSession;
import com.cyrorel.cashier.net.session.YibaoBankBindSession;
import com.cyrorel.cashier.net.session.YibaoBankBindValidateSession;
import com.cyrorel.cashier.net.session.YibaoBankListSession;
import com.cyrorel.cashier.net.session.YibaoBankOrderSession;
import com.cyrorel.cashier.utils.DialogManage;
import com.cyrorel.cashier.utils.T;
import com.cyrorel.net.http.HttpApp;
import com.cyrorel.net.http.HttpResult;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.OnHttpResultListener;
import com.cyrorel.utils.LogUtil;
import com.cyrorel.utils.ResUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BillingLogic implements OnHttpResultListener {
  private static final String CURRENT_PAGE_NAME = "BillingLogic";

  private Context context;
  private HttpApp httpApp;

  private SSOLoginListener ssoLoginListener;
  private SSOLoginSession ssoSession;
  private HttpSession getAidSession;
  private Dialog loadingDialog;
  private Dialog ssoLoginDialog;
  private HttpSession createMobileOrderSession;
  private HttpSession queryMobileContentSession;
  private PageFinishListener pageFinishListener;
  private HttpSession getBankListSession;
  private HttpSession yibaoCreateOrderSession;
  private HttpSession yibaoBindSession;
  private HttpSession yibaoBindSendSession;
  private HttpSession yibaoBindValidateSession;

  private ReChargeParams reChargeParams;

  /**
   * A single HttpApp is created here with this object as its listener, so every request sent below
   * reports back through onHttpResult.
   */
  public BillingLogic(Context context) {
    this.context = context;
    httpApp = new HttpApp(getContext());
    httpApp.setOnHttpResultListener(this);
  }

  private Context getContext() {
    return context;
  }

  /**
   * Keeps the loading dialog and listener for the SSO result, then shows the login dialog. The
   * request is only sent when OK is pressed with a non-empty account and password; otherwise a
   * toast is shown and the dialog stays open.
   */
  public void ssoLoginDialogShow(Context context, Dialog loadingDialog, SSOLoginListener listener) {
    this.loadingDialog = loadingDialog;
    this.ssoLoginListener = listener;
    ssoLoginDialog = DialogManage.getInstance().ssoLoginDialog(context, new DialogManage.ButtonClickListener3() {
      @Override
      public void onOKBtnClick(EditText et_account, EditText et_password, Button btn_yes) {
        String GameUserName = et_account.getText().toString().trim();
        String GamePassword = et_password.getText().toString().trim();
        if (GameUserName.isEmpty()) {
          T.shortShow(getContext(), "账号不能为空");
          return;
        }
        if (GamePassword.isEmpty()) {
          T.shortShow(getContext(), "密码不能为空");
          return;
        }
        // Credentials go into the shared PaymentParams before the session is built, because
        // SSOLoginSession is constructed with no arguments.
        DataCache.getInstance().getPaymentParams().account = GameUserName;
        DataCache.getInstance().getPaymentParams().password = GamePassword;
        ssoSession = new SSOLoginSession();
        // Automatic error toasts are turned off for login because the failure branch of
        // onHttpResult shows its own message for ssoSession.
        httpApp.setShowErrorToast(false);
        httpApp.setDialogUseful(false);
        // Outside sandbox, the log level is set to 1 before the login request; the success handler
        // sets it to 1 again.
        if(!DataCache.getInstance().isSandbox){
          LogUtil.LEVEL=1;
        }
        httpApp.request(ssoSession);
        if (loadingDialog != null) loadingDialog.show();
      }

      @Override
      public void onCloseBtnClick() {
      }
    });
    ssoLoginDialog.show();
  }

  /**
   * Makes sure PaymentParams.aid is known and then calls finishGetAid. If aid is already cached,
   * no request is sent. If both aid and account are empty, a toast is shown and no callback fires.
   */
  public void getAid(Dialog loadingDialog, PageFinishListener pageFinishListener) {
    this.pageFinishListener = pageFinishListener;
    this.loadingDialog = loadingDialog;
    if (TextUtils.isEmpty(DataCache.getInstance().getPaymentParams().aid)) {
      String account = DataCache.getInstance().getPaymentParams().account;
      if (TextUtils.isEmpty(account)) {
        T.shortShow(getContext(), "获取不到当前账号");
        return;
      }
      getAidSession = new GetAidSession(account);
      httpApp.setDialogUseful(false);
      httpApp.setShowErrorToast(true);
      httpApp.request(getAidSession);
      // The loading dialog is shown only if not already visible. It stays open through success,
      // since the aid success branch does not dismiss it.
      if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
    } else {
      // This cached path still shows the loading dialog and calls back straight away, so the
      // caller sees the same sequence as after a successful request.
      if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
      pageFinishListener.finishGetAid();
    }
  }

  /**
   * Unlike its siblings, this method takes no listener or dialog. The result is delivered to the
   * PageFinishListener and dismisses the loading dialog stored by an earlier call, so one must
   * already be set before calling it.
   */
  public void getBankList() {
    getBankListSession = new YibaoBankListSession();
    httpApp.setDialogUseful(false);
    httpApp.setShowErrorToast(true);
    httpApp.request(getBankListSession);
  }

  /**
   * The result is handed to getOrderNum whatever its content; checking success is left to the
   * listener.
   */
  public void yibaoCreateOrderNum(Dialog loadingDialog, PageFinishListener pageFinishListener) {
    this.pageFinishListener = pageFinishListener;
    this.loadingDialog = loadingDialog;
    yibaoCreateOrderSession = new YibaoBankOrderSession();
    httpApp.setDialogUseful(false);
    httpApp.setShowErrorToast(true);
    httpApp.request(yibaoCreateOrderSession);
    if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
  }


  public void yibaoBindCard(Dialog loadingDialog, PageFinishListener pageFinishListener) {
    this.pageFinishListener = pageFinishListener;
    this.loadingDialog = loadingDialog;
    yibaoBindSession = new YibaoBankBindSession();
    httpApp.setDialogUseful(false);
    httpApp.setShowErrorToast(true);
    // Outside sandbox, the log level is raised to 3 while the bind request runs; the bind result
    // handler sets it back to 1.
    if(!DataCache.getInstance().isSandbox){
      LogUtil.LEVEL=3;
    }
    httpApp.request(yibaoBindSession);
    if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
  }

  public void yibaoBindCardSms(String cardNo, Dialog loadingDialog, PageFinishListener pageFinishListener) {
    this.pageFinishListener = pageFinishListener;
    this.loadingDialog = loadingDialog;
    yibaoBindSendSession = new YibaoBankBindSMSSession(cardNo);
    httpApp.setDialogUseful(false);
    httpApp.setShowErrorToast(true);
    httpApp.request(yibaoBindSendSession);
    if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
  }

  /**
   * Note the order: this method takes smsCode first, but the session constructor receives
   * requestId first.
   */
  public void yibaoBindCardValidate(String smsCode, String requestId, Dialog loadingDialog, PageFinishListener pageFinishListener) {
    this.pageFinishListener = pageFinishListener;
    this.loadingDialog = loadingDialog;
    yibaoBindValidateSession = new YibaoBankBindValidateSession(requestId, smsCode);
    httpApp.setDialogUseful(false);
    httpApp.setShowErrorToast(true);
    httpApp.request(yibaoBindValidateSession);
    if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
  }

  /**
   * Only the dialog flag is set here. The error-toast flag keeps whatever value the previous
   * request left on the shared HttpApp.
   */
  public void queryMobileContent(BillingSecurity security) {
    queryMobileContentSession = new QueryMobileContentSession(security);
    httpApp.setDialogUseful(true);
    httpApp.request(queryMobileContentSession);
  }

  /**
   * Builds the extension string with a backslash before every quote, then sends the order request.
   * For example, loginAcc "a", loginAid "b" and no cburl give
   * {\"loginAcc\":\"a\",\"loginAid\":\"b\",\"sdkVer\":\"2.4.9\"}.
   */
  public void createMobileOrder(ReChargeParams reChargeParams) {
    this.reChargeParams = reChargeParams;
    StringBuilder bisext = new StringBuilder();
    bisext.append("{");
    if (!TextUtils.isEmpty(reChargeParams.getLoginAcc())) {
      bisext.append("\\\"loginAcc\\\":\\\"");
      bisext.append(reChargeParams.getLoginAcc());
      bisext.append("\\\"");
      bisext.append(",");
    }
    if (!TextUtils.isEmpty(reChargeParams.getLoginAid())) {
      bisext.append("\\\"loginAid\\\":\\\"");
      bisext.append(reChargeParams.getLoginAid());
      bisext.append("\\\"");
      bisext.append(",");
    }
    // The nested bisext object is written only when cburl is non-empty and cbextJson is present.
    // If either is missing, sdkVer is written instead, so sdkVer and bisext never appear together.
    if (TextUtils.isEmpty(reChargeParams.getCburl()) || reChargeParams.getCbextJson() == null) {
      bisext.append("\\\"sdkVer\\\":\\\"");
      bisext.append("2.4.9");
      bisext.append("\\\"");
    } else {
      bisext.append("\\\"bisext\\\":");
      bisext.append("{");
      if (!TextUtils.isEmpty(reChargeParams.getCburl())) {
        bisext.append("\\\"cburl\\\":\\\"");
        bisext.append(reChargeParams.getCburl());
        bisext.append("\\\"");
      }
      if (reChargeParams.getCbextJson() != null) {
        if (!TextUtils.isEmpty(reChargeParams.getCburl())) bisext.append(",");
        bisext.append("\\\"cbext\\\":");
        bisext.append("{");
        // Each cbext key is written with its value as a string and followed by a comma. If
        // getString throws, the loop stops and the object is closed with the entries written so
        // far.
        Iterator translatedKeys = reChargeParams.getCbextJson().keys();
        try {
          while (translatedKeys.hasNext()) {
            String key = (String) translatedKeys.next();
            bisext.append("\\\"" + key + "\\\":\\\"");
            bisext.append(reChargeParams.getCbextJson().getString(key));
            bisext.append("\\\"");
            bisext.append(",");
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        bisext.append("}");
      }
      bisext.append("}");
    }
    bisext.append("}");
    // Outside sandbox, the log level is raised to 3 for this request; the success handler lowers
    // it to 1.
    createMobileOrderSession = new CreateMobileOrderSession(reChargeParams, bisext.toString());
    httpApp.setDialogUseful(true);
    if(!DataCache.getInstance().isSandbox){
      LogUtil.LEVEL=3;
    }
    httpApp.request(createMobileOrderSession);
  }

  private Map<String, String> getCbExtMap(JSONObject jsonObject) {
    Map<String, String> cbExtMap = new HashMap<>();
    Iterator translatedKeys = jsonObject.keys();
    try {
      while (translatedKeys.hasNext()) {
        String key = (String) translatedKeys.next();
        cbExtMap.put(key, jsonObject.getString(key));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cbExtMap;
  }

  @Override
  public void onHttpResult(HttpResult result) {
    final HttpSession session = result.getHttpSession();
    // The response body is read as a String before branching; the failure branch reads it again
    // only for SSO.
    final String response = (String) session.getResponseData();
    if (result.isSuccess()) {
      if (session.equals(ssoSession)) {
        // the ticket-granting ticket is taken from the login form's action URL
        String[] strings = response.split("action=");
        // Example trace: a body containing action="/v1/tickets/ABC" method="post" becomes
        // "/v1/tickets/ABC" after the first two splits, then ABC" after "tickets/", and ABC once
        // quotes are removed. The body must contain both "action=" and "tickets/".
        String substring = strings[1];
        String tickets = substring.split(" method")[0];
        String tgt = tickets.split("tickets/")[1].replace("\"", "");
        DataCache.getInstance().getPaymentParams().tgt = tgt;
        LogUtil.d("@CyroRel.", "TGT received");
        if(!DataCache.getInstance().isSandbox){
          LogUtil.LEVEL=1;
        }
        if (ssoLoginDialog != null) ssoLoginDialog.dismiss();
        ssoLoginListener.finishSSOLogin();
      } else if (session.equals(getAidSession)) {
        // Only code 1 counts as success. On failure the listener is not called, so the caller
        // waits with the dialog dismissed.
        GetAidSession.Response rp = new GetAidSession.Response(response);

        if (rp.getCode() == 1) {
          DataCache.getInstance().getPaymentParams().aid = rp.getAid();
          pageFinishListener.finishGetAid();
        } else {
          if (loadingDialog != null) loadingDialog.dismiss();
          String fuckedMessage = rp.getFuckedMessage();
          T.shortShow(getContext(), fuckedMessage);
        }

      } else if (session.equals(getBankListSession)) {
        YibaoBankListSession.Response rp = new YibaoBankListSession.Response(response);
        if (rp.isYibaoSuccess()) {
          // The list is cached in DataCache before the listener gets the same list.
          DataCache.getInstance().yibaoBankList = rp.getBankList();
          pageFinishListener.getBankList(rp.getBankList());
        } else {
          if (loadingDialog != null) loadingDialog.dismiss();
          T.shortShow(getContext(), rp.getFuckedMessage());
        }
      } else if (session.equals(yibaoCreateOrderSession)) {
        // The response is passed on unchecked. Any success test is up to getOrderNum.
        YibaoBankOrderSession.Response rp = new YibaoBankOrderSession.Response(response);
        pageFinishListener.getOrderNum(rp);
      } else if (session.equals(yibaoBindSession)) {
        YibaoBankBindSession.Response rp = new YibaoBankBindSession.Response(response);
        if(!DataCache.getInstance().isSandbox){
          LogUtil.LEVEL=1;
        }
        if (rp.isYibaoSuccess()) {
          pageFinishListener.getBindRequestId(rp.getRequestId());
        } else {
          if (loadingDialog != null) loadingDialog.dismiss();
          T.shortShow(getContext(), rp.getFuckedMessage());
        }
      } else if (session.equals(yibaoBindSendSession)) {
        // The dialog is dismissed on both outcomes. The listener receives null instead of a
        // request id when sending the SMS fails.
        YibaoBankBindSMSSession.Response rp = new YibaoBankBindSMSSession.Response(response);
        if (loadingDialog != null) loadingDialog.dismiss();
        if (rp.isYibaoSuccess()) {
          T.shortShow(getContext(), "短信已下发");
          pageFinishListener.finishSendBindSms(rp.getRequestId());
        } else {
          pageFinishListener.finishSendBindSms(null);
          T.shortShow(getContext(), rp.getFuckedMessage());
        }
      } else if (session.equals(yibaoBindValidateSession)) {
        YibaoBankBindValidateSession.Response rp = new YibaoBankBindValidateSession.Response(response);
        if (loadingDialog != null) loadingDialog.dismiss();
        // The listener is called only on success; on failure the user sees only the toast.
        if (rp.isYibaoSuccess()) {
          pageFinishListener.finishValidateBind(rp);
        } else {
          T.shortShow(getContext(), rp.getFuckedMessage());
        }
      } else if (session.equals(queryMobileContentSession)) {
        // The response is parsed with the imprestType cached in DataCache, and the result goes to
        // the mobileDataCallback stored there rather than to a page listener.
        String imprestType = DataCache.getInstance().imprestType;
        QueryMobileContentSession.Response rp = new QueryMobileContentSession.Response(imprestType, response);
        DataCache.getInstance().mobileDataCallback.onResult(rp.getCode(), rp.getMessage(), rp.getMobileData());
      } else if (session.equals(createMobileOrderSession)) {
        if(!DataCache.getInstance().isSandbox){
          LogUtil.LEVEL=1;
        }
        CreateMobileOrderSession.Response rp = new CreateMobileOrderSession.Response(response);
        // The order is rejected with the server code when it is not 1. It is rejected with -1 when
        // the order number or merchantId is empty. In all three cases PaymentParams is left
        // untouched.
        if (rp.getCode() != 1) {
          DataCache.getInstance().setPaymentCallback(CURRENT_PAGE_NAME, rp.getCode(), rp.getMessage());
        } else {
          String ttbOrder = rp.getTTBOrder();
          if (TextUtils.isEmpty(ttbOrder)) {
            DataCache.getInstance().setPaymentCallback(CURRENT_PAGE_NAME, -1, "service orderNum is null");
          } else {
            if (TextUtils.isEmpty(rp.getMerchantId())) {
              DataCache.getInstance().setPaymentCallback(CURRENT_PAGE_NAME, -1, "service merchantId is null");
              return;
            }
            // Server values overwrite the cached aid and account along with the other payment
            // fields, so BillingActivity reads the order's values, not those from login or getAid.
            DataCache.getInstance().getPaymentParams().merchantid = rp.getMerchantId();
            DataCache.getInstance().getPaymentParams().aid = rp.getAid();
            DataCache.getInstance().getPaymentParams().account = rp.getAccount();
            DataCache.getInstance().getPaymentParams().backendurl = rp.getBackUrl();
            DataCache.getInstance().getPaymentParams().fontendurl = rp.getFontendurl();
            DataCache.getInstance().getPaymentParams().orderno = ttbOrder;
            DataCache.getInstance().getPaymentParams().gameid = rp.getGameId();
            DataCache.getInstance().getPaymentParams().clientip = rp.getClientIp();
            DataCache.getInstance().getPaymentParams().mode = rp.getImprestMode();
            DataCache.getInstance().getPaymentParams().sign = rp.getSign();
            DataCache.getInstance().getPaymentParams().productname = rp.getProductName();
            // BillingActivity is started from the stored context with argument 0 once all fields
            // are copied.
            context.startActivity(BillingActivity.newIntent(context, 0));
          }
        }
      }
    } else {
      // For SSO, the error body is parsed to show the server's message. A null body falls back to
      // the generic unknown-error string, and BillingActivity is not finished.
      if (session.equals(ssoSession)) {
        String errorResponse = (String) session.getResponseData();
        if (errorResponse == null) {
          T.shortShow(getContext(), ResUtil.getString("snailcashier_toast_error_unknown"));
        } else {
          SSOLoginSession.Response rp = new SSOLoginSession.Response(errorResponse);
          T.shortShow(getContext(), rp.getMessage());
        }
      } else {
        // Each HttpError maps to a string resource. RESPONSE_ERROR and any unlisted error use the
        // same unknown-error text as the default.
        String connectFailedMessage = ResUtil.getString("snailcashier_toast_error_unknown");
        if (result.getHttpError() == HttpResult.HttpError.CONNECT_FAILED) {
          connectFailedMessage = ResUtil.getString("error_http_connect_fail");
        } else if (result.getHttpError() == HttpResult.HttpError.CONNECT_TIME_OUT) {
          connectFailedMessage = ResUtil.getString("error_http_connect_timeout");
        } else if (result.getHttpError() == HttpResult.HttpError.RESPONSE_ERROR) {
          connectFailedMessage = ResUtil.getString("snailcashier_toast_error_unknown");
        } else if (result.getHttpError() == HttpResult.HttpError.ERROR) {
          connectFailedMessage = ResUtil.getString("error_http_connect_unknown");
        } else if (result.getHttpError() == HttpResult.HttpError.OUT_OF_MEMORY) {
          connectFailedMessage = ResUtil.getString("error_http_connect_oom");
        }
        T.shortShow(getContext(), connectFailedMessage);
        // Any non-SSO network failure closes BillingActivity after the toast, whatever request was
        // running.
        BillingActivity.finishSelf();
      }
      // Runs after both failure branches, so the stored loading dialog is closed on every failed
      // request.
      if (loadingDialog != null) loadingDialog.dismiss();
    }

  }

  /**
   * Called only after a successful SSO response has been parsed and the login dialog dismissed.
   */
  public interface SSOLoginListener {
    void finishSSOLogin();
  }

  /**
   * One implementation receives the callbacks of every flow started with it. Each callback fires
   * only from the success branch of onHttpResult for the matching session. finishGetAid can also
   * fire straight from getAid when aid is cached.
   */
  public interface PageFinishListener {
    void finishGetAid();

    void getBankList(List<BankParams> bankList);

    void getOrderNum(YibaoBankOrderSession.Response rp);

    void getBindRequestId(String requestId);

    void finishSendBindSms(String requestId);

    void finishValidateBind(YibaoBankBindValidateSession.Response response);
  }
}
