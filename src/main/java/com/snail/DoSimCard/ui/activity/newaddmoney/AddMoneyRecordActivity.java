/*
 * Shows a record list in two pager pages, remittances on page 0 and recharges on page 1, and
 * filters the current page by a date range. The range is chosen in a popup from the action-bar
 * menu. The popup offers presets of one week, one month or three months, ending today, or begin
 * and end dates picked in CalendarPickActivity. Edits in the popup stay pending in mTime and the
 * two text views until confirm copies them into the mFinal* fields. loadData sends only the
 * mFinal* values to the current page's fragment. Switching tabs resets the confirmed range to
 * empty.
 */
package com.snail.DoSimCard.ui.activity.newaddmoney;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.calendar.CalendarPickActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddMoneyRecordActivity extends BaseActivity{

    @BindView(R.id.ViewPager)
    ViewPager viewPager;

    @BindView(R.id.radio_group)
    RadioGroup mTitleRadioGroup;

    private List<String> mTitle = new ArrayList<>();

    /**
     * Created in initUI. loadData calls firstLoad on these references directly, so it depends on
     * initUI having run.
     */
    RemitAccountRecordV2Fragment mRemitAccountRecordV2Fragment;
    RechargeTuRecordV2Fragment mRechargeTuRecordV2Fragment;

    PopupWindow mPopupWindow;
    RadioGroup mRadioGroup;
    RadioButton mRadioOneWeek,mRadioOneMonth,mRadioThreeMonth;
    TextView mTextView_BeginTime,mTextView_EndTime;
    Button mBtnConfirm;

    /**
     * Request codes for the calendar picker: 1 fills the begin date and 2 the end date.
     * onActivityResult treats 1 as begin and any other code as end.
     */
    public static final int REQUEST = 1;
    public static final int REQUESR = 2;

    /**
     * Preset boundaries in yyyy-MM-dd, filled by getTime and empty until it runs. setChose
     * compares them with the text views by plain string equality.
     */
    private String mToday = "";
    private String mOneWeek = "";
    private String mOneMonth = "";
    private String mThreeMonth = "";
    private String mBeginTime = "";
    private String mEndTime = "";
    private String mType = "";

    /**
     * Confirmed filter sent by loadData. The time codes are "0" one week, "1" one month, "2" three
     * months and "3" custom. The starting "-1" matches no preset, so the first clickMenu shows
     * empty date texts with no radio checked.
     */
    private String mFinalBeginTime = "";
    private String mFinalEndTime = "";
    private String mTime = "0";
    private String mFinalTime = "-1";
    /**
     * Set to "0" by setChose when picked dates match no preset. While it is "0", the next preset
     * check records a custom range and restores "1" instead of overwriting the dates.
     */
    private String clear = "1";

    private long mOrderFilterStartDate;
    private long mOrderFilterEndDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search_record);
        ButterKnife.bind(this);
        this.initUI();
        // Runs after initUI but before the popup can exist, because the popup is built only on the
        // first menu click. So the preset strings are ready whenever its listeners use them.
        this.getTime();
    }

    @Override
    protected void initUI() {
        super.initUI();
        setActionBarMenuText(getResources().getString(R.string.shaixuan));

        // 初始化 title
        mTitle.add(getResources().getString(R.string.str_remit_account));
        mTitle.add(getResources().getString(R.string.add_money));

        // 初始化 views
        List<Fragment> views = new ArrayList<>(2);
        mRemitAccountRecordV2Fragment = new RemitAccountRecordV2Fragment();
        mRechargeTuRecordV2Fragment = new RechargeTuRecordV2Fragment();
        views.add(mRemitAccountRecordV2Fragment);
        views.add(mRechargeTuRecordV2Fragment);

        // 初始化 adapter
        MyAdapter adapter = new MyAdapter(
                getSupportFragmentManager(), mTitle, views);
        viewPager.setAdapter(adapter);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mTitleRadioGroup.check(R.id.radio_remit_account);
                } else {
                    mTitleRadioGroup.check(R.id.radio_add_money);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTitleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Changing tabs discards the confirmed range: empty begin and end, code "3".
                    // It then reloads the newly shown page with no dates.
                    case R.id.radio_add_money: {
                        viewPager.setCurrentItem(1);
                        mFinalBeginTime = "";
                        mFinalEndTime = "";
                        mFinalTime = "3";

                        loadData();
                        break;
                    }

                    case R.id.radio_remit_account: {
                        viewPager.setCurrentItem(0);
                        mFinalBeginTime = "";
                        mFinalEndTime = "";
                        mFinalTime = "3";
                        loadData();
                        break;
                    }
                }
            }
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reloads whenever the window regains focus, for example on first display or on return
        // from the calendar picker. It always uses the confirmed range, not the pending one.
        if (hasFocus) {
            loadData();
        }
    }
    
    private void loadData() {

        // Only the visible page is loaded, and the other fragment is refreshed when its tab is
        // selected.
        switch (viewPager.getCurrentItem()) {
            case 0: {
                mRemitAccountRecordV2Fragment.firstLoad(mFinalBeginTime,mFinalEndTime);
                break;
            }
            case 1: {
                mRechargeTuRecordV2Fragment.firstLoad(mFinalBeginTime,mFinalEndTime);
                break;
            }
        }
    }

    @Override
    public void clickMenu() {
        // The popup is built on the first click, and the same instance is reused afterwards.
        if (mPopupWindow == null) {
            this.initPopupWindow();
        }
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            // Before showing, the controls are reset to the last confirmed filter, so unconfirmed
            // edits are dropped. For example, a confirmed "1" rechecks one month, and a custom
            // range shows the confirmed texts with no radio checked.
            if (mFinalTime.equals("0")) {
                mRadioOneWeek.setChecked(true);
            } else if (mFinalTime.equals("1")) {
                mRadioOneMonth.setChecked(true);
            } else if (mFinalTime.equals("2")) {
                mRadioThreeMonth.setChecked(true);
            } else {
                mTextView_BeginTime.setText(mFinalBeginTime);
                mTextView_EndTime.setText(mFinalEndTime);
                mRadioGroup.clearCheck();
            }

            this.mPopupWindow.showAsDropDown(
                    getActionBarMenu(), 0, 0);
        }
    }

    private void initPopupWindow() {

        final View convertView = this.getLayoutInflater().inflate(
                R.layout.popup_addmoney_filter, null, false);

        convertView.findViewById(R.id.check_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        this.mPopupWindow = new PopupWindow(convertView,
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                true);

        // 设置窗口的特征
        // 设置点击窗口外边窗口消失
        this.mPopupWindow.setOutsideTouchable(true);
        // 设置不获得焦点
        this.mPopupWindow.setFocusable(false);

        initAction(convertView);

    }

    private void initAction(View view) {
        mRadioGroup = (RadioGroup)view.findViewById(R.id.radio_time);
        mRadioOneWeek = (RadioButton)view.findViewById(R.id.one_week);
        mRadioOneMonth = (RadioButton)view.findViewById(R.id.one_month);
        mRadioThreeMonth = (RadioButton)view.findViewById(R.id.three_month);
        mTextView_BeginTime = (TextView)view.findViewById(R.id.beginTime);
        mTextView_EndTime = (TextView)view.findViewById(R.id.endTime);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each preset writes its start date and today into the text views and records
                // codes "0", "1" or "2" as pending. clearCheck reaches the default branch with id
                // -1.
                switch (checkedId) {
                    case R.id.one_week: {
                        if (clear.equals("0")) {
                            mTime = "3";
                            clear = "1";
                        } else {
                            mTextView_BeginTime.setText(mOneWeek);
                            mTextView_EndTime.setText(mToday);
                            mTime = "0";
                        }
                        break;
                    }

                    case R.id.one_month: {
                        if (clear.equals("0")) {
                            mTime = "3";
                            clear = "1";
                        } else {
                            mTextView_BeginTime.setText(mOneMonth);
                            mTextView_EndTime.setText(mToday);
                            mTime = "1";
                        }
                        break;
                    }

                    case R.id.three_month: {
                        if (clear.equals("0")) {
                            mTime = "3";
                            clear = "1";
                        } else {
                            mTextView_BeginTime.setText(mThreeMonth);
                            mTextView_EndTime.setText(mToday);
                            mTime = "2";
                        }
                        break;
                    }

                    default: {
                        // No preset is checked, so the text views hold a custom range.
                        mTime = "3";
                        clear = "1";
                        break;
                    }
                }
            }
        });

        mBtnConfirm = (Button)view.findViewById(R.id.yes);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm promotes the pending code and the currently shown texts to the confirmed
                // filter, reloads the current page, then closes the popup.
                mFinalTime = mTime;
                mFinalBeginTime = mTextView_BeginTime.getText().toString();
                mFinalEndTime = mTextView_EndTime.getText().toString();
                loadData();
                mPopupWindow.dismiss();
            }
        });

        mTextView_BeginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddMoneyRecordActivity.this, CalendarPickActivity.class);
                startActivityForResult(intent, REQUEST);
            }
        });

        mTextView_EndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddMoneyRecordActivity.this, CalendarPickActivity.class);
                startActivityForResult(intent,REQUESR);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public class MyAdapter extends FragmentPagerAdapter {

        private List<String> title;
        private List<Fragment> views;

        public MyAdapter(FragmentManager fm, List<String> title, List<Fragment> views) {
            super(fm);
            this.title = title;
            this.views = views;
        }

        @Override
        public Fragment getItem(int position) {
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result that carries "date" is applied. Cancelling the picker leaves
        // both texts as they were. After a date is written, setTextChose decides which radio, if
        // any, matches the new range.
        if (resultCode == RESULT_OK && intent != null && intent.hasExtra("date")) {
            (requestCode == REQUEST ? mTextView_BeginTime : mTextView_EndTime).setText(intent.getStringExtra("date"));
            setTextChose();
        }
    }

    private void setTextChose() {
        mEndTime = mTextView_EndTime.getText().toString();
        mBeginTime = mTextView_BeginTime.getText().toString();
        setChose();
    }

    /**
     * A preset is rechecked only when the end date is today and the begin date equals that
     * preset's start. For example, end mToday with begin mOneMonth checks one month. Any other
     * pair marks a custom range through clear and clearCheck.
     */
    private void setChose() {
        if (mEndTime.equals(mToday) && mBeginTime.equals(mOneWeek)) {
            mRadioOneWeek.setChecked(true);
        } else if (mEndTime.equals(mToday) && mBeginTime.equals(mOneMonth)) {
            mRadioOneMonth.setChecked(true);
        } else if (mEndTime.equals(mToday) && mBeginTime.equals(mThreeMonth)) {
            mRadioThreeMonth.setChecked(true);
        } else {
            clear = "0";
            mRadioGroup.clearCheck();
        }
    }

    /**
     * Builds today from Calendar fields. The month is zero-based, hence +1, and %02d pads it, so
     * month 3 gives "03". The result has the same yyyy-MM-dd shape that SimpleDateFormat produces
     * for the presets.
     */
    public void getTime() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        mToday = year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date mDate = null;

        try {
            mDate = sdf.parse(mToday + " 00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Seven calendar days back from local midnight today.
        Calendar oneWeek = Calendar.getInstance();
        oneWeek.setTime(mDate);
        oneWeek.add(Calendar.DATE, -7);
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        mOneWeek = sdf.format(oneWeek.getTime());
        // Month shifts keep the day of month, limited to the last day of the target month, and
        // wrap into the previous year when needed.
        Calendar oneMonth = (Calendar) c.clone();
        // Shifted from the current time rather than midnight, which is harmless because only the
        // date part is formatted. A 31st whose previous month has 30 days gives the 30th.
        oneMonth.add(Calendar.MONTH, -1);
        mOneMonth = sdf.format(oneMonth.getTime());
        Calendar threeMonth = (Calendar) c.clone();
        threeMonth.add(Calendar.MONTH, -3);
        mThreeMonth = sdf.format(threeMonth.getTime());
    }

    @Override
    public  void onBackPressed() {
        // Back first closes an open popup, and only otherwise hands off to clickFinish.
        if(mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }else {
            clickFinish();
        }
    }

}
