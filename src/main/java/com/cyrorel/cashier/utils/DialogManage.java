/*
 * Builds the cashier's modal dialogs: a spinner, a message, a list, quota help, a sign-on login
 * and two phone-binding dialogs. Each one is inflated from a named layout and uses the
 * cyrorel_dialog style, which is looked up at runtime. Buttons report to a listener interface
 * supplied by the caller. The binding dialogs share the getCodeBtn, phoneNumEt, captchaNumEt and
 * timeCount fields with the inner TimeCount countdown, so the timer drives whichever binding
 * dialog was built last. The call helper asks for CALL_PHONE through PermissionRequest, and the
 * host activity must forward permission results to onRequestPermissionsResult.
 */
package com.cyrorel.cashier.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.utils.ui.ClearEditText;
import com.cyrorel.utils.ResUtil;

public class DialogManage {

	private PermissionRequest permissionRequest;

	/**
	 * Created lazily on the first getInstance call, without locking. Every caller shares this one
	 * object, and with it the view fields and the timer declared further down.
	 */
	private static DialogManage instance = null;
	/**
	 * Passed as the type argument to the binding dialogs and TimeCount. TYPE_EDITTEXT means the
	 * user types the phone number, which is checked before a code is requested, and the field is
	 * locked during the countdown. Any other value skips both steps.
	 */
	public static final int TYPE_EDITTEXT = 1;
	public static final int TYPE_TEXTVIEW = 2;

	public static DialogManage getInstance() {
		if (instance == null) {
			instance = new DialogManage();
		}
		return instance;
	}

	public Dialog loadDialog(Context context) {
		return loadDialog(context, null);
	}

	/**
	 * Builds a borderless spinner with no text. The back key cancels it, but touches outside it do
	 * not. The caller must show it.
	 */
	public Dialog loadDialog(Context context, String msg) {
		Dialog dialog = new Dialog(context);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0)); // 让dialog背景透明
		ProgressBar loading = new ProgressBar(context);
		dialog.setContentView(loading);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	public Dialog customDialog(final Context context, final String title,
			final String content, final String okText,
			final ButtonClickListener buttonClickListener) {
		// The style is resolved by name in the host package. If the name is missing, the id is 0
		// and Dialog falls back to the context's default dialog theme.
		int style = context.getResources().getIdentifier("cyrorel_dialog",
				"style", context.getPackageName());
		final Dialog dialog = new Dialog(context, style);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(ResUtil
				.getLayoutId("snailcashier_dialog_custom"));
		Button ok_btn = (Button) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_custom_btn"));
		// okText, title and content must not be null, because toString on null throws
		// NullPointerException.
		ok_btn.setText(okText.toString());
		ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				buttonClickListener.onOkBtnClick();
			}
		});

		ImageView close_btn = (ImageView) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_custom_close"));
		close_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				buttonClickListener.onCloseBtnClick();
			}
		});

		TextView title_tv = (TextView) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_custom_title_tv"));
		title_tv.setText(title.toString());
		title_tv.getPaint().setFakeBoldText(true);
		TextView content_tv = (TextView) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_custom_content_tv"));
		content_tv.setText(content.toString());
		return dialog;
	}

	public Dialog qrImgFailDialog(final Context context,
			final ButtonClickListener buttonClickListener) {
		int style = context.getResources().getIdentifier("cyrorel_dialog",
				"style", context.getPackageName());
		final Dialog dialog = new Dialog(context, style);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Outside touches are ignored, so the user must press one of the two buttons. The back key
		// still closes the dialog without calling either listener method.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(ResUtil
				.getLayoutId("snailcashier_dialog_qr_img_fail"));
		Button cancel_btn = (Button) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_qr_img_fail_btn1"));
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				buttonClickListener.onCloseBtnClick();
			}
		});

		Button ok_btn = (Button) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_qr_img_fail_btn2"));
		ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				buttonClickListener.onOkBtnClick();
			}
		});
		TextView title_tv = (TextView) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_qr_img_fail_title_tv"));
		title_tv.setText(ResUtil.getString("snailcashier_dialog_tip"));
		title_tv.getPaint().setFakeBoldText(true);
		TextView content_tv = (TextView) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_qr_img_fail_content_tv"));
		content_tv.setText(ResUtil.getString("snailcashier_dialog_qr_img_fail"));
		return dialog;
	}

	@SuppressWarnings("deprecation")
	public Dialog quotaPromptDialog(final Context context) {
		int style = context.getResources().getIdentifier("cyrorel_dialog",
				"style", context.getPackageName());
		final Dialog dialog = new Dialog(context, style);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(ResUtil
				.getLayoutId("snailcashier_dialog_quota_prompt"));
		// The close icon only dismisses the dialog; no listener is involved.
		dialog.findViewById(
				ResUtil.getViewId("cyrorel_tip_close_btn"))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.setCanceledOnTouchOutside(true);
		final TextView zfb_tv = (TextView) dialog.findViewById(ResUtil
				.getViewId("cyrorel_tip_call_zfb_tv"));
		final TextView wx_tv = (TextView) dialog.findViewById(ResUtil
				.getViewId("cyrorel_tip_call_wx_tv"));
		final TextView yl_tv = (TextView) dialog.findViewById(ResUtil
				.getViewId("cyrorel_tip_call_yl_tv"));
		final TextView cft_tv = (TextView) dialog.findViewById(ResUtil
				.getViewId("cyrorel_tip_call_cft_tv"));
		// Each of the four labels opens the call confirmation for its own phone number string
		// resource.
		zfb_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				call(context,ResUtil.getString("snailcashier_zfb_phone_num"));
			}
		});

		wx_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				call(context,ResUtil.getString("snailcashier_wx_phone_num"));
			}
		});
		yl_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				call(context,ResUtil.getString("snailcashier_yl_phone_num"));
			}
		});
		cft_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				call(context,ResUtil.getString("snailcashier_cft_phone_num"));
			}
		});

		return dialog;
	}

	public Dialog ssoLoginDialog(final Context context,
			final ButtonClickListener3 buttonClickListener3) {
		int style = context.getResources().getIdentifier("cyrorel_dialog",
				"style", context.getPackageName());
		final Dialog dialog = new Dialog(context, style);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(ResUtil
				.getLayoutId("snailcashier_dialog_ttb_login"));

		final Button loginBtn = (Button) dialog.findViewById(ResUtil
				.getViewId("cyrorel_ttb_login_btn_login"));
		dialog.findViewById(
				ResUtil.getViewId("cyrorel_ttb_login_close_btn"))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						buttonClickListener3.onCloseBtnClick();
					}
				});
		// 设置成不能点击外面
		dialog.setCanceledOnTouchOutside(false);
		final EditText loginAccount_et = (EditText) dialog.findViewById(ResUtil
				.getViewId("cyrorel_ttb_login_et_account"));
		final EditText loginPwd_et = (EditText) dialog.findViewById(ResUtil
				.getViewId("cyrorel_ttb_login_et_pwd"));
		final ImageView delNumIv = (ImageView) dialog.findViewById(ResUtil
				.getViewId("cyrorel_ttb_login_iv_delnum"));
		final ImageView delPwdIv = (ImageView) dialog.findViewById(ResUtil
				.getViewId("cyrorel_ttb_login_iv_delpwd"));

		delNumIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loginAccount_et.setText("");
			}
		});

		delPwdIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loginPwd_et.setText("");
			}
		});
		CommonUtil.editTextDeleteListener(loginAccount_et, delNumIv);
		CommonUtil.editTextDeleteListener(loginPwd_et, delPwdIv);

		// The login button only hands the two fields and itself to the listener. It neither
		// validates nor dismisses, so the listener decides when to close the dialog.
		loginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonClickListener3.onOKBtnClick(loginAccount_et, loginPwd_et,
						loginBtn);
			}
		});

		return dialog;
	}

	public Dialog listDialog(Context context, String title, String[] arrayList) {
		int style = context.getResources().getIdentifier("cyrorel_dialog",
				"style", context.getPackageName());
		final Dialog dialog = new Dialog(context, style);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(ResUtil.getLayoutId("snailcashier_dialog_list"));

		TextView tv_title = (TextView) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_list_tv_title"));
		tv_title.setText(title);

		ImageView iv_close = (ImageView) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_list_close"));
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		ListView lv = (ListView) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_list_lv"));
		// One row per array entry, drawn with the platform's one-line item layout.
		ArrayAdapter arrayAdp = new ArrayAdapter(context,
				android.R.layout.simple_list_item_1, arrayList);
		lv.setAdapter(arrayAdp);

		return dialog;
	}

	/**
	 * TimeCount reads these fields rather than keeping its own copies, so its updates go to
	 * whichever binding dialog assigned them last.
	 */
	public Button getCodeBtn;
	private TimeCount timeCount;
	public ClearEditText phoneNumEt;
	public ClearEditText captchaNumEt;

	@SuppressWarnings("deprecation")
	public Dialog bindPhoneDialog(final Context context, final int type,
			String title, String buttonText,
			final ButtonClickListener2 buttonClickListener2) {
		// Two minutes in total with a tick every second. The button counts down in whole seconds;
		// for example, 61500 ms left shows 61秒, because integer division drops the remainder.
		timeCount = new TimeCount(2 * 60 * 1000, 1000, type);
		int style = context.getResources().getIdentifier("cyrorel_dialog",
				"style", context.getPackageName());
		final Dialog dialog = new Dialog(context, style);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(ResUtil
				.getLayoutId("snailcashier_dialog_bind_phone"));
		// Cancelling and then calling onFinish by hand puts the button and the phone field back in
		// their usable state when the dialog closes. cancel alone does not run onFinish.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (timeCount != null) {
					timeCount.cancel();
					timeCount.onFinish();
				}
			}
		});

		getCodeBtn = (Button) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_bind_phone_get_btn"));
		getCodeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// phoneNumEt is assigned further down, but a click can only arrive after this
				// method has returned, so the field is set by then.
				String phone_num = phoneNumEt.getText().toString();
				if (type == TYPE_EDITTEXT) {
					if (phone_num.isEmpty()) {
						T.shortShow(context, "请输入手机号码");
						return;
					}
					if (!CommonUtil.isValidMobile(phone_num)) {
						T.shortShow(context, "请输入正确的手机号码");
						return;
					}
					// Stores the typed number in the shared payment params before the callback.
					// bindPhoneDialog2 reads it from there later.
					DataCache.getInstance().getPaymentParams().mobileNo = phone_num;
				}

				// The timer starts before the callback, so the button is locked even if the
				// request fails. The listener receives the timer and can cancel it.
				timeCount.start();
				buttonClickListener2.onGetCodeBtnClick(phone_num, timeCount);
			}
		});

		phoneNumEt = (ClearEditText) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_bind_phone_num"));

		captchaNumEt = (ClearEditText) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_bind_phone_captcha"));

		Button ok_btn = (Button) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_bind_phone_btn"));
		// buttonText and title must not be null, for the same toString reason as in customDialog.
		ok_btn.setText(buttonText.toString());
		ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone_num = phoneNumEt.getText().toString();
				String captcha_num = captchaNumEt.getText().toString();
				// The OK button checks the number whatever the type is, so a number supplied some
				// other way must still pass CommonUtil.isValidMobile.
				if (phone_num.isEmpty()) {
					T.shortShow(context, "请输入手机号码");
					return;
				}
				if (!CommonUtil.isValidMobile(phone_num)) {
					T.shortShow(context, "请输入正确的手机号码");
					return;
				}
				if (captcha_num.isEmpty()) {
					T.shortShow(context, "请输入验证码");
					return;
				}

				// Only validated, non-empty input reaches the listener. The dialog stays open, and
				// closing it is up to the listener.
				buttonClickListener2.onOKBtnClick(phone_num, captcha_num);
			}
		});

		ImageView close_btn = (ImageView) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_bind_phone_title_close"));
		close_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				buttonClickListener2.onCloseBtnClick();
			}
		});
		TextView title_tv = (TextView) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_bind_phone_title_tv"));
		title_tv.setText(title.toString());
		title_tv.getPaint().setFakeBoldText(true);

		return dialog;
	}

	public Dialog bindPhoneDialog2(final Context context, final int type,
			final ButtonClickListener2 buttonClickListener2) {
		timeCount = new TimeCount(2 * 60 * 1000, 1000, type);
		int style = context.getResources().getIdentifier("cyrorel_dialog",
				"style", context.getPackageName());
		final Dialog dialog = new Dialog(context, style);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(ResUtil
				.getLayoutId("snailcashier_dialog_bind_phone2"));

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (timeCount != null) {
					timeCount.cancel();
					timeCount.onFinish();
				}
			}
		});

		final TextView phone_num_tv = (TextView) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_bind_phone_num2"));

		captchaNumEt = (ClearEditText) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_bind_phone_captcha2"));

		Button ok_btn = (Button) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_bind_phone_btn2"));

		getCodeBtn = (Button) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_bind_phone_get_btn2"));
		getCodeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This reads the text of the label, which after setPhoneNum is the masked form,
				// such as 138******78, not the full number.
				String phone_num = phone_num_tv.getText().toString();

				timeCount.start();
				buttonClickListener2.onGetCodeBtnClick(phone_num, timeCount);
			}
		});
		ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone_num = phone_num_tv.getText().toString();
				String captcha_num = captchaNumEt.getText().toString();

				if (captcha_num.isEmpty()) {
					T.shortShow(context, "请输入验证码");
					return;
				}

				buttonClickListener2.onOKBtnClick(phone_num, captcha_num);
			}
		});

		// mobileNo must not be null, because setPhoneNum calls length on it.
		setPhoneNum(phone_num_tv, DataCache.getInstance().getPaymentParams().mobileNo);

		ImageView close_btn = (ImageView) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_bind_phone_title_close2"));
		close_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				buttonClickListener2.onCloseBtnClick();
			}
		});
		TextView title_tv = (TextView) dialog.findViewById(ResUtil
				.getViewId("cyrorel_dlg_bind_phone_title_tv2"));
		title_tv.getPaint().setFakeBoldText(true);

		return dialog;
	}

	/**
	 * Masks only numbers of exactly 11 characters: it keeps the first three and the last two, with
	 * six asterisks between them. For example, 13812345678 becomes 138******78. Any other length
	 * leaves the view's existing text as it is.
	 */
	public void setPhoneNum(TextView phoneNumTv, String phoneNum) {
		if (phoneNum.length() == 11) {
			String xphoneNum = phoneNum.substring(0, 3) + "******"
					+ phoneNum.substring(9);
			phoneNumTv.setText(xphoneNum);
		}
	}

	/**
	 * A countdown that locks the get-code button and shows the seconds left, then unlocks it and
	 * restores its label. With TYPE_EDITTEXT it also locks the phone field while a code is
	 * pending.
	 */
	public class TimeCount extends CountDownTimer {

		int type = 0;

		public TimeCount(long millisInFuture, long countDownInterval, int type) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
			this.type = type;
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			if (type == TYPE_EDITTEXT) {
				phoneNumEt.setEnabled(false);
			}
			getCodeBtn.setEnabled(false);
			getCodeBtn.setText(millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			if (type == TYPE_EDITTEXT) {
				phoneNumEt.setEnabled(true);
			}
			getCodeBtn.setText(ResUtil.getString("snailcashier_dialog_get_captcha"));
			getCodeBtn.setEnabled(true);
		}
	}

	/**
	 * Used by customDialog and qrImgFailDialog. Each method runs just after that dialog has been
	 * dismissed.
	 */
	public interface ButtonClickListener {
		void onOkBtnClick();

		void onCloseBtnClick();
	}

	/**
	 * Used by both binding dialogs. onOKBtnClick receives checked input, and onGetCodeBtnClick
	 * receives the timer already started. onCloseBtnClick runs only for the close icon, not when
	 * the back key dismisses the dialog.
	 */
	public interface ButtonClickListener2 {
		void onOKBtnClick(String phone, String captcha);

		void onCloseBtnClick();

		void onGetCodeBtnClick(String phone, TimeCount timeCount);

	}

	/**
	 * Used by ssoLoginDialog. It receives the live views, so the listener reads the text itself
	 * and can change the button's state.
	 */
	public interface ButtonClickListener3 {
		void onOKBtnClick(EditText loginAccount_et, EditText loginPwd_et,
				Button loginBtn);

		void onCloseBtnClick();
	}

	/**
	 * Shows a confirmation that names the number. On OK it requests CALL_PHONE and starts an
	 * ACTION_CALL intent only if the permission is granted. context must be an Activity, because
	 * it is cast for the permission request.
	 */
	public void call(Context context, String phoneNumber) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(ResUtil.getStringId("snailcashier_dialog_tip"));
		builder.setMessage(String.format(
				ResUtil.getString("snailcashier_dialog_call"), "\r\n\t"
						+ phoneNumber));
		builder.setPositiveButton(
				ResUtil.getString("snailcashier_dialog_ok"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Replaces any earlier request object, so permission results are forwarded
						// to the most recent request.
						permissionRequest = new PermissionRequest((Activity) context);
						permissionRequest.startRequest(Manifest.permission.CALL_PHONE, 10000, new PermissionRequest.Callback() {
							@Override
							public void onCallback(boolean isPass) {
								if(isPass) {
									Intent intent = new Intent();
									intent.setAction(Intent.ACTION_CALL);
									intent.setData(Uri.parse("tel:"
											+ phoneNumber));
									context.startActivity(intent);
								}
							}
						});
					}
				});
		builder.setNegativeButton(
				ResUtil.getString("snailcashier_dialog_cancel"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.show();
	}

	/**
	 * Centers the window, removes the decor padding, and makes the dialog span the full width with
	 * a height that fits its content.
	 */
	public void setDialogWindowAttr(Dialog dlg) {
		Window window = dlg.getWindow();
		window.setGravity(Gravity.CENTER);
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}

	/**
	 * The host activity must forward its permission results here. permissionRequest is set only
	 * after OK is pressed in a call confirmation, so calling this before that throws
	 * NullPointerException.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		permissionRequest.onResponse(requestCode, permissions, grantResults);
	}

}
