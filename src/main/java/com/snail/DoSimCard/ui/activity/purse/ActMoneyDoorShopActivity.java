/*
 * Shows a monthly reward summary for a named activity and lets the user change the month. On
 * create it reads the title from the intent, sets the header to the previous calendar month and
 * requests that month's figures, which the response handler paints as an amount and two breakdown
 * totals, or as a "no data" state. The month string mTime is the shared state: the month picker
 * rewrites it and re-requests, and the two breakdown rows and the menu button pass it to the
 * detail screen together with a type code "2" or "1". startActivity sets the act_name extra the
 * screen reads.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ActMoneyDoorShopModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.store.TimeDialog;
import com.snail.DoSimCard.ui.fragment.dialog.ConfirmDialog;
import com.snail.DoSimCard.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ActMoneyDoorShopActivity extends BaseActivity {

    @BindView(R.id.layout_all)
    LinearLayout mLinearLayout_All;

    @BindView(R.id.question)
    ImageView mImageView_Notice;

    @BindView(R.id.doorshop_money)
    TextView mTextView_DoorShopMoney;

    @BindView(R.id.doorshop_type)
    TextView mTextView_DoorShopType;

    @BindView(R.id.user_pay)
    TextView mTextView_UserPay;

    @BindView(R.id.all_pay)
    TextView mTextView_AllPay;

    @BindView(R.id.layout_userpay)
    LinearLayout mLinearLayout_UserPay;

    @BindView(R.id.layout_allpay)
    LinearLayout mLinearLayout_AllPay;

    /**
     * Month key in "yyyy-MM" form; it is sent with every summary request and handed to the detail
     * screen.
     */
    private String mTime;
    private String mActName;
    /**
     * Created on the first picker click and reused afterwards, so its callback is registered only
     * once.
     */
    private TimeDialog mTimeDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_doorshop);
        // Binding must come before init, because initUI and setupAction use the bound views.
        ButterKnife.bind(this);
        init();
    }
    private void init(){
        // Read before initUI because the action bar title uses it; it is null if the screen is
        // opened without the extra.
        mActName = getIntent().getStringExtra("act_name");
        initUI();
        // Order matters: initUI sets mTime and getDoorShop sends it, so swapping them would send a
        // null month.
        getDoorShop();
    }
    @Override
    protected void initUI() {
        super.initUI();
        setActionBarTitle(mActName);
        setActionBarMenuText(getResources().getString(R.string.str_activity_gold_detail));
        String ym = null;
        Calendar ca = Calendar.getInstance();
        int mYear = ca.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so its value equals the previous month's 1-based number:
        // in March it is 2, giving "yyyy-02".
        int mMonth = ca.get(Calendar.MONTH);
        // In January the value is 0, which is no month, so the key rolls back to December of the
        // previous year.
        if(mMonth==0){
            mTime =(mYear-1)+"-"+String.format("%02d", 12);
            ym=(mYear-1)+"年"+12+"月";
        }else{
            mTime = mYear+"-"+String.format("%02d", mMonth);
            ym=mYear+"年"+mMonth+"月";
        }
        // The header shows the same month as mTime in "yyyy年M月" form, followed by the reward
        // label.
        mTextView_DoorShopType.setText(ym+getString(R.string.develop_reward));
        setupAction();
    }

    private void setupAction(){
        mImageView_Notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks are empty, so the dialog only informs and closing it changes
                // nothing on the screen.
                ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.act_shop_title),getString(R.string.act_shop_message),
                    "gone",
                    "知道了", new ConfirmDialog.Callback() {
                        @Override
                        public void confirm() {
                        }
                        @Override
                        public void cancel() {
                        }
                    });
                dialog.setContentGravity(Gravity.LEFT);
                dialog.show(getSupportFragmentManager(),"backdialog");
            }
        });

        mLinearLayout_UserPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The user-pay row opens the detail list with type "2", the same code the menu
               // button uses.
               ActMoneyDoorShopDetailActivity.startActivity(mContext,"2",mTime);
            }
        });
        mLinearLayout_AllPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The all-pay row opens the detail list with type "1".
                ActMoneyDoorShopDetailActivity.startActivity(mContext,"1",mTime);
            }
        });
    }

    private void getDoorShop(){
        // Each request gets a new handler, which writes its reply straight into this activity's
        // views.
        FSNetTask.getActMoneyDoorShop(TAG,mTime,new ActMoneyDoorSHopResponse());
    }

    @Override
    public void clickMenu() {
       ActMoneyDoorShopDetailActivity.startActivity(mContext,"2",mTime);
    }

    /**
     * Handles all four outcomes of the summary request; only onSuccess touches the views.
     */
    private class ActMoneyDoorSHopResponse implements IFSResponse<ActMoneyDoorShopModel>{

        @Override
        public void onException(ActMoneyDoorShopModel data) {
            // The server answered with a failure, so its message is shown as a toast and the views
            // keep their last content.
            ToastUtils.showLong(data.getMsg());
        }

        @Override
        public void onSuccess(ActMoneyDoorShopModel data) {
            // A null value means no reward for the month: the amount field shows the "no data"
            // text in a smaller size and another color, and the breakdown section is hidden.
            if(data.getValue()==null){
               mTextView_DoorShopMoney.setText(getString(R.string.doorshop_no));
                mTextView_DoorShopMoney.setTextColor(getResources().getColor(R.color.agentcolor));
                mTextView_DoorShopMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.month_info_text_size));
                mLinearLayout_All.setVisibility(View.GONE);
            }else{
                // Visibility, color and size are all set again because an earlier empty month may
                // have changed them.
                mLinearLayout_All.setVisibility(View.VISIBLE);
                mTextView_DoorShopMoney.setTextColor(getResources().getColor(R.color.new_red));
                mTextView_DoorShopMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_50));
                mTextView_DoorShopMoney.setText(data.getValue().getAmount());
                mTextView_UserPay.setText(data.getValue().getConsume());
                mTextView_AllPay.setText(data.getValue().getFee());
            }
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

    /**
     * The picker dialog hands back year and month text, which is joined and parsed with "yyyy年MM月"
     * and reformatted to the "yyyy-MM" key, so a month of "5月" becomes "-05".
     */
    @OnClick(R.id.select_month)
    void clickSelectAddress() {
        if (mTimeDialog == null) {
            mTimeDialog = new TimeDialog(this, new TimeDialog.AreaCallback() {

                @Override
                public void selected(String year, String month) {
                    String date=year+month;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
                    Date d=null;
                    try {
                        d=sdf.parse(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM");
                    String nowtime= sdf2.format(d);
                    // mTime is updated before getDoorShop so the new request, and any later detail
                    // launch, use the chosen month.
                    mTime = nowtime;
                    getDoorShop();
                    mTextView_DoorShopType.setText(date+getString(R.string.develop_reward));
                }
            });
        }
        mTimeDialog.show();
    }

    /**
     * Launches the summary screen, passing the name that becomes the action bar title.
     */
    public static void startActivity(Context context,String actName) {
        Intent intent = new Intent(context, ActMoneyDoorShopActivity.class);
        intent.putExtra("act_name", actName);
        context.startActivity(intent);
    }
}
