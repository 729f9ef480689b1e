/*
 * Bottom sheet with three linked wheels for province, city and district. initProvinceDatas
 * flattens the DistrictCache province list into a name array and two maps keyed by province name
 * and city name, and the wheels show these through ArrayWheelAdapter. The chosen indices live in
 * three fields. onChanged updates them, resets the lower levels to 0 and refills the lower wheels.
 * Confirm turns the indices back into models through DistrictCache and passes them to
 * AreaCallback. An area id above 0 presets the wheels through DistrictCache.getCityGangedIndex.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.addr.CityModel;
import com.snail.DoSimCard.bean.addr.DistrictModel;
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

public class DistrictWheelSelectDialog extends BottomSheet implements OnWheelChangedListener {

    private AreaCallback mCallback;
    private ClosableSlidingLayout mView;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private Button mBtnConfirm;
    /**
     * -1 means no preset. initIndex looks up only ids above 0, so 0 or a negative id keeps the
     * current indices.
     */
    private int mAreaId = -1;

    public DistrictWheelSelectDialog(Context context, AreaCallback callback, int id) {
        super(context);
        mCallback = callback;
        mAreaId = id;
    }


    /**
     * The wheels are created in onCreate, so this must be called only after the dialog has been
     * created.
     */
    public void setAreaId(int id) {
        this.mAreaId = id;
        initByAreaId();
    }

    private void initByAreaId() {
        initIndex();
        // Moving the province wheel can go through onChanged, which zeroes the city and district
        // indices and refills the city wheel.
        mViewProvince.setCurrentItem(mCurrentProviceIndex);
        // Wheel listeners reset the lower indices while the wheels move, so the preset is read again.
        initIndex();
        // updateCities sets the city wheel, which can zero the district index again. That is why
        // the index is read once more before updateAreas applies the district.
        updateCities();
        initIndex();
        updateAreas();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = (ClosableSlidingLayout) View.inflate(getContext(), R.layout.dialog_city_wheel, null);
        setContentDialogView(mView);
        // Swiping down no longer cancels the sheet, so it closes only through confirm or other
        // dialog dismissal.
        setCanceledOnSwipeDown(false);

        // Views must be found before listeners are attached, and listeners are attached before
        // setUpData, so the preset moves in initByAreaId pass through onChanged.
        setUpViews();
        setUpListener();
        setUpData();
    }


    private void setUpViews() {
        mViewProvince = (WheelView) mView.findViewById(R.id.id_province);
        mViewCity = (WheelView) mView.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) mView.findViewById(R.id.id_district);
        mBtnConfirm = (Button) mView.findViewById(R.id.btn_confirm);
    }

    private void setUpListener() {
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback, confirm neither reports nor dismisses.
                if (mCallback != null) {
                    // The indices work for DistrictCache because the name arrays were built from
                    // the same province list in the same order.
                    ProvinceModel pm = DistrictCache.getProvince(mCurrentProviceIndex);
                    CityModel cm = DistrictCache.getCity(mCurrentProviceIndex, mCurrentCityIndex);
                    DistrictModel dm = DistrictCache.getDistrict(mCurrentProviceIndex, mCurrentCityIndex, mCurrentDistrictIndex);
                    mCallback.selected(pm, cm, dm);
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
        mViewDistrict.setVisibleItems(7);
        initByAreaId();
    }

    // 当前省的位置
    private int mCurrentProviceIndex = 0;
    // 当前市的位置
    private int mCurrentCityIndex = 0;
    // 当前区的位置
    private int mCurrentDistrictIndex = 0;


    /**
     * The list holds province, city and district positions in that order. For example, [3, 1, 0]
     * selects the fourth province, its second city and that city's first district. A null or empty
     * list leaves the indices untouched.
     */
    private void initIndex() {
        List<Integer> list = null;
        if (mAreaId > 0) {
            list = DistrictCache.getCityGangedIndex(mAreaId);
        }
        if (list != null && !list.isEmpty()) {
            mCurrentProviceIndex = list.get(0);
            mCurrentCityIndex = list.get(1);
            mCurrentDistrictIndex = list.get(2);
        }

    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        String provice = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(provice);
        // A province with no city entry gets one blank item, so the wheel is never empty.
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), cities));
        // Uses the stored city index, which is 0 after a user province change or the preset value
        // during initByAreaId.
        mViewCity.setCurrentItem(mCurrentCityIndex);
        updateAreas();
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        int pCurrent = mViewProvince.getCurrentItem();
        String province = mProvinceDatas[pCurrent];
        int cCurrent = mViewCity.getCurrentItem();
        String city = mCitisDatasMap.get(province)[cCurrent];
        String[] districts = mDistrictDatasMap.get(city);
        // An empty or missing district list becomes one blank item, so the district index 0 still
        // points at an entry.
        if (districts == null || districts.length == 0) {
            districts = new String[]{""};
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), districts));
        mViewDistrict.setCurrentItem(mCurrentDistrictIndex);
    }

    public interface AreaCallback {
        void selected(ProvinceModel p, CityModel c, DistrictModel d);
    }


    /**
     * 所有省
     */
    private String[] mProvinceDatas;

    /**
     * key - 省 value - 市
     */
    private Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();

    /**
     * key - 市 values - 区
     */
    private Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();

    /**
     * key - 区 value - 区id
     */
    private Map<String, String> mAreaMap = new HashMap<>();


    /**
     * 加载省市区数据
     */
    protected void initProvinceDatas() {
        try {
            List<ProvinceModel> provinceList = DistrictCache.initProvinceDatas();
            mProvinceDatas = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                // 遍历所有省的数据
                mProvinceDatas[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cityNames[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] districtNameArray = new String[districtList.size()];
                    String id;
                    for (int k = 0; k < districtList.size(); k++) {
                        // 遍历市下面所有区/县的数据
                        String districtName = districtList.get(k).getName();
                        id = districtList.get(k).getId();
                        // Keyed by district name alone, so districts with the same name in
                        // different cities overwrite each other, and the last one read wins.
                        mAreaMap.put(districtName, id);
                        districtNameArray[k] = districtName;
                    }
                    // 市-区/县的数据，保存到mDistrictDatasMap
                    mDistrictDatasMap.put(cityNames[j], districtNameArray);
                }
                // 省-市的数据，保存到mCitisDatasMap
                mCitisDatasMap.put(provinceList.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Clears the shared DistrictCache and drops the callback, so a later confirm does nothing.
     */
    public void onDestroy() {
        DistrictCache.clear();
        mCallback = null;
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Each level resets the levels below it. For example, moving the province wheel from 2 to
        // 5 gives the indices (5, 0, 0) and refills both lower wheels, while a district move
        // changes only the district index.
        if (wheel == mViewProvince) {
            mCurrentProviceIndex = newValue;
            mCurrentCityIndex = 0;
            mCurrentDistrictIndex = 0;
            updateCities();
        } else if (wheel == mViewCity) {
            mCurrentCityIndex = newValue;
            mCurrentDistrictIndex = 0;
            updateAreas();
        } else if (wheel == mViewDistrict) {
            mCurrentDistrictIndex = newValue;
        }
    }

    @Override
    public AbsListView getAbsListView() {
        return null;
    }
}
