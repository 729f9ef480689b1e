/*
 * Summarises a pending card payment: it resolves which cached card to use and shows its name, last
 * digits, bank icon and the amount. Tapping the card row opens the card picker with a slide-up
 * animation. The pay button asks BillingLogic to create an order, and the reply comes back through
 * the PageFinishListener callback getOrderNum. On success the order number is passed on in a
 * bundle to the next page, and the other callbacks of that interface are left empty here.
 */
package com.cyrorel.cashier.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrorel.cashier.BillingLogic;
import com.cyrorel.cashier.data.BankParams;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.net.session.YibaoBankBindValidateSession;
import com.cyrorel.cashier.net.session.YibaoBankOrderSession;
import com.cyrorel.cashier.utils.ActivityTrans;
import com.cyrorel.cashier.utils.T;
import com.cyrorel.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class YibaoPaymentFragment extends BaseFragment implements View.OnClickListener, BillingLogic.PageFinishListener {

	// data
	private BillingLogic billingLogic;
	private BankParams bankParams;
	private String money;

	// UI
	private RelativeLayout cardItem;
	private Button payBtn;

	/**
	 * Only adds a currency sign before the amount, so the amount string is shown as stored.
	 */
	private static final String MONEY_FORMAT = "￥%s";

	@Override
	public int createLayoutId() {
		return ResUtil.getLayoutId("snailcashier_activity_yibao_detail");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {

		getData();

		cardItem = (RelativeLayout) findViewById(ResUtil.getViewId("cyrorel_yb_detail_rl_card"));
		TextView contentTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_yb_detail_tv_content1"));
		TextView moneyTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_yb_detail_tv_money"));
		ImageView cardImg = (ImageView) findViewById(ResUtil.getViewId("cyrorel_yb_detail_iv_card"));
		TextView cardName = (TextView) findViewById(ResUtil.getViewId("cyrorel_yb_detail_tv_card"));
		payBtn = (Button) findViewById(ResUtil.getViewId("cyrorel_yb_detail_pay_btn"));

		cardItem.setOnClickListener(this);
		payBtn.setOnClickListener(this);

		moneyTv.setText(String.format(MONEY_FORMAT, money));
		cardImg.setImageResource(ResUtil.getDrawableId("cyrorel_pay_yb_bank_ccb"));
		// Falls back to a second string resource if the first lookup throws.
		try{
			contentTv.setText(ResUtil.getString("cyrorel_yibao_pay_money_title"));
		}catch (Exception e){
			contentTv.setText(ResUtil.getString("snailcashier_yibao_detail_content1"));
		}

		// The drawable name comes from the lower-cased bank code, so "CCB" gives
		// cyrorel_pay_yb_bank_ccb.
		cardImg.setImageResource(ResUtil.getDrawableId("cyrorel_pay_yb_bank_"
				+ bankParams.getBankCode().toLowerCase()));
		// The card name is followed by the last digits in full-width brackets, for example a name
		// then （1234）.
		String cardNameStr = bankParams.getCardName() + "（" + bankParams.getCardLastNum() + "）";
		cardName.setText(cardNameStr);

	}

	@Override
	protected void initData() {

	}

	/**
	 * Keeps the cached card if it equals a list entry, taking that entry's instance; otherwise, or
	 * when no card is cached, it takes the first entry. With a list [A, B] and a cached card equal
	 * to B, B is kept, and with a cached card matching neither, A is chosen. The result is written
	 * back to DataCache so other pages see the same card, while a null or empty list leaves the
	 * cached card unchanged.
	 */
	private void getData(){
		billingLogic = new BillingLogic(getContext());
		ArrayList<BankParams> bankList = (ArrayList) DataCache.getInstance().yibaoBankList;
		bankParams = DataCache.getInstance().bankParams;
		Boolean existInList = false;
		if (bankList != null && bankList.size() > 0) {
			if (bankParams != null) {
				for (int i = 0; i < bankList.size(); i++){
					if (bankParams.equals(bankList.get(i))) {
						bankParams = bankList.get(i);
						existInList = true;
						break;
					}
					existInList = false;
				}
				if (!existInList) {
					bankParams = bankList.get(0);
				}
			} else {
				bankParams = bankList.get(0);
			}
			DataCache.getInstance().bankParams = bankParams;
		}
		// Reads the amount from the cached payment parameters without a null check, so they must
		// be set before this page opens.
		money = DataCache.getInstance().getPaymentParams().money;
	}

	@Override
	public void onClick(View view) {
		if (view.equals(cardItem)) {
			goToPage(84,null);
			ActivityTrans.bottomInAnimation(getActivity());
		} else if (view.equals(payBtn)) {
			// The loading dialog is passed along, and the result comes back through getOrderNum.
			billingLogic.yibaoCreateOrderNum(loadingDlg, this);
		}
	}

	@Override
	public void getOrderNum(YibaoBankOrderSession.Response response) {
		if (response.isYibaoSuccess()) {
			// The create date is cached before the order number is checked, so it is stored even
			// when the empty-number branch returns.
			DataCache.getInstance().createDate = response.getCreateDate();
			if (TextUtils.isEmpty(response.getYibaoOrderNum())) {
				T.shortShow(getContext(), "获取订单号失败，请重试");
				return;
			}
			T.sandboxShow(getContext(), "yibao orderNum: " + response.getYibaoOrderNum());
			Bundle bundle=new Bundle();
			// Uses the same key that YibaoBankPayConfirmFragment.getArgsBundle reads.
			bundle.putString("yibaoOrderNum", response.getYibaoOrderNum());
			goToPage(83,bundle);
		} else{
			// Only the failure branch dismisses the loading dialog here.
			dismissLoading();
			T.shortShow(getContext(), response.getFuckedMessage());
		}
	}

	@Override
	public void getBindRequestId(String requestId) { }

	@Override
	public void finishSendBindSms(String bindNum) { }

	@Override
	public void finishValidateBind(YibaoBankBindValidateSession.Response response) { }

	@Override
	public void finishGetAid() {}

	@Override
	public void getBankList(List<BankParams> bankParamsList) { }

	@Override
	public void getArgsBundle(Bundle bundle) { }
}
