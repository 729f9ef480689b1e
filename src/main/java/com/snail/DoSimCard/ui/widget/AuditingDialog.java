/*
 * The whole layout is built in the constructor from plain views, top to bottom: title, a reason
 * field hidden with GONE, a 1px rule, then a row of two equal-width buttons split by a 1px
 * divider. The no-pass state is entered only through showNoPass, which changes the title and
 * reveals the field. No method here hides the field again, so it stays visible for the rest of the
 * dialog's life. Click handling is left to the caller: the two setters attach listeners straight
 * to the button views, and nothing in this class dismisses the dialog.
 */
package com.snail.DoSimCard.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;

/**
 * Audit dialog with a pass and a no-pass button. showNoPass reveals a field for the reason, read
 * back with getEditStr. The buttons do nothing until their listeners are set.
 */
public class AuditingDialog extends Dialog {

    private final TextView mTitle;
    private final EditText mEditReason;
    private final TextView mPass;
    private final TextView mNoPass;

    public AuditingDialog(Activity activity) {
        super(activity);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in pixels, used for the title padding and for the field's side and bottom margins;
        // at density 3.0 it is 48px.
        int padding = dp(activity, 16);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));

        mTitle = new TextView(activity);
        mTitle.setText("审核");
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
        mTitle.setPadding(padding, padding, padding, padding);
        root.addView(mTitle, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditReason = new EditText(activity);
        mEditReason.setHint("请输入不通过的理由");
        mEditReason.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEditReason.setMinLines(3);
        mEditReason.setGravity(Gravity.TOP | Gravity.START);
        // GONE rather than INVISIBLE, so the dialog opens without the blank space of the
        // three-line field.
        mEditReason.setVisibility(View.GONE);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editParams.setMargins(padding, 0, padding, padding);
        root.addView(mEditReason, editParams);

        View line = new View(activity);
        line.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_line));
        // Height 1 is raw pixels, not dp, so the rule stays one pixel thin on every screen.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The no-pass button is added to the row first, so it sits on the left and pass sits on
        // the right.
        mNoPass = newButton(activity, "不通过", R.color.text_color);
        mPass = newButton(activity, "通过", R.color.new_red);
        // Width 0 with weight 1 on both buttons splits what is left of the row evenly after the
        // 1px divider takes its width.
        buttons.addView(mNoPass, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        View divider = new View(activity);
        divider.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_line));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(mPass, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    /**
     * Switches to the no-pass state: the reason field appears and takes the focus.
     */
    public void showNoPass() {
        mTitle.setText("审核不通过");
        mEditReason.setVisibility(View.VISIBLE);
        // Focus moves to the field, so typing goes there without a tap first.
        mEditReason.requestFocus();
    }

    public String getEditStr() {
        // Trimmed, so a reason of only spaces comes back empty; the field is read even while it is
        // hidden.
        return mEditReason.getText().toString().trim();
    }

    public void setOnPassClickListener(View.OnClickListener listener) {
        mPass.setOnClickListener(listener);
    }

    public void setOnNoPassClickListener(View.OnClickListener listener) {
        mNoPass.setOnClickListener(listener);
    }

    /**
     * Builds both buttons; only the text and the colour differ between them.
     */
    private static TextView newButton(Activity activity, String text, int colorRes) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(ContextCompat.getColor(activity, colorRes));
        int padding = dp(activity, 12);
        button.setPadding(0, padding, 0, padding);
        return button;
    }

    /**
     * The int cast truncates: 16dp at density 1.5 is 24px, while 12dp at 1.33 is 15.96 and becomes
     * 15.
     */
    private static int dp(Activity activity, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                activity.getResources().getDisplayMetrics());
    }
}
