/*
 * Lists the packages that can be bought for one phone number in a two-column grid, and opens the
 * confirm screen for the one tapped. Each query sends the package type, subtype and phone to the
 * server, then refills the shared mGoodsList that the adapter reads; when the server reports no
 * packages, an empty view is shown instead. The default query runs when the view is created and
 * each time the fragment is shown again, using type "3" and the subtype marked checked in
 * PkgGroupManager. The filter dialog opened from the action-bar menu, and RefreshPkgEvent, query
 * with the type and subtype currently stored. The fragment assumes its host is
 * BuyPkgContentActivity.
 */
package com.snail.DoSimCard.ui.activity.buypkg;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.BuyPkgGoodsModel;
import com.snail.DoSimCard.bean.fsreponse.BuyPkgGroupModel;
import com.snail.DoSimCard.event.RefreshPkgEvent;
import com.snail.DoSimCard.event.UserBalanceEvent;
import com.snail.DoSimCard.manager.PkgGroupManager;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.adapter.BuyPackageAdapter;
import com.snail.DoSimCard.ui.adapter.OnListItemClickListener;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.ui.fragment.dialog.BuyPkgFilterDialog;
import com.snail.DoSimCard.ui.widget.itemdecoration.DividerGridItemDecoration;
import com.snail.DoSimCard.utils.DoubleUtils;
import com.snail.DoSimCard.utils.PixelFormat;
import com.snail.DoSimCard.utils.StringStyles;
import com.snail.DoSimCard.utils.StringUtils;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyPkgFragment extends BaseFragment implements BuyPkgContentActivity.IOnMenuClick {
  @BindView(R.id.tv_balance)
  TextView mTvBalance;
  @BindView(R.id.tv_username)
  TextView mTvUsername;
  @BindView(R.id.recycler_pkg)
  RecyclerView mRecyclerPkg;
  @BindView(R.id.emptyview)
  LinearLayout mEmptyview;
  @BindView(R.id.tv_phone)
  TextView mTvPhone;
  @BindView(R.id.balance_container)
  RelativeLayout mBalanceLayout;

  /**
   * Read from the "phone" argument; used for display and for every query.
   */
  private String mPhoneNum;

  /**
   * Created once in onCreate and handed to the adapter. Results are cleared and refilled in place,
   * so the adapter keeps reading the same list object.
   */
  private List<BuyPkgGoodsModel.ValueEntity> mGoodsList;
  private BuyPackageAdapter mAdapter;
  //套餐类型
  private String mPkgType = "3";
  //套餐子类型
  private String mTypeId;

  public BuyPkgFragment() {
    // Required empty public constructor
  }

  /**
   * Stores the phone under "phone", which parseArguments reads back in onCreate.
   */
  public static BuyPkgFragment newInstance(String param1) {
    BuyPkgFragment fragment = new BuyPkgFragment();
    Bundle args = new Bundle();
    args.putString("phone", param1);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    parseArguments();
    mGoodsList = new ArrayList<>();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_buy_pkg, container, false);
    // Registered here and unregistered in onDestroyView, so events arrive only while the bound
    // views exist.
    EventBus.getDefault().register(this);
    ButterKnife.bind(this, view);
    initView();
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    queryDefaultPackages();
  }

  @Override
  public void onDestroyView() {
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // When the fragment is shown again, for example after returning from the confirm screen, the
    // list reloads with the default filters, replacing any filter chosen earlier, and the title
    // and menu are restored.
    if (!hidden) {
      queryDefaultPackages();
      ((BuyPkgContentActivity) getActivity()).initTitle();
      ((BuyPkgContentActivity) getActivity()).setActionBarMenuVisibility(View.VISIBLE);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshPkgEvent(RefreshPkgEvent event) {
    showProgress();
    // Cleared before the requery; onUserBalanceEvent fills it in again.
    mTvBalance.setText("");
    queryPackages(mPkgType, mTypeId, mPhoneNum);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserBalanceEvent(UserBalanceEvent event) {
    setBalance(DoubleUtils.getFormatDouble(event.balance));
    mTvUsername.setText(event.info);
  }

  private void parseArguments() {
    mPhoneNum = getArguments().getString("phone");
  }

  private void initView() {
    ((BuyPkgContentActivity) getActivity()).setActionBarMenuText(getString(R.string.shaixuan));
    ((BuyPkgContentActivity) getActivity()).setMenuClick(this);
    mTvPhone.setText(StringUtils.getFormat344Number(mPhoneNum));
    // Two columns, so the grid shows items two per row in list order.
    GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
    mRecyclerPkg.setLayoutManager(manager);
    mRecyclerPkg.addItemDecoration(new DividerGridItemDecoration(getContext()));
    mAdapter = new BuyPackageAdapter(getContext(), mGoodsList);
    mRecyclerPkg.setAdapter(mAdapter);
    mAdapter.setListItemClickListener(getListItemClickListener());

    // The balance row starts hidden; this class only writes its text.
    mBalanceLayout.setVisibility(View.GONE);
  }

  /**
   * 设置余额 并设置大小
   *
   * @param temp 余额
   */
  private void setBalance(String temp) {
    // The unit string gets a 14dp size and the hint colour, while the amount keeps the TextView's
    // own style. For example, "12.50" is followed by a smaller grey unit label.
    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(PixelFormat.formatDipToPx(getContext(), 14));
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.hint_edit_text_color));
    SpannableStringBuilder builder = new SpannableStringBuilder(DoubleUtils.getFormatDouble(temp))
      .append(StringStyles.format(getString(R.string.str_tutu_bi), sizeSpan, colorSpan));
    CharSequence subSequence = builder.subSequence(0, builder.length());
    mTvBalance.setText(subSequence);
  }

  @Override
  public void menuClick() {
    // The dialog opens with the current type. Confirming stores both choices, so a later
    // RefreshPkgEvent queries with them again.
    BuyPkgFilterDialog dialog = BuyPkgFilterDialog.newInstance(mPkgType);
    dialog.setConfirmClick(new BuyPkgFilterDialog.OnConfirmClick() {
      @Override
      public void confirmClick(String pkgType, String typeid) {
        mPkgType = pkgType;
        mTypeId = typeid;
        showProgress();
        queryPackages(mPkgType, mTypeId, mPhoneNum);
      }
    });
    dialog.show(getFragmentManager(), "filter");
  }

  /**
   * 点击事件
   *
   * @return 列表点击监听
   */
  private OnListItemClickListener getListItemClickListener() {
    return new OnListItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // The position indexes mGoodsList, which the adapter shows in the same order.
        BuyPkgGoodsModel.ValueEntity valueEntity = mGoodsList.get(position);
        boolean showCheckbox;
        //判断是不是自动续订包
        if ("3".endsWith(mPkgType) && valueEntity.monthAutoPkg) {
          showCheckbox = true;
        } else {
          showCheckbox = false;
        }
        ((BuyPkgContentActivity) getActivity())
            .switchFragment(BuyPkgConfirmFragment.newInstance(mPhoneNum, mPkgType, valueEntity,
                showCheckbox));
      }
    };
  }

  private void dismissProgress() {
    ((BuyPkgContentActivity) getActivity()).dismissProgress();
  }

  private void showProgress() {
    ((BuyPkgContentActivity) getActivity()).showProgress(getString(R.string.str_query_pkg_please_wait));
  }

  /**
   * Resets the type to "3" and the subtype to empty each time, so earlier filter choices are
   * dropped.
   */
  private void queryDefaultPackages() {
    showProgress();
    //取默认配置
    mPkgType = "3";
    mTypeId = "";
    List<BuyPkgGroupModel.ValueEntity> typeList =
        PkgGroupManager.getInstance().getTypeList(mPkgType);
    if (typeList != null) {
      // The loop doesn't stop at the first checked entry: with several checked, the last one wins,
      // and with none, the subtype stays empty.
      for (BuyPkgGroupModel.ValueEntity data : typeList) {
        //遍历找到默认配置
        if (data.checked) {
          mTypeId = data.id;
        }
      }
    }
    queryPackages(mPkgType, mTypeId, mPhoneNum);
  }

  /**
   * 查询可以购买的套餐
   *
   * @param pkgType 套餐类型
   * @param typeid  套餐子类型
   * @param phone   手机号码
   */
  private void queryPackages(@NonNull String pkgType, @Nullable String typeid, @NonNull String phone) {
    FSNetTask.buyPkgQueryGoods(TAG, pkgType, typeid, phone, new QueryPackAgesResponse());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Resets the shared PkgGroupManager state once this fragment is destroyed.
    PkgGroupManager.getInstance().reinit();
  }

  /**
   * 查询套餐回执
   */
  private class QueryPackAgesResponse implements IFSResponse<BuyPkgGoodsModel> {

    @Override
    public void onException(BuyPkgGoodsModel response) {
      // Each callback dismisses the progress dialog first, because every path that starts a query
      // shows it.
      dismissProgress();
      //查询信息错误场合
      if (response.getCode().equals("1048")) {
        //当没有可购买的套餐时，显示该View
        mRecyclerPkg.setVisibility(View.GONE);
        mEmptyview.setVisibility(View.VISIBLE);
      } else {
        ToastUtils.showLong(response.getMsg());
      }

    }

    @Override
    public void onSuccess(BuyPkgGoodsModel response) {
      dismissProgress();
      // Cleared before the response value is checked, so a null or empty value leaves an empty
      // grid showing rather than the empty view.
      mGoodsList.clear();
      //正常返回数据时，隐藏无套餐显示View 显示套餐列表View
      mRecyclerPkg.setVisibility(View.VISIBLE);
      mEmptyview.setVisibility(View.GONE);
      if (response.value != null && !response.value.isEmpty()) {
        mGoodsList.addAll(response.value);
      }
      mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetWorkError() {
      dismissProgress();
      ToastUtils.showLong(R.string.network_not_available);
    }

    @Override
    public void onServerError() {
      dismissProgress();
      ToastUtils.showLong(R.string.server_error);
    }
  }
}
