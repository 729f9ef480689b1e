/*
 * Binds the seven view fields of a package-row holder by looking up each id in the row view, and
 * clears them again when unbound. The constructor fills every field. unbind then nulls the same
 * fields and the held target. Because the target is gone after the first unbind, a second call
 * finds it null and throws IllegalStateException.
 */
package com.snail.DoSimCard.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class BuyPackageAdapter$ViewHolder_ViewBinding<T extends BuyPackageAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. It stays non-null until unbind runs, and that null is how
   * repeated unbinds are detected.
   */
  protected T target;

  @UiThread
  public BuyPackageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws instead of leaving the field null if the id is missing from the row view
    // or its view is not of the requested class. The quoted field name appears in that error.
    target.mIvSubscribe = Utils.findRequiredViewAsType(source, R.id.iv_subscribe, "field 'mIvSubscribe'", ImageView.class);
    target.mTvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'mTvLable'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvPkgName = Utils.findRequiredViewAsType(source, R.id.tv_pkg_name, "field 'mTvPkgName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
    target.mTvOfferTime = Utils.findRequiredViewAsType(source, R.id.tv_offer_time, "field 'mTvOfferTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the view references are dropped here; the holder object itself is left as it is.
    target.mIvSubscribe = null;
    target.mTvLable = null;
    target.mIvIcon = null;
    target.mTvPkgName = null;
    target.mTvPrice = null;
    target.mTvOriginalPrice = null;
    target.mTvOfferTime = null;

    // Cleared last, after the fields, so the null check above catches any later unbind call.
    this.target = null;
  }
}
