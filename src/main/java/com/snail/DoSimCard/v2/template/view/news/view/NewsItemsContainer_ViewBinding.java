/*
 * Finds the views with ids first_news and second_news under a source view, assigns them to a
 * NewsItemsContainer's two item fields, and nulls them on unbind. findRequiredViewAsType is
 * expected to throw when a view is absent or is not a NewsItemView.
 */
package com.snail.DoSimCard.v2.template.view.news.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class NewsItemsContainer_ViewBinding<T extends NewsItemsContainer> implements Unbinder {
  protected T target;

  @UiThread
  public NewsItemsContainer_ViewBinding(T target, View source) {
    this.target = target;

    target.firstNewsItem = Utils.findRequiredViewAsType(source, R.id.first_news, "field 'firstNewsItem'", NewsItemView.class);
    target.secondNewsItem = Utils.findRequiredViewAsType(source, R.id.second_news, "field 'secondNewsItem'", NewsItemView.class);
  }

  /**
   * Calling this twice throws IllegalStateException, since target is nulled at the end of the
   * first call.
   */
  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.firstNewsItem = null;
    target.secondNewsItem = null;

    this.target = null;
  }
}
