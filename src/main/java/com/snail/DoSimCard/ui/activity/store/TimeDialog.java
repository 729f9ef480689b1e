/*
 * Bottom sheet with a year wheel and a month wheel that hands the chosen year and month labels to
 * a callback. onCreate inflates the layout, finds the views, wires the listeners and then fills
 * both wheels. onChanged stores each wheel's current index, and the confirm button turns those
 * indexes back into labels through the same lists that fed the wheels.
 */
package com.snail.DoSimCard.ui.activity.store;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.widget.BottomSheet;
import com.snail.DoSimCard.ui.widget.ClosableSlidingLayout;
import com.snail.DoSimCard.ui.widget.wheel.OnWheelChangedListener;
import com.snail.DoSimCard.ui.widget.wheel.WheelView;
import com.snail.DoSimCard.ui.widget.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeDialog extends BottomSheet implements OnWheelChangedListener {

    private ClosableSlidingLayout mView;
    private WheelView mViewYear;
    private WheelView mViewMonth;
    private Button mBtnConfirm;

    /**
     * These hold wheel indexes, not values. Index 0 is the current year and 1月, which is what
     * confirm returns if neither wheel moves.
     */
    private int mCurrentYear = 0;
    private int mCurrentMonth = 0;

    private List<String> mYear = new ArrayList<>();
    private List<String> mMonth = new ArrayList<>();

    private AreaCallback mCallback;

    public TimeDialog(Context context , AreaCallback callback) {
        super(context);
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = (ClosableSlidingLayout) View.inflate(getContext(), R.layout.dialog_time_wheel, null);
        setContentDialogView(mView);
        setCanceledOnSwipeDown(false);

        setUpViews();
        setUpListener();
        setUpData();
    }

    private void setUpViews() {
        mViewYear = (WheelView) mView.findViewById(R.id.year);
        mViewMonth = (WheelView) mView.findViewById(R.id.month);
        mBtnConfirm = (Button) mView.findViewById(R.id.btn_confirm);
    }

    private void setUpListener() {
        // 添加change事件
        mViewYear.addChangingListener(this);
        // 添加change事件
        mViewMonth.addChangingListener(this);
        // 添加onclick事件
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback, as after onDestroy, the button neither reports nor dismisses
                // the sheet.
                if (mCallback != null) {
                    String sMonth = mMonth.get(mCurrentMonth);
                    String sYear = mYear.get(mCurrentYear);
                    mCallback.selected(sYear, sMonth);
                    dismiss();
                }
            }
        });
    }

    private void setUpData() {
        // Each list gets twelve entries. Years count down from the current one, so with current
        // year Y the wheel shows Y, Y-1 down to Y-11 with the 年 suffix. Months run from 1月 to 12月.
        final int count = 12;
        for (int i = 0; i < count; i++) {
            Calendar c = Calendar.getInstance();
            mYear.add(String.valueOf(c.get(Calendar.YEAR) - i) + "年");
            mMonth.add((i + 1) + "月");
        }
        // The arrays keep the list order, so a wheel index is also the list index the confirm
        // button reads.
        String[] month = mMonth.toArray(new String[count]);
        String[] year = mYear.toArray(new String[count]);

        mViewYear.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), year));
        mViewYear.setVisibleItems(7);// 设置显示行数
        mViewMonth.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), month));
        mViewMonth.setVisibleItems(7);// 设置显示行数
    }

    public void onDestroy() {
        // Dropping the callback leaves confirm doing nothing from then on.
        mCallback = null;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewYear) {
            mCurrentYear = newValue;
        } else if (wheel == mViewMonth) {
            mCurrentMonth = newValue;
        }
    }

    @Override
    public AbsListView getAbsListView() {
        return null;
    }

    public interface AreaCallback {
        void selected(String year, String month);
    }
}
