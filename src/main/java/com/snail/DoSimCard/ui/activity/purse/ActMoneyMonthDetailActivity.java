/*
 * Shows a three-month breakdown of one activity's reward amounts and counts. onCreate reads the
 * "act_type" and "act_name" extras, looks up the rule text, sets up the action bar, then calls
 * onLoad, which shows a loading animation and requests the monthly data. On success the first
 * three entries fill the reward and count rows, and the first entry's time is stored as
 * mStartMonth for the titles and for the menu's list screen. All four network callbacks end in
 * onLoadComplete, which swaps the progress view for the content.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ActMoneyMonthModel;
import com.snail.DoSimCard.manager.ClientConfigManager;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.fragment.dialog.ConfirmDialog;
import com.snail.DoSimCard.utils.CalendarUtils;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.List;

/**
 * 佣金->活动奖励->按月详情
 */
public class ActMoneyMonthDetailActivity extends BaseActivity {

    /**
     * Reward rows: each month label and amount pair is filled by the matching setMonth1, setMonth2
     * or setMonth3 call.
     */
    @BindView(R.id.tv_reward_month1)
    TextView mTvRewardMonth1;
    @BindView(R.id.tv_reward1)
    TextView mTvReward1;
    @BindView(R.id.tv_reward_month2)
    TextView mTvRewardMonth2;
    @BindView(R.id.tv_reward2)
    TextView mTvReward2;
    @BindView(R.id.tv_reward_month3)
    TextView mTvRewardMonth3;
    @BindView(R.id.tv_reward3)
    TextView mTvReward3;
    /**
     * Count rows mirror the reward rows and show the same months in the same order.
     */
    @BindView(R.id.tv_count_month1)
    TextView mTvCountMonth1;
    @BindView(R.id.tv_count1)
    TextView mTvCount1;
    @BindView(R.id.tv_count_month2)
    TextView mTvCountMonth2;
    @BindView(R.id.tv_count2)
    TextView mTvCount2;
    @BindView(R.id.tv_count_month3)
    TextView mTvCountMonth3;
    @BindView(R.id.tv_count3)
    TextView mTvCount3;
    @BindView(R.id.btn_rule)
    TextView mBtnRule;


    /**
     * Set from the "act_type" extra; it keys the rule lookup, the network request and the list
     * screen launched from the menu.
     */
    private String mActType;
    private String mActName;

    @BindView(R.id.progressBar_layout)
    LinearLayout mProgressBarLayout;
    @BindView(R.id.imageViewLoading)
    ImageView loadingImage;
    /**
     * Taken from loadingImage in onLoad; onLoadComplete stops it, so onLoad must assign it before
     * any callback can arrive.
     */
    private AnimationDrawable mAnimationDrawable;
    /**
     * Created when the activity is constructed and used only to defer the start of the loading
     * animation.
     */
    private Handler mHandler = new Handler();
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.tv_rule_short)
    TextView mTvRuleShort;
    @BindView(R.id.line_reward1)
    View mLineReward1;
    @BindView(R.id.linear_reward2)
    LinearLayout mLinearReward2;
    @BindView(R.id.line_reward2)
    View mLineReward2;
    @BindView(R.id.linear_reward3)
    LinearLayout mLinearReward3;
    @BindView(R.id.linear_reward1)
    LinearLayout mLinearReward1;
    @BindView(R.id.linear_count1)
    LinearLayout mLinearCount1;
    @BindView(R.id.line_count1)
    View mLineCount1;
    @BindView(R.id.linear_count2)
    LinearLayout mLinearCount2;
    @BindView(R.id.line_count2)
    View mLineCount2;
    @BindView(R.id.linear_count3)
    LinearLayout mLinearCount3;

    @BindView(R.id.tv_title_reward)
    TextView mTvTitleReward;
    @BindView(R.id.tv_title_count)
    TextView mTvTitleCount;

    /**
     * Stays null until onSuccess runs, so tapping the menu before the data arrives passes null to
     * the list screen.
     */
    private String mStartMonth;
    /**
     * May be empty; initUI then leaves the short rule text as the layout set it, but the rule
     * dialog still receives this value.
     */
    private String mRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_money_month);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);
        mActType = getIntent().getStringExtra("act_type");
        mActName = getIntent().getStringExtra("act_name");
        // Read before initUI, which puts this text into mTvRuleShort.
        mRule = ClientConfigManager.getInstance().getActivityRule(mActType);
        initUI();
        // Runs last because it uses the bound views and mActType.
        onLoad();
    }

    @Override
    protected void initUI() {
        super.initUI();
        setActionBarTitle(mActName);
        // Tapping this menu text calls clickMenu.
        setActionBarMenuText(getString(R.string.str_activity_gold_detail));
        if (!TextUtils.isEmpty(mRule)) {
            mTvRuleShort.setText(mRule);
        }
    }

    @Override
    public void clickMenu() {
        ActMoneyMonthListActivity.startActivity(mContext, mActType, mActName, mStartMonth);
    }

    @OnClick(R.id.btn_rule)
    public void clickRule() {
        // Both callbacks are empty, so the dialog only displays mRule until it is dismissed.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.str_activity_rule), mRule, "gone", getString(R.string.str_i_konw), new ConfirmDialog.Callback() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {

            }
        });
        // Left alignment keeps a multi-line rule text readable.
        confirmDialog.setContentGravity(Gravity.LEFT);
        confirmDialog.show(getSupportFragmentManager(), "ruledialog");
    }

    private void onLoad() {
        mProgressBarLayout.setVisibility(View.VISIBLE);
        // The cast requires the image's drawable to be an AnimationDrawable.
        mAnimationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        // start is posted so it runs after onCreate returns, once the view is attached; an
        // animation started earlier during onCreate may not play.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAnimationDrawable.start();
            }
        });
        // Content stays hidden until onLoadComplete shows it again.
        mContent.setVisibility(View.GONE);


        // TAG is passed along with the request as its tag.
        FSNetTask.getActMoneyMonthDetail(TAG, mActType, new IFSResponse<ActMoneyMonthModel>() {
            @Override
            public void onException(ActMoneyMonthModel data) {
                ToastUtils.showLong(data.getMsg());
                onLoadComplete();
            }

            @Override
            public void onSuccess(ActMoneyMonthModel data) {
                // Entries are read by position: index 0 is the start month, and indexes 1 and 2
                // fill the second and third rows.
                List<ActMoneyMonthModel.ValueEntity> value = data.getValue();

                ActMoneyMonthModel.ValueEntity valueEntity = value.get(0);
                setMonth1(valueEntity);

                String startTime = valueEntity.getTime();
                mStartMonth = startTime;
                // The start time is split on "-" by CalendarUtils, and the result is turned into a
                // string so it can fill the placeholder in both title formats.
                String titleReward = String.valueOf(CalendarUtils.getMonth(startTime, "-"));

                mTvTitleReward.setText(getString(R.string.title_act_money_month_detail_reward, titleReward));
                mTvTitleCount.setText(getString(R.string.title_act_money_month_detail_count, titleReward));

                ActMoneyMonthModel.ValueEntity valueEntity2 = value.get(1);
                setMonth2(valueEntity2);

                ActMoneyMonthModel.ValueEntity valueEntity3 = value.get(2);
                setMonth3(valueEntity3);

                onLoadComplete();
            }

            @Override
            public void onNetWorkError() {
                ToastUtils.showLong(getString(R.string.network_not_available));
                onLoadComplete();
            }

            @Override
            public void onServerError() {
                ToastUtils.showLong(getString(R.string.server_error));
                onLoadComplete();
            }
        });
    }

    /**
     * The same time string labels both the count row and the reward row; the total is shown as is,
     * and the sum is formatted through the rmb string resource.
     */
    private void setMonth1(ActMoneyMonthModel.ValueEntity valueEntity) {
        mTvCountMonth1.setText(valueEntity.getTime());
        mTvRewardMonth1.setText(valueEntity.getTime());
        mTvCount1.setText(valueEntity.getTotal());
        mTvReward1.setText(getString(R.string.rmb, valueEntity.getSumAmount()));
    }

    private void setMonth2(ActMoneyMonthModel.ValueEntity valueEntity) {
        mTvCountMonth2.setText(valueEntity.getTime());
        mTvRewardMonth2.setText(valueEntity.getTime());
        mTvCount2.setText(valueEntity.getTotal());
        mTvReward2.setText(getString(R.string.rmb, valueEntity.getSumAmount()));

    }

    private void setMonth3(ActMoneyMonthModel.ValueEntity valueEntity) {
        mTvCountMonth3.setText(valueEntity.getTime());
        mTvRewardMonth3.setText(valueEntity.getTime());
        mTvCount3.setText(valueEntity.getTotal());
        mTvReward3.setText(getString(R.string.rmb, valueEntity.getSumAmount()));

    }

    /**
     * This is the shared last step of every callback, so the progress view never stays on screen
     * after a response.
     */
    private void onLoadComplete() {
        mAnimationDrawable.stop();
        mProgressBarLayout.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
    }

    /**
     * The extra keys must match the ones onCreate reads.
     */
    public static void startActivity(Context context, String actType, String actName) {
        Intent intent = new Intent(context, ActMoneyMonthDetailActivity.class);
        intent.putExtra("act_name", actName);
        intent.putExtra("act_type", actType);
        context.startActivity(intent);
    }
}
