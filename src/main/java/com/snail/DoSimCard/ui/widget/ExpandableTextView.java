/*
 * Stacks a text view and a toggle vertically. setText first shows the full text, then waits for
 * layout to learn its line count. Only when the count is above COLLAPSED_LINES does setText show
 * the toggle and collapse the text. Each click on the toggle flips mExpanded. applyState then sets
 * the line limit and the toggle label from that flag.
 */
package com.snail.DoSimCard.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;

/**
 * A text that shows its first lines only, with a "展开"/"收起" toggle below it when it is longer.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 4;

    private final TextView mContent;
    private final TextView mToggle;
    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mContent = new TextView(context);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContent.setTextColor(ContextCompat.getColor(context, R.color.mid_black));
        mContent.setLineSpacing(0, 1.2f);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mToggle = new TextView(context);
        mToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mToggle.setTextColor(ContextCompat.getColor(context, R.color.light_blue));
        mToggle.setGravity(Gravity.END);
        // Hidden until a text has proved long enough to need it.
        mToggle.setVisibility(GONE);
        mToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                applyState();
            }
        });
        addView(mToggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        // Each new text starts collapsed. The line limit is lifted first, so getLineCount counts
        // every line rather than the previous limit.
        mExpanded = false;
        mToggle.setVisibility(GONE);
        mContent.setMaxLines(Integer.MAX_VALUE);
        mContent.setText(text);
        // The line count is known only after layout.
        mContent.post(new Runnable() {
            @Override
            public void run() {
                // Example: a 6-line text is over 4, so the toggle appears and applyState cuts the
                // text to 4 lines with the "展开" label; a 3-line text keeps the toggle hidden and
                // has no limit.
                if (mContent.getLineCount() > COLLAPSED_LINES) {
                    mToggle.setVisibility(VISIBLE);
                    applyState();
                }
            }
        });
    }

    public CharSequence getText() {
        return mContent.getText();
    }

    private void applyState() {
        // Integer.MAX_VALUE removes the line limit.
        mContent.setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        mToggle.setText(mExpanded ? "收起" : "展开");
    }
}
