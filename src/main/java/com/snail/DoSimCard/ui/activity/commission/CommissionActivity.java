/*
 * Hosts the commission screen. A fragment container starts with CommissionDayFragment, and tapping
 * the title layout toggles a popup list. Picking the first or second entry swaps in the day or
 * month fragment, and the picked entry becomes the action-bar title. The popup rows come from a
 * string array, and the row equal to the current title is drawn in red. The activity also builds
 * and restyles custom tab views for the day fragment, which casts getActivity() to this class and
 * so only works inside it.
 */
package com.snail.DoSimCard.ui.activity.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.utils.PixelFormat;

/**
 * 日佣金
 */

public class CommissionActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    LinearLayout mTitleLayout;

    /**
     * Created once in initPopupWindow. showPopupWindow assumes it is non-null.
     */
    private PopupWindow mPopupWindow;
    private ListView mPopupListView;
    private View mPopupWindowView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission);
        ButterKnife.bind(this);
        init(savedInstanceState);
    }

    /**
     * Adds the day fragment under the tag dayFragment. Later switches use replace on the same
     * container.
     */
    private void addFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.agentfragment, new CommissionDayFragment(), "dayFragment");
        fragmentTransaction.commit();
    }

    private void init(Bundle savedInstanceState) {
        initUI();
        // A recreated activity gets its day view back from the fragment manager.
        if (savedInstanceState == null) {
            addFragment();
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        // SpinnerAdapter compares each row's text with this title to choose which row to
        // highlight.
        setActionBarTitle(getString(R.string.free_commission_day));
        // initPopupWindow must run before setUpAction wires the click that calls showPopupWindow.
        initPopupWindow();
        setUpAction();
    }

    @Override
    public void clickMenu() {
        CommissionExplanationActivity.startActivity(mContext);
    }
    private void setUpAction() {
        mTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow();
            }
        });
    }
    protected void showPopupWindow() {

        // The same tap opens the popup or closes it if it is already shown. It is placed
        // top-centred and offset down by 40 dp plus 25 dp, each converted to pixels.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(mActionView_Title,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                    0,
                    PixelFormat.formatDipToPx(this, 40) +
                            PixelFormat.formatDipToPx(this, 25));
        } else {
            mPopupWindow.dismiss();

        }
    }

    protected void initPopupWindow() {
        initPopupWindowView();

        mPopupWindow = new PopupWindow(mPopupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a touch outside the popup close it. A
        // background drawable is set as well.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.free_card_agency));
        mPopupWindow.update();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
    }

    private void initPopupWindowView() {
        // Inflated with no parent, so the PopupWindow's WRAP_CONTENT size applies.
        mPopupWindowView = LayoutInflater.from(this).inflate(R.layout.popup_agency, null);
        mPopupListView = (ListView) mPopupWindowView.findViewById(R.id.popup_listview);
        final SpinnerAdapter mSpinnerAdapter = new SpinnerAdapter();
        mPopupListView.setAdapter(mSpinnerAdapter);
        mPopupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The title is set first so that the refreshed rows highlight the chosen entry the
                // next time the popup opens.
                setActionBarTitle(mSpinnerAdapter.getItem(i).toString());
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Only positions 0 and 1 swap the fragment. Any other position changes just the
                // title, and its transaction is never committed.
                switch (i) {
                    case 0:
                        mSpinnerAdapter.notifyDataSetChanged();
                        mPopupListView.setAdapter(mSpinnerAdapter);
                        // replace removes whatever fragment is in the container, so only one of
                        // day or month is shown. A new instance is created on each pick, even when
                        // the same entry is chosen again.
                        fragmentTransaction.replace(R.id.agentfragment, new CommissionDayFragment(), "dayFragment");
                        fragmentTransaction.commit();
                        break;
                    case 1:
                        mSpinnerAdapter.notifyDataSetChanged();
                        mPopupListView.setAdapter(mSpinnerAdapter);
                        fragmentTransaction.replace(R.id.agentfragment, new CommissionMonthFragment(), "monthFragment");
                        fragmentTransaction.commit();
                        break;
                }

                // Every pick closes the popup.
                mPopupWindow.dismiss();
            }
        });
    }


    /**
     * Feeds the popup list from the str_act_agency_status array, using the position as the item
     * id.
     */
    public class SpinnerAdapter extends BaseAdapter {
        private String[] data = getResources().getStringArray(R.array.str_act_agency_status);

        @Override
        public int getCount() {
            return data.length;
        }

        @Override
        public Object getItem(int i) {
            return data[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A row is inflated only when no view is recycled. Text and colour are set on every
            // call.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.spinner_agency_item, viewGroup, false);
            }
                TextView mTxtStatus = (TextView) view.findViewById(R.id.spinner_text);
                mTxtStatus.setText(data[i]);
                mTxtStatus.setTextSize(16);

                // Highlights the row whose text equals the current action-bar title; every other
                // row is reset to black.
                if (mActionView_Title.getText().toString().equals(data[i])) {
                    mTxtStatus.setTextColor(getResources().getColor(R.color.new_light_red));
                } else {
                    mTxtStatus.setTextColor(getResources().getColor(R.color.black));
                }
            return view;
        }
    }

    /**
     * Builds a tab view whose child 0 is a hidden icon and child 1 is the label. setTabSelect
     * depends on this child order.
     */
    public View createTabView(String price_tag) {
        LinearLayout data = new LinearLayout(CommissionActivity.this);
        data.setOrientation(LinearLayout.HORIZONTAL);
        ImageView icon = new ImageView(data.getContext());
        icon.setImageDrawable(getResources().getDrawable(R.drawable.selecttime));
        icon.setVisibility(View.INVISIBLE);
        TextView time = new TextView(data.getContext());
        float px = getResources().getDimension(R.dimen.text_size_16);
        time.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        time.setTextColor(getResources().getColor(R.color.black));
        time.setText(price_tag);
        data.addView(icon);
        data.addView(time);
        return data;
    }

    /**
     * tab must carry a view from createTabView, or the casts fail. Selecting shows the icon and
     * turns the label red; deselecting hides the icon and turns the label black.
     */
    public void setTabSelect(TabLayout.Tab tab, boolean isSelect) {
        ViewGroup viewGroup = (ViewGroup) tab.getCustomView();
        TextView textView = (TextView) viewGroup.getChildAt(1);
        ImageView icon = (ImageView) viewGroup.getChildAt(0);
        if (isSelect) {
            textView.setTextColor(getResources().getColor(R.color.new_red));
            icon.setVisibility(View.VISIBLE);
            viewGroup.setSelected(true);
        } else {
            textView.setTextColor(getResources().getColor(R.color.black));
            icon.setVisibility(View.INVISIBLE);
            viewGroup.setSelected(false);
        }
    }

    /**
     * Launcher that passes no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CommissionActivity.class));
    }
}
