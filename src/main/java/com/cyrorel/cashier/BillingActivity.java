/*
 * Shows the cashier's payment screens as fragments in one frame layout, each chosen by an integer
 * page id that comes from the launch intent or from later setPage calls. A private stack mirrors
 * the fragments it adds and drives the title bar, back handling and getCurrentFragment. On back,
 * the activity either finishes, passes back to the web view fragment, or pops one page from both
 * the stack and the fragment manager. A static reference lets finishSelf close the activity from
 * anywhere, and activity results go to an optional payment helper.
 */
package com.cyrorel.cashier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.fragment.BaseFragment;
import com.cyrorel.cashier.fragment.MobileCardPaymentFragment;
import com.cyrorel.cashier.fragment.PaymentResultFragment;
import com.cyrorel.cashier.fragment.PaymentStateFragment;
import com.cyrorel.cashier.fragment.PaymentWebViewFragment;
import com.cyrorel.cashier.fragment.QRPaymentFragment;
import com.cyrorel.cashier.fragment.SnailCardPaymentFragment;
import com.cyrorel.cashier.fragment.TTBPaymentFragment;
import com.cyrorel.cashier.fragment.YibaoBankBindFragment1;
import com.cyrorel.cashier.fragment.YibaoBankBindFragment2;
import com.cyrorel.cashier.fragment.YibaoBankPayConfirmFragment;
import com.cyrorel.cashier.fragment.YibaoBankSelectFragment;
import com.cyrorel.cashier.fragment.YibaoPaymentFragment;
import com.cyrorel.cashier.utils.ThirdPaymentHelper;
import com.cyrorel.utils.AlertUtil;
import com.cyrorel.utils.ResUtil;

import java.util.Stack;

public class BillingActivity extends BaseBillingActivity {

	@Override
	protected void onCreate(@Nullable Bundle bundle) {
		// super.onCreate must run first: it inflates the layout and calls initToolbar, which sets
		// toolBar, so the title lookup and setPage below can use the views.
		super.onCreate(bundle);
		// Kept static so finishSelf can close the most recently created instance.
		mActivity = this;
		titleTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_bar_title"));
		// The stack must exist before setPage, which pushes onto it.
		fragmentStack = new Stack<>();
		fragmentManager = getSupportFragmentManager();
		if (getIntent() != null) {
			// A missing extra defaults to page 0, the payment state page. With null args and an
			// empty stack, setPageActionBarTitle leaves the title as laid out.
			setPage(getIntent().getIntExtra("cashier_page_id", 0),null);
		}
	}

	/**
	 * Mirrors the fragments added by setPage, with the visible page on top; onBackPressed pops it
	 * together with the fragment manager's back stack.
	 */
	private Stack<BaseFragment> fragmentStack;
	private ThirdPaymentHelper mThirdPaymentHelper;

	/**
	 * Adds the fragment for pageName on top of the frame layout and pushes it onto fragmentStack.
	 * Each case shows the toolbar, passes args unchanged as the fragment's arguments, and tags it
	 * with its class name so it can be found later. An id with no case commits an empty
	 * transaction and adds nothing.
	 */
	public void setPage(int pageName,@Nullable Bundle args) {

			// The title is set before the new fragment is pushed, so without a titlename argument
			// the fallback uses the page that was on top before this call.
			setPageActionBarTitle(args != null? args.getString("titlename"):null);

			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			// Fragments are added, not replaced, so earlier pages stay in the container beneath
			// the new one.
			switch (pageName) {
				case 1:
					toolBar.setVisibility(View.VISIBLE);
					PaymentResultFragment paymentResultFragment = new PaymentResultFragment();
					paymentResultFragment.setArguments(args);
					fragmentTransaction.add(ResUtil.getViewId("cyrorel_cashier_base_framelayout"),
						paymentResultFragment,PaymentResultFragment.class.getName());
					fragmentTransaction.addToBackStack(null);
					fragmentStack.push(paymentResultFragment);
					break;
				case 2:
					toolBar.setVisibility(View.VISIBLE);
					TTBPaymentFragment ttbPaymentFragment = new TTBPaymentFragment();
					ttbPaymentFragment.setArguments(args);
					fragmentTransaction.add(ResUtil.getViewId("cyrorel_cashier_base_framelayout"),
						ttbPaymentFragment,TTBPaymentFragment.class.getName());
					fragmentTransaction.addToBackStack(null);
					fragmentStack.push(ttbPaymentFragment);
					break;
				case 7:
					toolBar.setVisibility(View.VISIBLE);
					QRPaymentFragment qRPaymentFragment = new QRPaymentFragment();
					qRPaymentFragment.setArguments(args);
					fragmentTransaction.add(ResUtil.getViewId("cyrorel_cashier_base_framelayout"),
						qRPaymentFragment,QRPaymentFragment.class.getName());
					fragmentTransaction.addToBackStack(null);
					fragmentStack.push(qRPaymentFragment);
					break;
				case 4:
					toolBar.setVisibility(View.VISIBLE);
					MobileCardPaymentFragment cardPaymentFragment = new MobileCardPaymentFragment();
					cardPaymentFragment.setArguments(args);
					fragmentTransaction.add(ResUtil.getViewId("cyrorel_cashier_base_framelayout"),
						cardPaymentFragment,MobileCardPaymentFragment.class.getName());
					fragmentTransaction.addToBackStack(null);
					fragmentStack.push(cardPaymentFragment);
					break;
				case 5:
					toolBar.setVisibility(View.VISIBLE);
					SnailCardPaymentFragment snailCardPaymentFragment = new SnailCardPaymentFragment();
					snailCardPaymentFragment.setArguments(args);
					fragmentTransaction.add(ResUtil.getViewId("cyrorel_cashier_base_framelayout"),
						snailCardPaymentFragment,SnailCardPaymentFragment.class.getName());
					fragmentTransaction.addToBackStack(null);
					fragmentStack.push(snailCardPaymentFragment);
					break;
				case 6:
					toolBar.setVisibility(View.VISIBLE);
					PaymentWebViewFragment paymentWebViewFragment = new PaymentWebViewFragment();
					paymentWebViewFragment.setArguments(args);
					fragmentTransaction.add(ResUtil.getViewId("cyrorel_cashier_base_framelayout"),
						paymentWebViewFragment,PaymentWebViewFragment.class.getName());
					fragmentTransaction.addToBackStack(null);
					fragmentStack.push(paymentWebViewFragment);
					break;
				// Page 0 is the only case not put on the manager's back stack; while it is on top,
				// onBackPressed finishes the activity instead of popping.
				case 0:
					toolBar.setVisibility(View.VISIBLE);
					PaymentStateFragment paymentStateFragment = new PaymentStateFragment();
					paymentStateFragment.setArguments(args);
					fragmentTransaction.add(ResUtil.getViewId("cyrorel_cashier_base_framelayout"),
						paymentStateFragment,PaymentStateFragment.class.getName());
					fragmentStack.push(paymentStateFragment);
					break;
				case 81: //bind card
					toolBar.setVisibility(View.VISIBLE);
					YibaoBankBindFragment1 bankBindFragment1 = new YibaoBankBindFragment1();
					bankBindFragment1.setArguments(args);
					fragmentTransaction.add(ResUtil.getViewId("cyrorel_cashier_base_framelayout"),
						bankBindFragment1,YibaoBankBindFragment1.class.getName());
					fragmentTransaction.addToBackStack(null);
					fragmentStack.push(bankBindFragment1);
					break;
				case 82:
					toolBar.setVisibility(View.VISIBLE);
					YibaoBankBindFragment2 bankBindFragment2 = new YibaoBankBindFragment2();
					bankBindFragment2.setArguments(args);
					fragmentTransaction.add(ResUtil.getViewId("cyrorel_cashier_base_framelayout"),
					bankBindFragment2,YibaoBankBindFragment2.class.getName());
					fragmentTransaction.addToBackStack(null);
					fragmentStack.push(bankBindFragment2);
					break;
				case 83:
					toolBar.setVisibility(View.VISIBLE);
					YibaoBankPayConfirmFragment payConfirmFragment = new YibaoBankPayConfirmFragment();
					payConfirmFragment.setArguments(args);
					fragmentTransaction.add(ResUtil.getViewId("cyrorel_cashier_base_framelayout"),
						payConfirmFragment,YibaoBankPayConfirmFragment.class.getName());
					fragmentTransaction.addToBackStack(null);
					fragmentStack.push(payConfirmFragment);
					break;
				case 84:
					toolBar.setVisibility(View.VISIBLE);
					YibaoBankSelectFragment bankSelectFragment = new YibaoBankSelectFragment();
					bankSelectFragment.setArguments(args);
					fragmentTransaction.add(ResUtil.getViewId("cyrorel_cashier_base_framelayout"),
						bankSelectFragment,YibaoBankSelectFragment.class.getName());
					fragmentTransaction.addToBackStack(null);
					fragmentStack.push(bankSelectFragment);
					break;
				case 85:
					toolBar.setVisibility(View.VISIBLE);
					YibaoPaymentFragment yibaoPaymentFragment = new YibaoPaymentFragment();
					yibaoPaymentFragment.setArguments(args);
					fragmentTransaction.add(ResUtil.getViewId("cyrorel_cashier_base_framelayout"),
						yibaoPaymentFragment,YibaoPaymentFragment.class.getName());
					fragmentTransaction.addToBackStack(null);
					fragmentStack.push(yibaoPaymentFragment);
					break;
			}
			// commit runs asynchronously, so the fragment shows after this method returns, while
			// fragmentStack already holds it.
			fragmentTransaction.commit();
	}
	
	public static Intent newIntent(Context context,int pageName){
		Intent i = new Intent(context, BillingActivity.class);
		i.putExtra("cashier_page_id", pageName);
		return i;
	}
	
	private FragmentManager fragmentManager;
	
	/**
	 * A non-empty explicit title wins; otherwise the title is picked by the type of the top
	 * fragment, with a generic cashier title for any other type. With an empty stack nothing
	 * changes.
	 */
	private void setPageActionBarTitle(String title) {
		
		if(!TextUtils.isEmpty(title))
		{
			titleTv.setText(title);
			return;
		}
		
		Fragment fragment = getCurrentFragment();
		if (fragment != null){
			if(fragment instanceof YibaoBankBindFragment1)
				titleTv.setText("绑定银行卡");
			else if(fragment instanceof YibaoBankBindFragment2)
				titleTv.setText("完善银行卡信息");
			else if(fragment instanceof YibaoBankPayConfirmFragment)
				titleTv.setText("短信验证码");
			else if(fragment instanceof YibaoBankSelectFragment)
				titleTv.setText("快捷支付");
			else if(fragment instanceof YibaoPaymentFragment)
				titleTv.setText("快捷支付");
			else
				titleTv.setText("收银台");

		}
	}

	/**
	 * Reads fragmentStack rather than the FragmentManager, so it includes pages pushed by setPage
	 * before their transaction has run, and gives null when none are pushed.
	 */
	public Fragment getCurrentFragment(){
		if (fragmentStack != null && fragmentStack.size() > 0){
			return fragmentStack.peek();
		}else{
			return null;
		}
	}
	public void setThirdPaymentHelper(ThirdPaymentHelper helper){
		mThirdPaymentHelper = helper;
	}

	private static Activity mActivity;

	/**
	 * Payment state page on top: finish and report a user cancel (code 0) through DataCache.
	 * Result page: just finish. Web view page: the fragment handles back itself. Otherwise pop one
	 * page if more than one is stacked, or finish on the last.
	 */
	@Override
	public void onBackPressed() {
		Fragment f = getCurrentFragment();
		if (f instanceof PaymentStateFragment) {
			finish();
			DataCache.getInstance().setPaymentCallback(BillingActivity.class.getSimpleName()+".onBackPressed",
				0,
				ResUtil.getString("snailcashier_user_cancel"));
		}else if(f instanceof PaymentResultFragment) {
			finish();
		}else if(f instanceof PaymentWebViewFragment){
			// Found by the class-name tag setPage gave it.
			PaymentWebViewFragment fragment = (PaymentWebViewFragment) fragmentManager.findFragmentByTag(PaymentWebViewFragment.class.getName());
			fragment.onBack();
		}else {
			// With one page left, popping would leave an empty container, so the activity finishes
			// instead.
			if (fragmentStack!=null&&fragmentStack.size()>1) {
				fragmentStack.pop();
				// The title is refreshed after the pop so its fallback picks the page now on top.
				this.setPageActionBarTitle(null);
				fragmentManager.popBackStack();
			} else {
				finish();
			}
		}
	}

	/**
	 * Finishes the last instance created, if any, without needing a reference to it.
	 */
	public static void finishSelf(){
		if(mActivity != null){
			mActivity.finish();
		}
	}
	
	/*
	 * Toolbar-----------------------------------------------
	 */
	private View backBtn;
	private TextView titleTv;
	private View barTv;
	private RelativeLayout toolBar;
	
	@Override
	protected int getLayoutResId() {
		// pageStyle 1 selects the dialog-style layout, matching the translucent background the
		// base class sets for the same value.
		if(DataCache.getInstance().pageStyle != 1)
			return ResUtil.getLayoutId("snailcashier_activity_frame") ;
		else
			return ResUtil.getLayoutId("snailcashier_activity_frame_dialog") ;
	}
	
	/**
	 * Counts taps on the toolbar's click area toward showing the version alert.
	 */
	private int buttonVersionClickCount;
	
	@Override
	protected void initToolbar() {
		// Looked up here because initToolbar runs inside super.onCreate after setContentView, and
		// setPage needs toolBar.
		toolBar = (RelativeLayout) findViewById(ResUtil.getViewId("cyrorel_bar_rl"));
		
		super.initToolbar();
		barTv = findViewById(ResUtil.getViewId("cyrorel_bar_click"));
		backBtn = findViewById(ResUtil.getViewId("cyrorel_title_button_back"));
		
		backBtn.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) {
			onBackPressed();
		}});
		
		// shows the version after repeated taps on the toolbar
		barTv.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
						// Taps one to three raise the count from 0 to 3; the fourth tap finds 3,
						// resets it to 0 and shows the alert, so it appears on every fourth tap.
						if(buttonVersionClickCount < 3)
								buttonVersionClickCount ++;
						else{
								buttonVersionClickCount = 0;
								AlertUtil.show(getContext(), "version: 2.4.9");
						}
				}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded only once setThirdPaymentHelper has set a helper; otherwise only
		// the default handling above runs.
		if(mThirdPaymentHelper != null){
			mThirdPaymentHelper.onActivityResult(requestCode,resultCode,data);
		}
	}
}
