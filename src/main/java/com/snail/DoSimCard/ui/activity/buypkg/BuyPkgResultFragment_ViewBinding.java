/*
 * Wires BuyPkgResultFragment's layout: it fills mTvResult and sets click listeners that call the
 * fragment's two @OnClick methods. unbind later removes all of it. The constructor must run before
 * unbind, and unbind may run only once.
 */
package com.snail.DoSimCard.ui.activity.buypkg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class BuyPkgResultFragment_ViewBinding<T extends BuyPkgResultFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the continue button's listener; the next field does the same
   * for the return-home link.
   */
  private View view2131361988;

  private View view2131363709;

  @UiThread
  public BuyPkgResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue_buy, "method 'onBtnContinueBuyClick'");
    view2131361988 = view;
    // DebouncingOnClickListener ignores a rapid second click, so a quick double tap calls
    // onBtnContinueBuyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnContinueBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_home, "method 'onTvReturnHomeClick'");
    view2131363709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvReturnHomeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once, because the first call sets target to null and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvResult = null;

    view2131361988.setOnClickListener(null);
    view2131361988 = null;
    view2131363709.setOnClickListener(null);
    view2131363709 = null;

    this.target = null;
  }
}
