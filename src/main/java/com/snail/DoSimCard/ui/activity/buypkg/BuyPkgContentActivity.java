/*
 * Hosts the package-buying flow as a stack of fragments in one content container, starting with
 * the phone number validation screen. mFragments mirrors the support back stack: switchFragment
 * pushes onto both, and popBackStack removes the last entry and pops the manager, so the list size
 * tracks how many screens deep the user is. A back press finishes the activity on the first
 * screen, jumps back two screens from a result screen, and pops one screen otherwise. Setting the
 * phone number starts a lookup whose result is broadcast over EventBus for the fragments
 * listening.
 */
package com.snail.DoSimCard.ui.activity.buypkg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.UserPhoneInfoModel;
import com.snail.DoSimCard.event.UserBalanceEvent;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.fragment.dialog.ProgressBarDialog;
import com.snail.DoSimCard.utils.FragmentUtils;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.PlaceUtils;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BuyPkgContentActivity extends BaseActivity {

  //余额异常的余额
  public static final double ERROR_BALANCE = -9999999;

  @BindView(R.id.actionbar_menu_text)
  TextView mActionbarMenuText;

  private String mPhoneNum;

  /**
   * Fragments in the order they were shown. The first entry is the validation screen added by
   * initUI, and back handling never pops it, because at size 1 the activity finishes instead.
   */
  private ArrayList<Fragment> mFragments = new ArrayList<>();

  private Fragment mCurrentFragment;

  /**
   * Receives action-bar menu clicks; the fragment showing the menu sets it, as BuyPkgFragment does
   * in its initView.
   */
  private IOnMenuClick mMenuClick;

  private ProgressBarDialog mProgressBarDialog;
  private String mUserInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_buy_pkg_content);
    ButterKnife.bind(this);
    initUI();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void initUI() {
    super.initUI();
    mCurrentFragment =  FragmentUtils.addFragment(R.id.content, getSupportFragmentManager(), BuyPkgValidatePhoneNumFragment.newInstance());
    mFragments.add(mCurrentFragment);
  }

  public void setMenuClick( IOnMenuClick menuClick) {
    mMenuClick = menuClick;
  }

  @Override
  public void clickMenu() {
    mMenuClick.menuClick();
  }

  @Override
  public void clickFinish() {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    Log.d(TAG, "onBackPressed: " + getSupportFragmentManager().getFragments().size());
    // With only the first screen left there is nothing to pop, so the activity closes.
    if (mFragments.size() == 1) {
      finish();
    } else {
      if (getSupportFragmentManager().findFragmentByTag(BuyPkgResultFragment.class.getSimpleName()) != null) {
        //购买成功之后，返回时返回购买界面
        popToBuyFragment();
      } else {
        popBackStack();
      }
    }
  }

  public void switchFragment(Fragment fragment) {
    try {

        // mCurrentFragment and the list change only if switchFragment returns normally; on an
        // exception both stay as they were.
        mCurrentFragment = FragmentUtils.switchFragment(R.id.content, getSupportFragmentManager(), mCurrentFragment, fragment, true);
        mFragments.add(mCurrentFragment);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Pops two entries. Example: with validate, buy, confirm and result shown (size 4), it leaves
   * validate and buy (size 2), which puts the user back on the package list.
   */
  public void popToBuyFragment() {
    popBackStack();
    popBackStack();
  }

  private void popBackStack() {
    int size = mFragments.size();
    Log.d(TAG, "popBackStack: " + size);
    // The top entry is removed before the new last element is read, so mCurrentFragment becomes
    // the screen the manager reveals after its pop.
    mFragments.remove(size - 1);
    mCurrentFragment = mFragments.get(mFragments.size() - 1);
    Log.d(TAG, "popBackStack: " + mFragments.size());
    getSupportFragmentManager().popBackStack();
  }

  public void showProgress(String progressName) {
    // Any dialog already showing is dismissed first, so only one progress dialog is tracked at a
    // time.
    if (mProgressBarDialog != null) {
      mProgressBarDialog.dismiss();
      mProgressBarDialog = null;
    }
    mProgressBarDialog = ProgressBarDialog.newInstance(progressName);
    mProgressBarDialog.show(getSupportFragmentManager(), "up");
  }

  public void dismissProgress() {
    // Exceptions thrown while dismissing are caught and printed, so a failed dismiss doesn't crash
    // the fragment that called it.
    try {
      if (mProgressBarDialog != null) {
        Logger.d(TAG, "dismissProgress");
        mProgressBarDialog.dismiss();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setPhoneNum(String phone) {
    this.mPhoneNum = phone;
    searchPhoneUserInfo(phone);
  }

  /**
   * 根据手机号码查询用户详情
   *
   * @param phone 手机号码
   */
  private void searchPhoneUserInfo(String phone) {
    // A null or empty number skips the network call, so no UserBalanceEvent is posted for it.
    if (!TextUtils.isEmpty(phone)) {
      FSNetTask.searchPhoneDetail(TAG, phone, new PhoneInfoResponse());
    }
  }

  /**
   * 根据手机号码查询用户详情
   */
  private class PhoneInfoResponse implements IFSResponse<UserPhoneInfoModel> {

    @Override
    public void onException(UserPhoneInfoModel response) {
      ToastUtils.showLong(response.getMsg());
    }

    @Override
    public void onSuccess(UserPhoneInfoModel response) {
      // Combines user name, province and city into the single line shown under the phone number.
      String phoneUserInfo = PlaceUtils.getPhonePlace(response.value.userName, response
        .value.province, response.value.city);
      mUserInfo = phoneUserInfo;
      // Posts balance 0 together with the text; BuyPkgFragment's onUserBalanceEvent shows both
      // values.
      EventBus.getDefault().post(new UserBalanceEvent(0, mUserInfo));
    }

    @Override
    public void onNetWorkError() {
      ToastUtils.showLong(R.string.network_not_available);
    }

    @Override
    public void onServerError() {
      ToastUtils.showLong(R.string.server_error);
    }
  }

  /**
   * Callback for the action-bar menu button, implemented by fragments that register through
   * setMenuClick.
   */
  public interface IOnMenuClick {
    void menuClick();
  }

}
