/*
 * Looks up each annotated view of a RemitConfirmDialog in the inflated layout and stores it in the
 * dialog's fields; unbind clears them again. The constructor runs when ButterKnife.bind is called
 * in onCreateView. Every lookup is required, so a layout missing any of these ids fails at bind
 * time, with the quoted field name in the error message.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class RemitConfirmDialog_ViewBinding<T extends RemitConfirmDialog> implements Unbinder {
  /**
   * The dialog whose fields are filled. It is set to null by unbind, which is how a second unbind
   * is detected.
   */
  protected T target;

  @UiThread
  public RemitConfirmDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class, so an id that points to a different
    // widget type fails here instead of later.
    target.mLayoutRechargePrice = Utils.findRequiredViewAsType(source, R.id.layout_reahcrge_price, "field 'mLayoutRechargePrice'", LinearLayout.class);
    target.mTextReahcrgePrice = Utils.findRequiredViewAsType(source, R.id.text_reahcrge_price, "field 'mTextReahcrgePrice'", TextView.class);
    target.mLayoutGiftPrice = Utils.findRequiredViewAsType(source, R.id.layout_gift_price, "field 'mLayoutGiftPrice'", LinearLayout.class);
    target.mTextGiftPrice = Utils.findRequiredViewAsType(source, R.id.text_gift_price, "field 'mTextGiftPrice'", TextView.class);
    target.mLayoutReward = Utils.findRequiredViewAsType(source, R.id.layout_reward, "field 'mLayoutReward'", LinearLayout.class);
    target.mTextReward = Utils.findRequiredViewAsType(source, R.id.text_reward, "field 'mTextReward'", TextView.class);
    target.mTextComfirm = Utils.findRequiredViewAsType(source, R.id.text_comfirm, "field 'mTextComfirm'", TextView.class);
    target.mLayoutRewardResult = Utils.findRequiredViewAsType(source, R.id.layout_reward_result, "field 'mLayoutRewardResult'", LinearLayout.class);
    target.mTextRewardResult = Utils.findRequiredViewAsType(source, R.id.text_reward_result, "field 'mTextRewardResult'", TextView.class);
    target.mTextTransferResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTextTransferResult'", TextView.class);
    target.mTextTransferErrMsg = Utils.findRequiredViewAsType(source, R.id.text_result_msg, "field 'mTextTransferErrMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind may run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every view field so the dialog holds no references to the destroyed layout.
    target.mLayoutRechargePrice = null;
    target.mTextReahcrgePrice = null;
    target.mLayoutGiftPrice = null;
    target.mTextGiftPrice = null;
    target.mLayoutReward = null;
    target.mTextReward = null;
    target.mTextComfirm = null;
    target.mLayoutRewardResult = null;
    target.mTextRewardResult = null;
    target.mTextTransferResult = null;
    target.mTextTransferErrMsg = null;

    this.target = null;
  }
}
