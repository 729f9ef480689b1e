/*
 * Binds the result fragment's three EditText fields and its next-step click to views under a given
 * root, and undoes all of it in unbind.
 */
package com.snail.DoSimCard.v2.readidcard.ocr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class OCRScanResultFragment_ViewBinding<T extends OCRScanResultFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View view2131362975;

  @UiThread
  public OCRScanResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequired lookups fail at bind time if a view is missing or of the wrong type, naming
    // the field in the message.
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.id_card_scan_result_result_name, "field 'mTVName'", EditText.class);
    target.mTVID = Utils.findRequiredViewAsType(source, R.id.id_card_scan_result_result_id, "field 'mTVID'", EditText.class);
    target.mTVAddress = Utils.findRequiredViewAsType(source, R.id.id_card_scan_result_result_address, "field 'mTVAddress'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.read_id_card_next_step, "method 'onGoNext'");
    view2131362975 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onGoNext.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGoNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVName = null;
    target.mTVID = null;
    target.mTVAddress = null;

    view2131362975.setOnClickListener(null);
    view2131362975 = null;

    this.target = null;
  }
}
