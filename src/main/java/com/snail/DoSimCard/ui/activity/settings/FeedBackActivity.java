/*
 * Feedback screen: the user types feedback and a contact, and a counter shows the feedback length
 * against 200. On submit both texts are trimmed and checked to be non-empty, then sent through
 * FSNetTask.sendFeedBack with the normal feedback type and the app's version name. On success a
 * toast is shown and the screen closes. Any failure only shows a toast, so the typed text stays
 * for another try.
 */
package com.snail.DoSimCard.ui.activity.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.FeedBackModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.utils.AppVerUtils;
import com.snail.DoSimCard.utils.ToastUtils;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    //正常的意见反馈
    private static final String FEED_TYPE_NORMAL = "0";
    //界面/易用性意见
    private static final String FEED_TYPE_UE = "1";
    //功能意见
    private static final String FEED_TYPE_FUNC = "2";

    /**
     * Used only as the denominator of the counter; for example, 37 typed characters show as
     * "37/200".
     */
    private static final int MAX_LENGTH = 200;

    @BindView(R.id.feed_back_edit)
    EditText mEdit_FeedBack;
    @BindView(R.id.edt_contact)
    EditText mEdtContact;
    @BindView(R.id.text_number)
    TextView mTextView_TextNumber;
    @BindView(R.id.submit_feed)
    TextView mTextView_Submit;

    /**
     * Both values are taken again and trimmed on each submit click.
     */
    private String mFeedBackContext;
    private String mContacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back_list);
        // Binding comes before initUI because initUI adds a watcher to the bound feedback field.
        ButterKnife.bind(this);
        initUI();

    }

    @Override
    protected void initUI() {
        super.initUI();
        //当输入框中文字发生改变的时候，进行数字的统计
        mEdit_FeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts every character of the current text, spaces included, without the trim
                // that submit applies.
                int feed_Back_Length = mEdit_FeedBack.getText().toString().length();
                mTextView_TextNumber.setText(feed_Back_Length + "/" + MAX_LENGTH);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void postFeedBack(String context, String contact) {
        // The type sent is always FEED_TYPE_NORMAL; the other type constants are not passed here.
        FSNetTask.sendFeedBack(TAG, FEED_TYPE_NORMAL, AppVerUtils.getAppVersionName(this), context, contact, new FeedBackResponse());
    }

    @OnClick(R.id.submit_feed)
    public void onClick() {
        mFeedBackContext = mEdit_FeedBack.getText().toString().trim();
        mContacts = mEdtContact.getText().toString().trim();

        // The contact is checked first, so if both fields are empty only the contact message
        // appears. Input made of only spaces counts as empty because of the trim.
        if (TextUtils.isEmpty(mContacts)) {
            ToastUtils.showShort(R.string.str_feed_back_contacts_null);
            return;
        }

        if (TextUtils.isEmpty(mFeedBackContext)) {
            ToastUtils.showShort(R.string.str_feed_back_null);
            return;
        }

        postFeedBack(mFeedBackContext, mContacts);
    }

    private class FeedBackResponse implements IFSResponse<FeedBackModel> {

        @Override
        public void onException(FeedBackModel feedBackModel) {
            // This and the other failure handlers keep the screen open with what the user typed.
            ToastUtils.showLong(feedBackModel.getMsg());
        }

        @Override
        public void onSuccess(FeedBackModel feedBackModel) {
            ToastUtils.showShort(R.string.str_feed_back_success);
            // The screen closes only after the server confirms the feedback was received.
            finish();
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
        }
    }
}
