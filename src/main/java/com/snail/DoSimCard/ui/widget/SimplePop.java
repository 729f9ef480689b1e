/*
 * A PopupWindow with a factory that builds a wrap-content prompt from the pop_prompt layout; the
 * caller supplies the text and background, then shows the returned popup.
 */
package com.snail.DoSimCard.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.snail.DoSimCard.R;

public class SimplePop extends PopupWindow {

    public SimplePop(Context context) {
        super(context);
    }

    public SimplePop(View contentView, int width, int height) {
        super(contentView, width, height);
    }


    public static SimplePop create(Activity activity, String content, Drawable drawable) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.pop_prompt, null);
        SimplePop pop = new SimplePop(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(drawable);
        // Focusable and outside-touchable, so the popup takes input focus and also receives
        // touches that land outside its bounds.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        ((TextView) contentView.findViewById(R.id.pop_content)).setText(content);
        return pop;
    }
}
