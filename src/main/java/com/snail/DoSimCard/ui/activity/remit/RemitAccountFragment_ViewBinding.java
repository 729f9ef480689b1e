/*
 * Connects the views of a RemitAccountFragment's layout to the fragment's fields and sends clicks
 * on two of them to its handler methods. The constructor looks up each view by id under the given
 * source view, casts it to the field's type and stores it on the target. The two clickable views
 * are also kept in this object, so their listeners can be removed after the target's fields are
 * cleared. Build it on the UI thread, and call unbind once: it clears the target, so a second call
 * fails.
 */
package com.snail.DoSimCard.ui.activity.remit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.widget.NumberFormatEditText;

public class RemitAccountFragment_ViewBinding<T extends RemitAccountFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled in; set to null by unbind, and this null is what marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Commit button kept here because unbind clears the fragment's own reference to it and still
   * needs it to remove the listener.
   */
  private View view2131361986;

  /**
   * Rule text view, kept for the same reason as the button field above.
   */
  private View view2131363514;

  @UiThread
  public RemitAccountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mImageActivity = Utils.findRequiredViewAsType(source, R.id.image_activity, "field 'mImageActivity'", ImageView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.input_account, "field 'mEdtAccount'", NumberFormatEditText.class);
    target.mTextView_UserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTextView_UserName'", TextView.class);
    target.mRecyclerviewPrice = Utils.findRequiredViewAsType(source, R.id.recyclerview_price, "field 'mRecyclerviewPrice'", RecyclerView.class);
    // One lookup serves both the field and the click listener, so the description names both; it
    // ends up in the exception raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_commit_phone, "field 'mBtnConfirm' and method 'onCommitClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_commit_phone, "field 'mBtnConfirm'", Button.class);
    view2131361986 = view;
    // ButterKnife's debouncing listener drops repeated clicks that come in quick succession, so
    // onCommitClick is not called twice by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_rule, "field 'mTextRule' and method 'onRuleClick'");
    target.mTextRule = Utils.castView(view, R.id.text_rule, "field 'mTextRule'", TextView.class);
    view2131363514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRuleClick();
      }
    });
    target.mTextView_Error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTextView_Error'", TextView.class);
    target.mRecyclerView_RemitReward = Utils.findRequiredViewAsType(source, R.id.recyclerview_remit_reward, "field 'mRecyclerView_RemitReward'", RecyclerView.class);
    target.mTextView_PayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTextView_PayMoney'", TextView.class);
    target.mTextView_RewardTitle = Utils.findRequiredViewAsType(source, R.id.tv_reward_title, "field 'mTextView_RewardTitle'", TextView.class);
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.mDivide_RewardTitle = Utils.findRequiredView(source, R.id.tv_reward_divie, "field 'mDivide_RewardTitle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from running, which would otherwise fail later on the cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageActivity = null;
    target.mTvBalance = null;
    target.mEdtAccount = null;
    target.mTextView_UserName = null;
    target.mRecyclerviewPrice = null;
    target.mBtnConfirm = null;
    target.mTextRule = null;
    target.mTextView_Error = null;
    target.mRecyclerView_RemitReward = null;
    target.mTextView_PayMoney = null;
    target.mTextView_RewardTitle = null;
    target.mDivide_RewardTitle = null;

    // Listeners are removed through this object's own view references, because the fragment's
    // fields were set to null just above.
    view2131361986.setOnClickListener(null);
    view2131361986 = null;
    view2131363514.setOnClickListener(null);
    view2131363514 = null;

    this.target = null;
  }
}
