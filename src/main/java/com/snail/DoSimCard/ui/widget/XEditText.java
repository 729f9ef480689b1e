/*
 * Reformats the text after every change. A TextWatcher calls format from afterTextChanged. format
 * strips the separators, regroups the characters by mPattern and puts the cursor back after the
 * same raw character. mFormatting stops format from running again when its own replace fires the
 * watcher. beforeTextChanged marks the deletion of a lone separator so format can also remove the
 * character before it. setPattern and setSeparator recompute the length filter and reformat the
 * current text.
 */
package com.snail.DoSimCard.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * An EditText that groups its input as it is typed. setPattern gives the group sizes, e.g.
 * {3, 4, 4}, and setSeparator the text put between groups, e.g. " ", so "13812345678" shows as
 * "138 1234 5678". Input beyond the pattern's total is cut off; deleting a separator deletes the
 * character before it.
 */
public class XEditText extends AppCompatEditText {

    private int[] mPattern;
    private String mSeparator = "";
    private boolean mFormatting;
    /**
     * Where a lone separator was just deleted, or -1.
     */
    private int mDeletedSeparatorAt = -1;

    public XEditText(Context context) {
        super(context);
        init();
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Cleared on every change, so a mark can never carry over into a later edit.
                mDeletedSeparatorAt = -1;
                // Matches only a pure deletion (after == 0) of exactly the separator text, and not
                // one made by format itself.
                if (!mFormatting && !TextUtils.isEmpty(mSeparator) && after == 0
                        && count == mSeparator.length()
                        && mSeparator.contentEquals(s.subSequence(start, start + count))) {
                    mDeletedSeparatorAt = start;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                format(s);
            }
        });
    }

    public void setPattern(int[] pattern) {
        mPattern = pattern;
        updateMaxLength();
        format(getText());
    }

    public void setSeparator(String separator) {
        mSeparator = separator == null ? "" : separator;
        updateMaxLength();
        format(getText());
    }

    private void updateMaxLength() {
        if (mPattern == null) {
            return;
        }
        int max = 0;
        for (int group : mPattern) {
            max += group;
        }
        // Example: pattern {3, 4, 4} with " " gives 11 + 2 * 1 = 13.
        max += Math.max(0, mPattern.length - 1) * mSeparator.length();
        // Replaces any other input filters on the view.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    private String strip(String text) {
        return TextUtils.isEmpty(mSeparator) ? text : text.replace(mSeparator, "");
    }

    private void format(Editable s) {
        // Without a pattern, the text is left as typed.
        if (mFormatting || mPattern == null || s == null) {
            return;
        }
        mFormatting = true;
        String text = s.toString();
        // Clamped, because the selection may be -1 or lie past the text.
        int cursor = Math.max(0, Math.min(getSelectionEnd(), text.length()));
        StringBuilder raw = new StringBuilder(strip(text));
        // The cursor position counted in raw characters, with separators left out.
        int rawCursor = strip(text.substring(0, cursor)).length();
        // Above zero rather than zero or more, since a separator at index 0 has no character
        // before it. Example: deleting the space in "138 1234" leaves "1381234" with the mark at
        // 3. That gives raw index 2, so the '8' is removed, leaving "131234" with the raw cursor
        // at 2. This formats as "131 234" with the cursor at 2.
        if (mDeletedSeparatorAt > 0) {
            int rawIndex = strip(text.substring(0, Math.min(mDeletedSeparatorAt, text.length()))).length() - 1;
            if (rawIndex >= 0 && rawIndex < raw.length()) {
                raw.deleteCharAt(rawIndex);
                rawCursor = rawIndex;
            }
            mDeletedSeparatorAt = -1;
        }

        StringBuilder formatted = new StringBuilder();
        int newCursor = -1;
        int pos = 0;
        // A separator goes only before a group that gets at least one character, so there is never
        // a trailing separator. Characters past the pattern's total are dropped.
        for (int g = 0; g < mPattern.length && pos < raw.length(); g++) {
            if (g > 0) {
                formatted.append(mSeparator);
            }
            int end = Math.min(raw.length(), pos + mPattern[g]);
            for (; pos < end; pos++) {
                // When the cursor is at the start of a group, the separator has already been
                // appended, so the cursor lands after it.
                if (pos == rawCursor) {
                    newCursor = formatted.length();
                }
                formatted.append(raw.charAt(pos));
            }
        }
        // A cursor at or past the end of the kept characters goes to the end.
        if (newCursor < 0) {
            newCursor = formatted.length();
        }
        // The text is replaced only when it differs. The replace fires the watcher again, but
        // mFormatting makes that call return at once.
        if (!formatted.toString().equals(text)) {
            s.replace(0, s.length(), formatted);
        }
        setSelection(Math.min(newCursor, s.length()));
        mFormatting = false;
    }
}
