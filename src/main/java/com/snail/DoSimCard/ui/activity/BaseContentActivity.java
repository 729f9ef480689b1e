/*
 * Base for screens laid out with activity_content: a header plus a FrameLayout that subclasses
 * fill with fragments from loadFirstFragment. A back press, from the hardware key or the header's
 * back view, goes first to the visible fragment if it implements IViewBack, then to the fragment
 * back stack; otherwise the activity finishes. It keeps one ProgressBarDialog at a time, and the
 * header menu opens the remittance record screen.
 */
package com.snail.DoSimCard.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.remit.RemitAccountRecordActivity;
import com.snail.DoSimCard.ui.fragment.dialog.ProgressBarDialog;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.TCAgentUtils;

import java.util.List;

/**
 * 仅有头部的基础的Activity
 */
public abstract class BaseContentActivity extends BaseActivity {
  @BindView(R.id.content)
  protected FrameLayout mContent;
  @BindView(R.id.progressBar_layout)
  protected LinearLayout mProgressBarLayout;

  protected ProgressBarDialog mProgressBarDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Order matters: BaseActivity setup, then the layout, then field binding, then initUI to find
    // the header views, and only then loadFirstFragment into mContent.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_content);
    ButterKnife.bind(this);
    initUI();
    loadFirstFragment();
  }

  public abstract void loadFirstFragment();

  @Override
  public void clickMenu() {
    super.clickMenu();
    // Records the event before opening the record screen; subclasses override clickMenu to change
    // what the menu does.
    TCAgentUtils.onEvent(mContext,"remitAccount_record");
    startActivity(new Intent(BaseContentActivity.this, RemitAccountRecordActivity.class));
  }

  protected void setProgressLayoutVisibility(int visibility) {
    mProgressBarLayout.setVisibility(visibility);
  }

  protected void setContentVisibility(int visibility) {
    mContent.setVisibility(visibility);
  }

  @Override
  public void clickFinish() {
    // The back view and the back key share one path.
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    boolean canGoBack = false;
    //当退出activity时，看当前显示fragment是否为IViewBack
    Fragment topFragment = getVisibleFragment();
    if (topFragment instanceof IViewBack) {
      IViewBack iViewBack = (IViewBack) topFragment;
      canGoBack = iViewBack.canGoBack();
      if (canGoBack) {
        //Fragment可处理退出事件
        iViewBack.goBack();
      }
    }
    if (canGoBack) {
      return;
    }
    //如果fragmentManager中有Fragment，则当前Fragment消失
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      // Example: with 3 entries one is popped and 2 remain; with exactly 1 the activity finishes
      // instead of popping it.
      if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
        //只剩一个时，则关闭自身
        finish();
      } else {
        getSupportFragmentManager().popBackStack();
      }
    } else {
      finish();
    }
  }

  public void showProgress(String mess) {
    if (mProgressBarDialog != null) {
      mProgressBarDialog.dismiss();
    }
    // Each call replaces the dialog; any earlier dialog is dismissed first, even if its show
    // has not completed yet.
    mProgressBarDialog = null;
    mProgressBarDialog = ProgressBarDialog.newInstance(mess);
    mProgressBarDialog.show(getSupportFragmentManager(), "up");
  }

  public void dismissProgress() {
    try {
      // Errors from dismissing are printed and swallowed, and the field keeps its reference.
      if (mProgressBarDialog != null) {
        Logger.d(TAG, "dismissProgress");
        mProgressBarDialog.dismiss();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the first visible fragment in the manager's list order, or null when none is visible.
   */
  public Fragment getVisibleFragment() {
    List<Fragment> fragments = getSupportFragmentManager().getFragments();
    for (Fragment fragment : fragments) {
      if (fragment != null && fragment.isVisible()) {
        return fragment;
      }
    }
    return null;
  }
}
