/*
 * Drives the SMS-confirmed card payment step. It takes an order id from the arguments and requests
 * an SMS code as soon as the data phase starts, then submits the entered code with that id to
 * validate the payment. Both requests go through one HttpApp whose only listener is this fragment,
 * so onHttpResult tells them apart by comparing the returned session with the stored getSmsSession
 * and paySession fields. A 60-second TimeCountView keeps the resend label locked while it counts,
 * and the countdown is cut short when the SMS request fails or the fragment is destroyed.
 */
package com.cyrorel.cashier.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrorel.cashier.data.BankParams;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.net.session.YibaoPaySMSSession;
import com.cyrorel.cashier.net.session.YibaoPayValidateSession;
import com.cyrorel.cashier.utils.T;
import com.cyrorel.cashier.utils.TimeCountView;
import com.cyrorel.cashier.utils.ui.VerifyCodeView;
import com.cyrorel.net.http.HttpApp;
import com.cyrorel.net.http.HttpResult;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.OnHttpResultListener;
import com.cyrorel.utils.ResUtil;

public class YibaoBankPayConfirmFragment extends BaseFragment implements
		OnHttpResultListener {

	/**
	 * Shared by both requests and created in initView, so requestSMS and yibaoConfirmPay rely on
	 * initView having run first.
	 */
	private HttpApp httpApp;
	/**
	 * Kept so onHttpResult can match an incoming result to the SMS request; each call to
	 * requestSMS replaces it with a new session.
	 */
	private HttpSession getSmsSession;
	private HttpSession paySession;
	private TimeCountView timeCountView;

	// UI
	private VerifyCodeView captchaView;
	private TextView sendTv;
	private TextView countTv;
	private TextView moneyTv;
	private Button payBtn;

	// data
	private PaymentParams paymentParams;
	private BankParams bankParams;
	private String yibaoOrderId;
	private String captchaNum;

	private String phoneNum;
	private String money;

	/**
	 * Rendered through Html.fromHtml as two coloured spans, and %s takes the money string as
	 * stored, with no rounding applied here.
	 */
	private String MONEY_FORMAT = "<font color='#9b9b9b'>需支付</font"
			+ "><font color='#4dbd21'>￥%s</font>";
	/**
	 * %s receives the whole seconds left, as computed in onCountViewTick.
	 */
	private String COUNT_FORMAT = "<font color='#4dbd21'>%s秒</font"
			+ "><font color='#9b9b9b'>后可重发</font>";
	private String SMS_FORMAT = "短信验证码已发送至%s";

	@Override
	public int createLayoutId() {
		return ResUtil.getLayoutId("snailcashier_activity_yibao_pay");
	}

	@Override
	public void getArgsBundle(Bundle bundle) {
		// The key must match the one YibaoPaymentFragment puts in its bundle before navigating
		// here.
		yibaoOrderId = bundle.getString("yibaoOrderNum");
		// A missing or empty id shows a toast and goes back, because both the SMS and the validate
		// request are built from it.
		if (TextUtils.isEmpty(yibaoOrderId)) {
			T.shortShow(getContext(), "获取订单号失败");
			backPress();
		}
	}

	@Override
	protected void initView() {

		// Reads the payment and the selected card from the shared DataCache, and getPhone is
		// called on bankParams straight away, so a card must already be selected.
		paymentParams = DataCache.getInstance().getPaymentParams();
		bankParams = DataCache.getInstance().bankParams;
		phoneNum = bankParams.getPhone();
		money = paymentParams.money;

		httpApp = new HttpApp(getContext());
		httpApp.setDialogAutoDismiss(true);
		httpApp.setOnHttpResultListener(this);

		captchaView = (VerifyCodeView) findViewById(ResUtil
				.getViewId("cyrorel_yb_pay_et_captcha"));
		sendTv = (TextView) findViewById(ResUtil
				.getViewId("cyrorel_yb_pay_tv_send"));
		countTv = (TextView) findViewById(ResUtil
				.getViewId("cyrorel_yb_pay_tv_count"));
		moneyTv = (TextView) findViewById(ResUtil
				.getViewId("cyrorel_yb_pay_tv_money"));
		payBtn = (Button) findViewById(ResUtil
				.getViewId("cyrorel_yb_pay_btn"));

		sendTv.setText(String.format(SMS_FORMAT, phoneNum));
		moneyTv.setText(Html.fromHtml(String.format(MONEY_FORMAT, money)));
		// Resend stays disabled until the first countdown finishes, and TimeCountListener switches
		// it on and off from then on.
		countTv.setClickable(false);

		// Uses 60 000 ms in total with 1 000 ms ticks, so the label counts down from about 60
		// seconds.
		timeCountView = new TimeCountView(60 * 1000L, 1000L, countTv,
				new TimeCountListener());

		countTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				requestSMS();
			}
		});

		payBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				captchaNum = captchaView.getVerifyCodeStr();
				// Empty input stops here with a toast and sends no request.
				if (TextUtils.isEmpty(captchaNum)) {
					T.shortShow(getContext(), "请输入验证码");
					return;
				}
				yibaoConfirmPay();
			}
		});

	}

	@Override
	protected void initData() {
		// The first SMS is sent automatically, which also starts the countdown.
		requestSMS();
	}

	private void requestSMS() {
		// The countdown starts before the request goes out, so the label is locked even if the
		// request then fails, and the failure branch in onHttpResult ends the countdown early.
		timeCountView.start();
		getSmsSession = new YibaoPaySMSSession(yibaoOrderId);
		httpApp.request(getSmsSession);
	}

	private void yibaoConfirmPay() {
		paySession = new YibaoPayValidateSession(yibaoOrderId, captchaNum);
		httpApp.request(paySession);
	}

	@Override
	public void onHttpResult(HttpResult result) {
		HttpSession httpSession = result.getHttpSession();
		String responseStr = (String) httpSession.getResponseData();
		// A result that is not successful shows no message and leaves the countdown running.
		if (result.isSuccess()) {
			if (httpSession.equals(getSmsSession)) {
				YibaoPaySMSSession.Response response = new YibaoPaySMSSession.Response(
						responseStr);
				if (response.isYibaoSuccess()) {
					T.shortShow(getContext(), "短信已下发");
				} else {
					T.shortShow(getContext(), "短信发送失败，请重试");
					if (timeCountView != null) {
						// cancel stops the ticks, and onFinish is then called directly to end the
						// countdown at once.
						timeCountView.cancel();
						timeCountView.onFinish();
					}
				}
			} else if (httpSession.equals(paySession)) {
				YibaoPayValidateSession.Response response = new YibaoPayValidateSession.Response(
						responseStr);
				if (response.isYibaoSuccess()) {
					// Success moves to the result page with status 1 and no message.
					goToResultPage(1, null);
				} else {
					// For code 600116 only a toast is shown, so the user stays here to retype the
					// code, while any other failure also goes to the result page with status 0 and
					// the server message.
					if (response.getCode() == 600116) {
						T.shortShow(getContext(), "短信验证码错误，请重新输入");
					} else {
						T.shortShow(getContext(), response.getMessage());
						goToResultPage(0, response.getMessage());
					}
				}
			}
		}
	}

	private class TimeCountListener implements TimeCountView.TimeCountViewListener {
		@Override
		public void onCountViewFinish() {
			countTv.setClickable(true);
			countTv.setText("点击获取新验证码");
		}

		@Override
		public void onCountViewTick(long millisUntilFinished) {
			countTv.setClickable(false);
			// Integer division floors the value, so 59 999 ms shows as 59 seconds.
			countTv.setText(Html.fromHtml(String.format(COUNT_FORMAT,
					millisUntilFinished / 1000)));
		}
	}

	@Override
	public void onDestroy() {
		// Stops the countdown so its ticks no longer update countTv after the fragment goes away.
		if (timeCountView != null) {
			timeCountView.cancel();
			timeCountView.onFinish();
		}
		super.onDestroy();
	}

}
