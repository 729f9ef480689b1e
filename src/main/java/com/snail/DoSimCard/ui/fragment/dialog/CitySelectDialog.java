/*
 * Shows a single-column list dialog for one of three kinds of data: province names, city entries
 * or number-type entries, chosen by the factory that built it. initUI reads all three argument
 * keys and shows the first list present, in the order province, city, number type. Tapping an item
 * passes that element to the matching IGetInfo method and dismisses the dialog. setCityList swaps
 * the arguments for a city list, and setDialogHeight sizes the window in fixed 50dp rows.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.CityModel;
import com.snail.DoSimCard.bean.fsreponse.NumTypeModel;
import com.snail.DoSimCard.ui.adapter.CityAdapter;
import com.snail.DoSimCard.ui.adapter.NumTypeAdapter;
import com.snail.DoSimCard.ui.adapter.OnListItemClickListener;
import com.snail.DoSimCard.ui.adapter.ProvinceAdapter;
import com.snail.DoSimCard.utils.PixelFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于选择省市的Dialog
 */
public class CitySelectDialog extends BaseDialogFragment {

    public static final int TYPE_PROVINCE = 1;
    public static final int TYPE_CITY = 2;
    public static final int TYPE_NUM = 3;
    private static final String EXTRA_PROVINCE_LIST = "extra_province_list";
    private static final String EXTRA_CITY_LIST = "extra_city_list";
    private static final String EXTRA_NUM_LIST = "extra_num_list";
    private static final String EXTRA_TYPE = "extra_type";
    private UltimateRecyclerView mRecyclerView;
    private int mUnitHeight;
    private List<String> mProvinceList;
    private ProvinceAdapter mProvinceAdapterAdapter;
    private IGetInfo mGetInfo;
    private List<CityModel.CEntity> mCityList;
    private CityAdapter mCityAdapter;
    private NumTypeAdapter mNumTypeAdapter;
    private List<NumTypeModel.DataEntity.ValueEntity> mNumTypeList;

    /**
     * Each factory stores its list under its own key; the other two keys stay absent, so initUI
     * finds them null.
     */
    public static CitySelectDialog newInstanceForProvince(ArrayList<String> list) {
        CitySelectDialog dialog = new CitySelectDialog();
        dialog.setStyle(STYLE_NO_TITLE, 0);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(EXTRA_PROVINCE_LIST, list);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * City entries travel as Parcelables inside the arguments bundle.
     */
    public static CitySelectDialog newInstanceForCity(ArrayList<CityModel.CEntity> list) {
        CitySelectDialog dialog = new CitySelectDialog();
        dialog.setStyle(STYLE_NO_TITLE, 0);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_CITY_LIST, list);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static CitySelectDialog newInstanceForNumType(ArrayList<NumTypeModel.DataEntity.ValueEntity> list) {
        CitySelectDialog dialog = new CitySelectDialog();
        dialog.setStyle(STYLE_NO_TITLE, 0);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_NUM_LIST, list);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_city, container, false);
        initUI(view);
        return view;
    }

    /**
     * The item listeners call this without a null check, so it must be set before any item can be
     * tapped.
     */
    public void setGetInfo(IGetInfo getInfo) {
        mGetInfo = getInfo;
    }

    private void initUI(View view) {
        Bundle arguments = getArguments();
        // A key that was never put returns null, which is how initUI tells which list it was
        // given.
        mProvinceList = arguments.getStringArrayList(EXTRA_PROVINCE_LIST);
        mCityList = arguments.getParcelableArrayList(EXTRA_CITY_LIST);
        mNumTypeList = arguments.getParcelableArrayList(EXTRA_NUM_LIST);
        mRecyclerView = (UltimateRecyclerView) view.findViewById(R.id.recyclerview_city);
        mRecyclerView.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(view.getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // If more than one list were present, the province list wins over the city list and the
        // city list over the number-type list; with none present, the list gets no adapter.
        if (mProvinceList != null) {
            mProvinceAdapterAdapter = new ProvinceAdapter(mProvinceList);
            mRecyclerView.setAdapter(mProvinceAdapterAdapter);
            mProvinceAdapterAdapter.setmOnMyItemClickListener(new OnListItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the same list handed to the adapter, so the reported
                    // element is the tapped row.
                    mGetInfo.getProvince(mProvinceList.get(position));
                    dismiss();
                }
            });
        } else if (mCityList != null) {
            mCityAdapter = new CityAdapter(mCityList);
            mRecyclerView.setAdapter(mCityAdapter);
            mCityAdapter.setmOnMyItemClickListener(new OnListItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    mGetInfo.getCity(mCityList.get(position));
                    dismiss();
                }
            });

        } else if (mNumTypeList != null) {
            mNumTypeAdapter = new NumTypeAdapter(mNumTypeList);
            mRecyclerView.setAdapter(mNumTypeAdapter);
            mNumTypeAdapter.setmOnMyItemClickListener(new OnListItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    mGetInfo.getNumType(mNumTypeList.get(position));
                    dismiss();
                }
            });
        }
    }

    /**
     * Replaces the whole arguments bundle, dropping any province or number-type list. The new list
     * shows only if this runs before onCreateView, where initUI reads the arguments.
     */
    public void setCityList(ArrayList<CityModel.CEntity> list) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_CITY_LIST, list);
        setArguments(bundle);
    }

    /**
     * Height is size rows of 50dp each, converted to pixels, so size 4 gives 200dp. It needs the
     * dialog's window, so it can only run once the dialog exists.
     */
    private void setDialogHeight(int size) {
        mUnitHeight = PixelFormat.formatDipToPx(getActivity(), 50);
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.height = mUnitHeight * size;
        getDialog().getWindow().setAttributes(p);
    }

    public interface IGetInfo {
        void getProvince(String s);

        void getCity(CityModel.CEntity value);

        void getNumType(NumTypeModel.DataEntity.ValueEntity value);
    }


}
