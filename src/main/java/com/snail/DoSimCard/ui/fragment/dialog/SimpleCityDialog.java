/*
 * A bottom-sheet dialog with two wheels for choosing a province and then a city, filled from
 * DistrictCache. onCreate inflates the layout, finds the views, attaches the change and click
 * listeners, and then loads data. Loading puts province short names into an array and a map from
 * each province name to its city names, and derives the starting indices from the optional old
 * province and city. Wheel changes update the two current indices, and a province change rebuilds
 * the city wheel. Confirm fetches the province and city models from DistrictCache by those indices
 * and passes them to the callback.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.addr.CityModel;
import com.snail.DoSimCard.bean.addr.ProvinceModel;
import com.snail.DoSimCard.ui.activity.store.DistrictCache;
import com.snail.DoSimCard.ui.widget.BottomSheet;
import com.snail.DoSimCard.ui.widget.ClosableSlidingLayout;
import com.snail.DoSimCard.ui.widget.wheel.OnWheelChangedListener;
import com.snail.DoSimCard.ui.widget.wheel.WheelView;
import com.snail.DoSimCard.ui.widget.wheel.adapter.ArrayWheelAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择城市对话框
 */
public class SimpleCityDialog extends BottomSheet implements OnWheelChangedListener {
    /**
     * Root of the inflated layout; the wheels and the button are looked up inside it.
     */
    private ClosableSlidingLayout mView;

    private WheelView mViewProvince;
    private WheelView mViewCity;

    private Button mBtnConfirm;

    /**
     * 所有省
     */
    private String[] mProvinceDatas;

    /**
     * key - 省 value - 市
     */
    private Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();

    /**
     * 当前省的索引位置
     */
    private int mCurrentProviceIndex = 0;
    /**
     * 当前市的索引位置
     */
    private int mCurrentCityIndex = 0;

    private CityCallback mCallback;

    /**
     * Read once during setUpData and then cleared to "". Later province changes therefore reset
     * the city index to 0.
     */
    private String mOldProvice;
    private String mOldCity;

    public interface CityCallback {
        public void selected(ProvinceModel province, CityModel cityModel);
    }

    public SimpleCityDialog(Context context, CityCallback callback) {
        super(context);
        this.mCallback = callback;
    }

    /**
     * @param oldProvice 省名  By "河南省"
     * @param oldCity    市名  By  "郑州市"
     */
    public SimpleCityDialog(Context context, CityCallback callback, String oldProvice, String oldCity) {
        super(context);
        this.mCallback = callback;
        this.mOldProvice = oldProvice;
        this.mOldCity = oldCity;
    }

    /**
     * Takes effect only if it is called before setUpData runs, because setUpData reads the value
     * and then clears it.
     */
    public void setProvice(String oldProvice) {
        this.mOldProvice = oldProvice;
    }

    public void setCity(String oldCity) {
        this.mOldCity = oldCity;
    }

    /**
     * 初始化默认显示的省、市索引位置
     */
    private void initByAreaId() {
        initIndex();
        mViewProvince.setCurrentItem(mCurrentProviceIndex);
        updateCities();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout's root must be a ClosableSlidingLayout, or this cast throws.
        mView = (ClosableSlidingLayout) View.inflate(getContext(), R.layout.dialog_simple_city_wheel, null);
        setContentDialogView(mView);
        // Swiping down does not dismiss this sheet, so the user leaves through the confirm button
        // or another path of the sheet.
        setCanceledOnSwipeDown(false);
        // Views must be found before listeners are attached and data is loaded, because both steps
        // use the fields.
        setUpViews();
        setUpListener();
        setUpData();
    }

    private void setUpViews() {
        mViewProvince = (WheelView) mView.findViewById(R.id.id_province);
        mViewCity = (WheelView) mView.findViewById(R.id.id_city);
        mBtnConfirm = (Button) mView.findViewById(R.id.btn_confirm);
    }

    private void setUpListener() {
        // 添加change事件
        mViewProvince.addChangingListener(this);
        // 添加change事件
        mViewCity.addChangingListener(this);
        // 添加onclick事件
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mCallback != null) {
                    // Indexes DistrictCache directly, so it relies on the province and city order
                    // there matching the wheel arrays built in initProvinceDatas. With no callback
                    // the dialog does not dismiss.
                    ProvinceModel province = DistrictCache.getProvince(mCurrentProviceIndex);
                    CityModel city = DistrictCache.getCity(mCurrentProviceIndex, mCurrentCityIndex);
                    mCallback.selected(province, city);
                    dismiss();
                }

            }
        });
    }

    private void setUpData() {
        initProvinceDatas();
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), mProvinceDatas));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        initByAreaId();
        // Clearing these makes onChanged reset the city index to 0 on later province changes.
        mOldProvice = "";
        mOldCity = "";
    }

    /**
     * 初始化索引值
     */
    private void initIndex() {
        // Empty inputs give 0 and 0, but the lookup below still runs and may override them. A
        // returned list [3, 5] selects province 3 and city 5; a non-empty result must hold at
        // least two entries.
        if (TextUtils.isEmpty(mOldProvice) || TextUtils.isEmpty(mOldCity)) {
            mCurrentProviceIndex = 0;
            mCurrentCityIndex = 0;
        }
        List<Integer> cityGangedIndex = DistrictCache.getCityGangedIndex(mOldProvice, mOldCity, true);
        if (cityGangedIndex != null && !cityGangedIndex.isEmpty()) {
            mCurrentProviceIndex = cityGangedIndex.get(0);
            mCurrentCityIndex = cityGangedIndex.get(1);
        }
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        // Uses the wheel's current item as the index into mProvinceDatas, so this fails if
        // initProvinceDatas left the array unset.
        String provinceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(provinceName);
        if (cities == null) {
            // A province without cities gets one empty entry, so the city wheel is never empty.
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), cities));
        // Keeps the current city index. After setup it is 0 for a new province unless mOldCity is
        // non-empty.
        mViewCity.setCurrentItem(mCurrentCityIndex);
    }

    /**
     * 初始化省市数据
     */
    protected void initProvinceDatas() {
        try {

            // Any failure here is printed and swallowed. mProvinceDatas may then be null, or the
            // map only partly filled.
            List<ProvinceModel> provinceList = DistrictCache.initProvinceDatas();
            /**
             * 获取所有省
             */
            int size = provinceList.size();
            mProvinceDatas = new String[size];
            for (int i = 0; i < size; i++) {
                // The short name is used both as the wheel text and as the map key that
                // updateCities looks up.
                mProvinceDatas[i] = provinceList.get(i).getShortName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                int cSize = cityList.size();
                for (int j = 0; j < cSize; j++) {
                    cityNames[j] = cityList.get(j).getShortName();
                }

                mCitisDatasMap.put(provinceList.get(i).getShortName(), cityNames);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the shared DistrictCache and drops the callback, so confirm afterwards neither calls
     * back nor dismisses.
     */
    public void onDestroy() {
        DistrictCache.clear();
        mCallback = null;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            mCurrentProviceIndex = newValue;
            // mOldCity is "" after setup, so changing the province restarts the city wheel at its
            // first item.
            if (TextUtils.isEmpty(mOldCity)) {
                mCurrentCityIndex = 0;
            }
            updateCities();
        } else if (wheel == mViewCity) {
            // A city change does not touch the province index or rebuild any wheel.
            mCurrentCityIndex = newValue;
        }
    }

    @Override
    public AbsListView getAbsListView() {
        // This sheet supplies no list view to BottomSheet.
        return null;
    }

}
