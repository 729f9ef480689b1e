/*
 * Shows the phone number bound to the account after a fixed prefix string, with only the number in
 * bold. The number is read from shared preferences, and the text is built once in initUI when the
 * screen is created.
 */
package com.snail.DoSimCard.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.utils.PreferencesUtils;
import com.snail.DoSimCard.utils.StringStyles;

public class ProtectPwdActivity extends BaseActivity {

    @BindView(R.id.text_bind_phone) TextView mTextBindPhone;
    String mBindPhone;

    public static Intent newIntent(Context context) {
        return new Intent(context, ProtectPwdActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protect_pwd);
        ButterKnife.bind(this);
        initUI();
    }

    @Override protected void initUI() {
        super.initUI();
        // This key must match the key the bound number was stored under elsewhere.
        mBindPhone = PreferencesUtils.getString(this, "loging_bind_phone");
        StyleSpan phoneStyle =
            new StyleSpan(android.graphics.Typeface.BOLD); //Span to style

        SpannableStringBuilder builder =
            new SpannableStringBuilder(
                getString(R.string.str_aleardy_bind_phone));
        // Only the appended number gets phoneStyle. The prefix from resources keeps the default
        // typeface.
        builder.append(StringStyles.format(mBindPhone, phoneStyle));
        // subSequence over the full length returns the whole text with its spans, so the bold
        // style reaches the TextView.
        CharSequence finalText = builder.subSequence(0, builder.length());
        mTextBindPhone.setText(finalText);
    }
}
