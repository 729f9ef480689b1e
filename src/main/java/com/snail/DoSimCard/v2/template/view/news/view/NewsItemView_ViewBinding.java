package com.snail.DoSimCard.v2.template.view.news.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

/**
 * Binds the views of NewsItemView by id. Each id is required, so a missing view or one of another
 * type throws at bind time.
 */
public class NewsItemView_ViewBinding<T extends NewsItemView> implements Unbinder {
  protected T target;

  @UiThread
  public NewsItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", BorderedTextVIew.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flag = null;
    target.title = null;

    this.target = null;
  }
}
