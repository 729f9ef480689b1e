/*
 * Shows the amount summary for one activity and lets the user open weekly detail lists from it.
 * onCreate reads the type and name extras, initUI starts a loading animation, and getActGoldRecord
 * sends one request whose callbacks hide the animation and show the scroll view. On success the
 * returned records replace mList, and setValue writes each record's amount into a text view chosen
 * by the record's type and status. The four summary rows open ActMoneyWeekActivity with a fixed
 * type code and title, the menu opens ActMoneyListActivity, and the reward text opens an
 * explanation dialog.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ActivityGoldRecordModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.fragment.dialog.ConfirmDialog;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActMoneyDetailActivity extends BaseActivity {

    /**
     * Clickable summary rows; their click handlers are attached in setUpAction.
     */
    @BindView(R.id.arrearsMoneyRe)
    RelativeLayout mRelativeLayout_ArrearsMoney;
    @BindView(R.id.getMoneyRe)
    RelativeLayout mRelativeLayout_GetMoney;
    @BindView(R.id.returnMoneyRe)
    RelativeLayout mRelativeLayout_ReturnMoney;
    @BindView(R.id.short_messageRe)
    RelativeLayout mRelativeLayout_ShortMessage;
    /**
     * Filled only by setValue; a view whose record is absent from the response keeps the text from
     * its layout.
     */
    @BindView(R.id.getMoney)
    TextView mTextview_GetMoney;
    @BindView(R.id.estimateMoney)
    TextView mTextview_EstimateMoney;
    @BindView(R.id.returnMoney)
    TextView mTextview_ReturnMoney;
    @BindView(R.id.arrearsMoney)
    TextView mTextview_ArrearsMoney;
    @BindView(R.id.short_message)
    TextView mTextview_ShortMessage;
    @BindView(R.id.reward_description)
    TextView mTextView_Reward;
    @BindView(R.id.assessment)
    TextView mTextView_Assessment;
    @BindView(R.id.progressBar_layout)
    LinearLayout mProgressBarLayout;
    @BindView(R.id.act_layout)
    ScrollView mAct_layout;

    @BindView(R.id.imageViewLoading)
    ImageView loadingImage;
    /**
     * Taken from loadingImage and started in initUI, then stopped on every response path; onCreate
     * calls initUI before getActGoldRecord, so it is set before any response arrives.
     */
    private AnimationDrawable mAnimationDrawable;

    /**
     * Replaced as a whole on each successful response and read by setValue.
     */
    private List<ActivityGoldRecordModel.ValueEntity> mList = new CopyOnWriteArrayList<>();

    private String mActName;

    /**
     * Sent with the record request and passed unchanged to both detail screens.
     */
    private String mActType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_money_detail);
        ButterKnife.bind(this);
        // The extras are read before initUI because initUI uses mActName as the title.
        mActType = getIntent().getStringExtra("act_type");
        mActName = getIntent().getStringExtra("act_name");
        initUI();
        // The only request this screen makes; it has no refresh or retry.
        getActGoldRecord();
    }

    @Override
    protected void initUI() {
        super.initUI();
        setActionBarTitle(mActName);
        setActionBarMenuText(getResources().getString(R.string.str_activity_gold_detail));
        setUpAction();
        mProgressBarLayout.setVisibility(View.VISIBLE);
        mAnimationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        mAnimationDrawable.start();
    }

    private void setUpAction() {
        mTextView_Reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks are empty, so the dialog only displays reward_message and has no
                // side effects.
                ConfirmDialog dialog = ConfirmDialog.newInstance(
                        "",
                        getString(R.string.reward_message),
                        "gone",
                        "知道了",
                        new ConfirmDialog.Callback() {
                            @Override
                            public void confirm() {

                            }

                            @Override
                            public void cancel() {

                            }
                        });
                dialog.setContentGravity(Gravity.LEFT);
                dialog.show(getSupportFragmentManager(), "backdialog");
            }
        });
        mRelativeLayout_GetMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row passes its own type code and title. The arrears, short-message and
                // return codes ("0", "1", "2") equal the record statuses that setValue uses for
                // those same rows.
                goNext("9", "已发金额");
            }
        });
        mRelativeLayout_ArrearsMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext("0", "号码欠费");
            }
        });
        mRelativeLayout_ShortMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext("1", "短信群发");
            }
        });
        mRelativeLayout_ReturnMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext("2", "非真实用户");
            }
        });
    }

    @Override
    public void clickMenu() {
        ActMoneyListActivity.startActivity(mContext, mActType, mActName, "");
    }

    private void goNext(String type, String label) {
        ActMoneyWeekActivity.startActivity(mContext, mActType, type, label);
    }

    private void getActGoldRecord() {
        FSNetTask.getActGoldRecord(TAG, mActType, new ActMoneyDetailResponse());
    }

    /**
     * The exception and error paths show a toast and call onComplete; the success path makes the
     * same view changes inline, then fills in the values.
     */
    private class ActMoneyDetailResponse implements IFSResponse<ActivityGoldRecordModel> {

        @Override
        public void onException(ActivityGoldRecordModel bean) {
            ToastUtils.showLong(bean.getMsg());
            onComplete();
        }

        @Override
        public void onSuccess(ActivityGoldRecordModel bean) {
            mAct_layout.setVisibility(View.VISIBLE);
            mProgressBarLayout.setVisibility(View.GONE);
            mAnimationDrawable.stop();
            // Clearing before addAll means a repeated success replaces the records instead of
            // adding to them.
            mList.clear();
            List<ActivityGoldRecordModel.ValueEntity> list = bean.getValue();
            mList.addAll(list);
            setValue();
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
            onComplete();
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
            onComplete();
        }
    }

    /**
     * Also runs on failure, so the content becomes visible with the layout's default text in place
     * of amounts.
     */
    public void onComplete() {
        mAct_layout.setVisibility(View.VISIBLE);
        mProgressBarLayout.setVisibility(View.GONE);
        mAnimationDrawable.stop();
    }

    /**
     * Walks the records in order, so a later record with the same type and status overwrites an
     * earlier one's text. Example: type "1" with status "0" and record "50.00" shows "- 50.00" in
     * the arrears view. Type "2" goes to the paid amount and "0" to the estimate, and type "1"
     * with status "3" goes to the assessment view without the minus sign. Any other combination is
     * ignored.
     */
    private void setValue() {
        for (int i = 0; i < mList.size(); i++) {
            String str_types = mList.get(i).getRecordType();
            String str_records = mList.get(i).getRecord();
            if (str_types.equals("2")) {
                mTextview_GetMoney.setText(str_records);
            } else if (str_types.equals("0")) {
                mTextview_EstimateMoney.setText(str_records);
            } else if (str_types.equals("1") && mList.get(i).getRecordStatus().equals("2")) {
                mTextview_ReturnMoney.setText("- " + str_records);
            } else if (str_types.equals("1") && mList.get(i).getRecordStatus().equals("0")) {
                mTextview_ArrearsMoney.setText("- " + str_records);
            } else if (str_types.equals("1") && mList.get(i).getRecordStatus().equals("1")) {
                mTextview_ShortMessage.setText("- " + str_records);
            } else if (str_types.equals("1") && mList.get(i).getRecordStatus().equals("3")) {
                mTextView_Assessment.setText(str_records);
            }
        }
    }

    /**
     * The two extras it writes are read back in onCreate.
     */
    public static void startActivity(Context context, String actType, String actName) {
        Intent intent = new Intent(context, ActMoneyDetailActivity.class);
        intent.putExtra("act_type", actType);
        intent.putExtra("act_name", actName);
        context.startActivity(intent);
    }

}
