/*
 * Connects ShelvesTimeDialog's annotated fields to views inside a root view and routes clicks from
 * seven views to the dialog's onClick. The constructor first fills the text, layout and image
 * fields, then finds the cancel, confirm and five row views and gives each one a debouncing
 * listener that calls target.onClick. The click views are kept in fields so that unbind can detach
 * their listeners, null every target field and then drop the target.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class ShelvesTimeDialog_ViewBinding<T extends ShelvesTimeDialog> implements Unbinder {
  protected T target;

  /**
   * These fields keep the click sources only so that unbind can remove their listeners. They are
   * not exposed to the dialog.
   */
  private View cancelView;
  private View confirmView;
  private View line1View;
  private View line2View;
  private View line3View;
  private View line4View;
  private View line5View;
  @UiThread
  public ShelvesTimeDialog_ViewBinding(final T target, View source) {
        this.target = target;

    // Each lookup throws when the id is missing or the view has the wrong type, so the layout must
    // contain all of these ids.
    target.mTextView_Title = Utils.findRequiredViewAsType(source,  R.id.title, "field 'mTextView_Title'", TextView.class);
    target.mTextView_NewTitle = Utils.findRequiredViewAsType(source, R.id.new_title1,"field 'mTextView_NewTitle'", TextView.class);
    target.mTextView_NewTitle1 = Utils.findRequiredViewAsType(source, R.id.new_title2, "field 'mTextView_NewTitle1'", TextView.class);
    target.mTextView_NewTitle2 = Utils.findRequiredViewAsType(source, R.id.new_title3, "field 'mTextView_NewTitle2'", TextView.class);
    target.mRelativeLayout_NewTitle = Utils.findRequiredViewAsType(source, R.id.new_title,
            "field 'mRelativeLayout_NewTitle'", RelativeLayout.class);
    target.mImageView_Line1 = Utils.findRequiredViewAsType(source, R.id.line1_img,  "field 'mImageView_Line1'", ImageView.class);
    target.mImageView_Line2 = Utils.findRequiredViewAsType(source, R.id.line2_img, "field 'mImageView_Line2'", ImageView.class);
    target.mImageView_Line3 = Utils.findRequiredViewAsType(source, R.id.line3_img,  "field 'mImageView_Line3'", ImageView.class);
    target.mImageView_Line4 = Utils.findRequiredViewAsType(source, R.id.line4_img, "field 'mImageView_Line4'", ImageView.class);
    target.mImageView_Line5 = Utils.findRequiredViewAsType(source, R.id.line5_img, "field 'mImageView_Line5'", ImageView.class);
    target.mTextView_Tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTextView_Tip'", TextView.class);
    target.mTextView_Tip1 = Utils.findRequiredViewAsType(source,  R.id.tip1, "field 'mTextView_Tip1'", TextView.class);
    target.mRelativeLayout_Tip = Utils.findRequiredViewAsType(source, R.id.new_tip,"field 'mRelativeLayout_Tip'", RelativeLayout.class);
    View view;
    // The cancel view is both a field and a click source, so it is found once and then cast. The
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mTextView_Cancel' and method 'onClick'");
    target.mTextView_Cancel = Utils.castView(view, R.id.cancel,"field 'mTextView_Cancel'", TextView.class);
        cancelView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive while a previous click is
    // still being handled, so a quick double tap on confirm sends at most one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
          }
              });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mTextView_Config' and method 'onClick'");
    target.mTextView_Config = Utils.castView(view,R.id.confirm, "field 'mTextView_Config'", TextView.class);
        confirmView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, which picks the action by the view's id.
        target.onClick(p0);
          }
              });

        // The row containers have no field on the dialog; only a listener is attached, and their
        // highlight images are bound separately above.
        view = Utils.findRequiredView(source,  R.id.line1, "method 'onClick'");
        line1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
        view = Utils.findRequiredView(source,  R.id.line2, "method 'onClick'");
        line2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source,  R.id.line3, "method 'onClick'");
        line3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
          }
              });
        view = Utils.findRequiredView(source,  R.id.line4, "method 'onClick'");
        line4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
        view = Utils.findRequiredView(source,  R.id.line5, "method 'onClick'");
        line5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
          }
              });
      }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView_Title = null;
    target.mTextView_NewTitle = null;
    target.mTextView_NewTitle1 = null;
    target.mTextView_NewTitle2 = null;
    target.mRelativeLayout_NewTitle = null;
    target.mImageView_Line1 = null;
    target.mImageView_Line2 = null;
    target.mImageView_Line3 = null;
    target.mImageView_Line4 = null;
    target.mImageView_Line5 = null;
    target.mTextView_Tip = null;
    target.mTextView_Tip1 = null;
    target.mRelativeLayout_Tip = null;
    target.mTextView_Cancel = null;
    target.mTextView_Config = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    line1View.setOnClickListener(null);
    line1View = null;
    line2View.setOnClickListener(null);
    line2View = null;
    line3View.setOnClickListener(null);
    line3View = null;
    line4View.setOnClickListener(null);
    line4View = null;
    line5View.setOnClickListener(null);
    line5View = null;
    // Clearing the target last marks this binding as unbound.
    this.target = null;
  }
}
