/*
 * Shows a filter dialog anchored to the top of the screen, where the user picks a package type
 * from three radio tabs and then one category of that type from a four-column grid. The three
 * types are stored as the codes "1", "2" and "3". Each tab change calls queryGoodsType, which
 * refills the single mTypeList in place from PkgGroupManager. Because the list is refilled rather
 * than replaced, the adapter created once in initClassification keeps the same list and only needs
 * notifyDataSetChanged. Selection lives in each entry's checked flag, and mCurrentPos remembers
 * the entry that was checked when the type was loaded, so cancel can restore it. Confirm hands the
 * current type and the first checked entry's id to the OnConfirmClick callback set through
 * setConfirmClick.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.BuyPkgGroupModel;
import com.snail.DoSimCard.manager.PkgGroupManager;
import com.snail.DoSimCard.ui.adapter.BuyPkgClassificationAdapter;
import com.snail.DoSimCard.ui.widget.itemdecoration.SimpleGridItemDecoration;
import com.snail.DoSimCard.utils.PixelFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BuyPkgFilterDialog extends BaseDialogFragment {
    // 用于Debug的TAG
    private static final String TAG = BuyPkgFilterDialog.class.getSimpleName();
    // 套餐类型参数字段
    private static final String ARG_PKG_TYPE = "arg_pkg_type";

    // add for butterknife
    @BindView(R.id.rg_pkg_type)
    RadioGroup mRgPkgType;
    @BindView(R.id.rv_classification)
    RecyclerView mRvClassification;
    @BindView(R.id.tv_classification)
    TextView mTvClassification;

    // 套餐类型
    private String mPkgType;
    // 套餐分类列表
    private List<BuyPkgGroupModel.ValueEntity> mTypeList;
    // 套餐分类视图显示列表适配器
    private BuyPkgClassificationAdapter mAdapter;
    // 当前选择的分类下标
    private int mCurrentPos;

    // 获取套餐对话框实例
    public static BuyPkgFilterDialog newInstance(String pkgType) {
        // Only this factory puts the type into the arguments that onCreate reads back, so a dialog
        // created any other way leaves parseArguments nothing to read.
        BuyPkgFilterDialog dialog = new BuyPkgFilterDialog();
        dialog.setStyle(STYLE_NO_TITLE, 0);
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PKG_TYPE, pkgType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once and never replaced: the adapter holds this same reference, so later loads
        // must clear and refill it rather than assign a new list.
        mTypeList = new ArrayList<>();
        // 解析参数
        parseArguments();
    }

    /**
     * 解析参数
     */
    private void parseArguments() {
        mPkgType = getArguments().getString(ARG_PKG_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_buy_pkg_filter, container, false);
        // Binding must happen before initView, which uses the bound radio group, grid and label.
        ButterKnife.bind(this, view);
        // 初始化视图
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Top gravity, match-parent width, zero dim and a transparent window background make the
        // dialog's own layout appear as a strip at the top of the screen, with the content behind
        // it left undimmed.
        Window window = getDialog().getWindow();
        if (window != null) {
            // 获取对话框布局参数
            WindowManager.LayoutParams params = window.getAttributes();
            // 放到顶部
            params.gravity = Gravity.TOP;
            params.horizontalMargin = -16.0f;
            //背景昏暗度
            params.dimAmount = 0.0f;
            // 设置宽高
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 设置背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置参数
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * initCheckPkgType runs before initClassification, so the first queryGoodsType finds mAdapter
     * still null and skips the refresh; the adapter is then built over the already-filled list.
     * The listener is attached last, so the initial check() call does not fire it and load the
     * list a second time.
     */
    private void initView() {

        // 显示选项卡中需要显示的文本
        initCheckPkgType();
        // 分类标签视图
        initClassification();

        // Switching tabs changes mPkgType and reloads the categories. The codes set here must
        // match those tested in initCheckPkgType, since confirm reports mPkgType as it was last
        // set here.
        mRgPkgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_sms:   // 短信
                        mPkgType = "2";
                        queryGoodsType(mPkgType);
                        break;
                    case R.id.rb_voice: // 通话
                        mPkgType = "1";
                        queryGoodsType(mPkgType);
                        break;
                    case R.id.rb_flow:  // 流量
                        mPkgType = "3";
                        queryGoodsType(mPkgType);
                        break;
                }
            }
        });
    }

    /**
     * 根据套餐类型选中对应的选项卡，并记录当前选中的分类下标
     */
    private void initCheckPkgType() {
        // 根据需要设置默认的套餐显示形态
        if ("3".equalsIgnoreCase(mPkgType)) { // 流量
            mRgPkgType.check(R.id.rb_flow);
        } else if ("1".equalsIgnoreCase(mPkgType)) { // 通话
            mRgPkgType.check(R.id.rb_voice);
        } else if ("2".equalsIgnoreCase(mPkgType)) { // 短信
            mRgPkgType.check(R.id.rb_sms);
        }

        // 获取分类列表
        queryGoodsType(mPkgType);

        // 如果传过来的列表本身有默认的选择项，则选中它
        for (int i=0;i<mTypeList.size();i++) {
            // 选中本次的位置
            if (mTypeList.get(i).checked) {
                // If more than one entry is checked, the last one wins here, whereas confirm
                // reports the first checked entry.
                mCurrentPos = i;
            }
        }
    }

    /**
     * 分类标签视图
     */
    private void initClassification() {
        // 获取网格视图管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        // Four columns per row; the decoration spacing comes from the mini_margin_10 dimension and
        // from 4dp converted to pixels.
        mRvClassification.setLayoutManager(gridLayoutManager);
        // 设置网格视图项的间距
        mRvClassification.addItemDecoration(new SimpleGridItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.mini_margin_10),
                PixelFormat.formatDipToPx(getContext(), 4)));

        // The adapter is given mTypeList itself, which is how queryGoodsType's in-place changes
        // reach the grid.
        mAdapter = new BuyPkgClassificationAdapter(mTypeList);
        mRvClassification.setAdapter(mAdapter);
    }

    /**
     * Undoes grid selections made since the current type was loaded: every entry is unchecked,
     * then only the one at mCurrentPos is rechecked. For example, if the type loaded with entry 1
     * checked and the user then picks entry 3, cancel leaves only entry 1 checked. The empty check
     * avoids calling get on an empty list after loading a type with no groups.
     */
    @OnClick(R.id.btn_cancle)
    public void onBtnCancleClick() {
        // 取消当前选择的项，然后恢复默认的选择项
        if (!mTypeList.isEmpty()) {
            // 取消当前选择
            for (BuyPkgGroupModel.ValueEntity valueEntity : mTypeList) {
                // mCurrentPos is set each time the groups of a type are loaded, so cancel restores
                // the index recorded at that time.
                valueEntity.checked = false;
            }
            // 恢复之前选中的项
            mTypeList.get(mCurrentPos).checked = true;
        }
        // 关闭对话框
        dismiss();
    }

    /**
     * Tapping the area outside the panel or the action bar closes the dialog without reporting the
     * selection.
     */
    @OnClick({R.id.layout_dismiss, R.id.layout_actionbar})
    public void onLayoutDismissClick() {
        dismiss();
    }

    /**
     * typeId stays the empty string when the list is empty or nothing is checked; the type is
     * reported even then, and dismiss follows whether or not a callback was set.
     */
    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClick() {
        // 确认被选择项的ID
        String typeId = "";
        // 列表不为空
        if (mTypeList != null && mTypeList.size() > 0) {
            // 获取列表大小
            int size =  mTypeList.size();
            // 循环列表，查询其中被选中的项，一旦查询到，直接返回
            for (int i=0;i<size;i++) {
                if (mTypeList.get(i).checked) {
                    typeId = mTypeList.get(i).id;
                    break;
                }
            }
        }

        if (mConfirmClick != null) {
            mConfirmClick.confirmClick(mPkgType, typeId);
        }
        dismiss();
    }

    /**
     * 查询某种套餐类型下的分类列表并刷新显示
     */
    private void queryGoodsType(@NonNull String pkgType) {
        // Clearing first means a type with no groups leaves the list empty; in that case
        // mCurrentPos is not touched and keeps the previous type's index.
        mTypeList.clear();
        // 获取某种套餐形态下的所有分组列表
        BuyPkgGroupModel pkgGroupModel = PkgGroupManager.getInstance().getPkgGroupModel(pkgType);
        // 判断获取得到的集合是否为空
        if (null == pkgGroupModel.value || pkgGroupModel.value.isEmpty()) {
            // An absent or empty group list hides both the category label and the grid.
            mTvClassification.setVisibility(View.GONE);
            mRvClassification.setVisibility(View.GONE);
        } else {
            mTvClassification.setVisibility(View.VISIBLE);
            mRvClassification.setVisibility(View.VISIBLE);
            mTypeList.addAll(pkgGroupModel.value);

            // 分组列表中没有被选中的项
            boolean isChecked = false;
            // 遍历列表，查询是否有被选中的项
            for (BuyPkgGroupModel.ValueEntity valueEntity : mTypeList) {
                if (valueEntity.checked) {
                    isChecked = true;
                    break;
                }
            }
            // 没有被选中的项，选择第一项
            if (!isChecked) { mTypeList.get(0).checked = true; }
            // 记录本类型下当前选中的分类下标
            for (int i = 0; i < mTypeList.size(); i++) {
                // Example: with three entries and none checked, entry 0 is checked just above and
                // mCurrentPos becomes 0; with entries 1 and 2 checked, the last one, 2, is
                // recorded.
                if (mTypeList.get(i).checked) {
                    mCurrentPos = i;
                }
            }
        }

        // Null during the first load from initCheckPkgType, before the adapter exists.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    // 确认按钮的点击回调接口
    private OnConfirmClick mConfirmClick;

    /**
     * 设置确认按钮的点击回调
     * @param confirmClick 确认按钮的点击回调
     */
    public void setConfirmClick(OnConfirmClick confirmClick) {
        // Confirm reports nothing unless this is set; the callback is held only in this field.
        this.mConfirmClick = confirmClick;
    }

    /**
     * 按钮点击回调接口定义
     */
    public interface OnConfirmClick {
        /**
         * 确认按钮的回调方法
         * @param pkgType 被确认的套餐类型
         * @param typeId 被确认的分类ID
         */
        void confirmClick(String pkgType, String typeId);
    }
}
