/*
 * Binds AlphaToolBar's background view on top of the base toolbar bindings and clears it on
 * unbind.
 */
package com.snail.DoSimCard.v2.view.toolbar;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class AlphaToolBar_ViewBinding<T extends AlphaToolBar> extends ToolBar_ViewBinding<T> {
  @UiThread
  public AlphaToolBar_ViewBinding(T target, View source) {
    super(target, source);

    target.backgroundView = Utils.findRequiredView(source, R.id.background, "field 'backgroundView'");
  }

  @Override
  public void unbind() {
    T target = this.target;

    // Target is read first because the base unbind clears it, and throws if it was already
    // cleared.
    super.unbind();

    target.backgroundView = null;
  }
}
