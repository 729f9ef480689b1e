/*
 * Wires the activity's views to its fields by looking each one up by id under the given root view,
 * and releases them again in unbind. The constructor needs the layout already inflated and runs on
 * the UI thread. Each lookup carries the field name, so a missing or wrongly typed view fails at
 * binding time rather than on first use. unbind nulls every field the constructor set and then its
 * own target reference, so calling it twice throws.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

/**
 * The type parameter lets the binder accept the activity or any subclass of it; the target is held
 * only until unbind.
 */
public class ActMoneyDetailActivity_ViewBinding<T extends ActMoneyDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ActMoneyDetailActivity_ViewBinding(T target, View source) {
        // Stored first so that unbind clears the same instance whose fields are filled below.
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // quoted field name appears in that error message.
        target.mTextview_GetMoney = Utils.findRequiredViewAsType(source, R.id.getMoney, "field 'mTextview_GetMoney'", TextView.class);
        target.mTextview_EstimateMoney = Utils.findRequiredViewAsType(source, R.id.estimateMoney, "field 'mTextview_EstimateMoney'", TextView.class);
        target.mTextview_ArrearsMoney = Utils.findRequiredViewAsType(source, R.id.arrearsMoney, "field 'mTextview_ArrearsMoney'", TextView.class);
        target.mTextview_ShortMessage = Utils.findRequiredViewAsType(source, R.id.short_message, "field 'mTextview_ShortMessage'", TextView.class);
        target.mTextview_ReturnMoney = Utils.findRequiredViewAsType(source, R.id.returnMoney, "field 'mTextview_ReturnMoney'", TextView.class);
        target.loadingImage = Utils.findRequiredViewAsType(source, R.id.imageViewLoading, "field 'loadingImage'", ImageView.class);
        target.mTextView_Assessment = Utils.findRequiredViewAsType(source, R.id.assessment, "field 'mTextView_Assessment'", TextView.class);
        target.mTextView_Reward = Utils.findRequiredViewAsType(source, R.id.reward_description, "field 'mTextView_Reward'", TextView.class);
        target.mRelativeLayout_GetMoney = Utils.findRequiredViewAsType(source, R.id.getMoneyRe, "field 'mRelativeLayout_GetMoney'", RelativeLayout.class);
        target.mRelativeLayout_ArrearsMoney = Utils.findRequiredViewAsType(source, R.id.arrearsMoneyRe, "field 'mRelativeLayout_ArrearsMoney'", RelativeLayout.class);
        target.mRelativeLayout_ShortMessage = Utils.findRequiredViewAsType(source, R.id.short_messageRe, "field 'mRelativeLayout_ShortMessage'", RelativeLayout.class);
        target.mRelativeLayout_ReturnMoney = Utils.findRequiredViewAsType(source, R.id.returnMoneyRe, "field 'mRelativeLayout_ReturnMoney'", RelativeLayout.class);
        target.mAct_layout = Utils.findRequiredViewAsType(source, R.id.act_layout, "field 'mAct_layout'", ScrollView.class);
        target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mProgressBarLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeat call fails loudly instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextview_GetMoney = null;
        target.mTextview_EstimateMoney = null;
        target.mTextview_ArrearsMoney = null;
        target.mTextview_ShortMessage = null;
        target.mTextview_ReturnMoney = null;
        target.loadingImage = null;
        target.mTextView_Assessment = null;
        target.mTextView_Reward = null;
        target.mRelativeLayout_GetMoney = null;
        target.mRelativeLayout_ArrearsMoney = null;
        target.mRelativeLayout_ShortMessage = null;
        target.mRelativeLayout_ReturnMoney = null;
        target.mAct_layout = null;
        target.mProgressBarLayout = null;

        // Dropping the target makes the guard above fire on a second call and stops the binder
        // from holding on to the activity.
        this.target = null;
    }
}
