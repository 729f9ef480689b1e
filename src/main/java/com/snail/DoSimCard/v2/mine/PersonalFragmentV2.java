/*
 * Personal-center tab that shows the user's phone, name, agent type, store address, authentication
 * states, balance and transaction cash, and opens the settings, statistics and income screens.
 * refresh() asks BalanceManager and B2bTransactionCashManager to query, and the results come back
 * as EventBus events handled on the main thread. The balance event fills the balance and stops the
 * refresh spinner. The transaction-cash event stores the amount in mTranscationCash, and
 * getBondInfo shows it, adding the bond sum for bond users. EventBus registration spans
 * onViewCreated to onDestroyView. Visibility callbacks and pull-to-refresh each trigger refresh.
 */
package com.snail.DoSimCard.v2.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.B2bTransactionCashModel;
import com.snail.DoSimCard.bean.fsreponse.BalanceCashModel;
import com.snail.DoSimCard.bean.fsreponse.BondInfoDetailModel;
import com.snail.DoSimCard.bean.fsreponse.MyAccountDetailModel;
import com.snail.DoSimCard.bean.fsreponse.RealNameAuthModel;
import com.snail.DoSimCard.config.Constant;
import com.snail.DoSimCard.manager.B2bTransactionCashManager;
import com.snail.DoSimCard.manager.BalanceManager;
import com.snail.DoSimCard.manager.UserCache;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.personCenter.IncomeEstimateActivity;
import com.snail.DoSimCard.ui.activity.personCenter.SettingActivity;
import com.snail.DoSimCard.ui.activity.statistics.DataCenterActivity;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.ui.fragment.BaseLazyFragment;
import com.snail.DoSimCard.ui.fragment.IMainFragment;
import com.snail.DoSimCard.utils.DoubleUtils;
import com.snail.DoSimCard.utils.FontUtils;
import com.snail.DoSimCard.utils.LoginUtils;
import com.snail.DoSimCard.utils.PlaceUtils;
import com.snail.DoSimCard.utils.PreferencesUtils;
import com.snail.DoSimCard.utils.StringUtils;
import com.snail.DoSimCard.utils.ToastUtils;
import com.snail.DoSimCard.v2.view.toolbar.ToolBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalFragmentV2 extends BaseLazyFragment implements IMainFragment {
    private static final String AGENT_NATION = "1";
    /**
     * Has the same value "1" as AGENT_NATION, but it is compared with the store's city-level flag,
     * not the agent level.
     */
    private static final String AGENT_CITY = "1";
    private static final String AGENT_ZHIYING = "2";
    /**
     * Status codes shared by onRealNameView and onRealShopView; any other value, null included,
     * shows the failed state.
     */
    private static final String NOT_AUTH = "-1";
    private static final String HAS_AUTH = "1";
    private static final String VERIFY_AUTH = "0";

    @BindView(R.id.image_photo)
    ImageView mImagePhoto;
    @BindView(R.id.text_name)
    TextView mTextName;
    @BindView(R.id.text_phone)
    TextView mTextPhone;
    @BindView(R.id.text_address)
    TextView mTextAddress;
    @BindView(R.id.text_agent_type)
    TextView mTextAgentType;
    @BindView(R.id.name_authentication_state)
    TextView mnNameAuthenticationState;
    @BindView(R.id.shop_authentication_state)
    TextView mShopAuthenticationState;

    @BindView(R.id.text_balance)
    TextView mTextBalance;
    @BindView(R.id.text_transaction_cash)
    TextView mTextTransactionCash;
    @BindView(R.id.layout_statistics)
    RelativeLayout mLayoutStatistics;
    @BindView(R.id.divier_statistics)
    View mDivierStatistics;
    @BindView(R.id.layout_income_estimate)
    View mLinearLayout_IncomeEstimate;
    @BindView(R.id.divier_income)
    View mDividerIncome;

    @BindView(R.id.tool_bar)
    ToolBar toolBar;

    @BindView(R.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Latest transaction cash from the last transaction event. It is 0 until that event arrives,
     * and getBondInfo and BondInfoResponse read it.
     */
    double mTranscationCash;

    private class BondInfoResponse implements IFSResponse<BondInfoDetailModel> {

        @Override
        public void onException(BondInfoDetailModel response) {
            ToastUtils.showLong(response.getMsg());
        }

        @Override
        public void onSuccess(BondInfoDetailModel response) {
            // Only code "0" updates the view; any other code leaves the previous text. Example:
            // bond sum "100.5" with cash 20 shows the formatted 120.5.
            if (response.getCode().equals("0")) {
                if (response.getValue() != null) {
                    // The bond sum must parse as a number, or Double.valueOf throws.
                    double sum = Double.valueOf(response.getValue().getBondSum());
                    sum += mTranscationCash;
                    mTextTransactionCash.setText(DoubleUtils.getFormatDouble(sum));
                } else {
                    mTextTransactionCash.setText(DoubleUtils.getFormatDouble(mTranscationCash));
                }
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

    public static PersonalFragmentV2 newInstance() {
        return new PersonalFragmentV2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_personal, null);
        // Fills the @BindView fields and click handlers through PersonalFragmentV2_ViewBinding, so
        // it must run before any of those fields are used.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initToolbar();
        // Registers after the views are bound, because every subscriber writes to views.
        EventBus.getDefault().register(this);

        initUI();
    }

    private void initToolbar() {
        toolBar.title(getResources().getString(R.string.tab_title_personal));
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view teardown in super, so no event reaches views that are being
        // destroyed.
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    private void initUI() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(Constant.REFRESH_COLOR_SCHEME);

        // The login name defaults to empty, and only a valid mobile number is reformatted with
        // getFormat344Number.
        String userLoginName = PreferencesUtils.getString(DoSimCardApp.getContext(), "user_login_name", "");
        if (StringUtils.isMobileNumberValid(userLoginName)) {
            userLoginName = StringUtils.getFormat344Number(userLoginName);
        }
        mTextPhone.setText(userLoginName);
        mTextBalance.setTypeface(FontUtils.getDINFont(getActivity()));
        mTextTransactionCash.setTypeface(FontUtils.getDINFont(getActivity()));

        // The statistics entry and its divider stay visible only if at least one of these two
        // flags holds.
        if (!LoginUtils.isBssNoRequired() && !LoginUtils.isGameDataStatistics()) {
            mLayoutStatistics.setVisibility(View.GONE);
            mDivierStatistics.setVisibility(View.GONE);
        }

        // The income-estimate entry follows the same rule with its own two flags.
        if (!LoginUtils.isFreeCommission() && !LoginUtils.isActGold()) {
            mLinearLayout_IncomeEstimate.setVisibility(View.GONE);
            mDividerIncome.setVisibility(View.GONE);
        }

        // The cached account detail can be null; the agent info then waits for
        // onAccountDetailEvent.
        if(null != UserCache.getInstance().getMyAccountDetail()) {
            initAgentType(UserCache.getInstance().getMyAccountDetail());
        }
    }

    /**
     * Branches on the agent level. Empty means no type, the default head image and the store
     * address. "1" means nation agent with the company name. "2" means the store address plus city
     * or zhiying type, chosen by the city-level flag. Any other level leaves these views
     * unchanged.
     */
    private void initAgentType(MyAccountDetailModel response) {
        // getValue and getAgentInfo must not be null here.
        String agentType = response.getValue().getAgentInfo().getLevel();
        if (TextUtils.isEmpty(agentType)) {
            mTextAgentType.setText("");
            mImagePhoto.setBackgroundResource(R.drawable.head_default);
            String address;
            if (null != response.getValue().getUserStoreInfoEntity()) {
                address = getStoreAddr(response.getValue().getUserStoreInfoEntity());
            } else {
                address = "";
            }
            mTextAddress.setText(address);
        } else if (AGENT_NATION.equals(agentType)) {
            mTextAgentType.setText(getString(R.string.str_agent_nation));
            mImagePhoto.setBackgroundResource(R.drawable.head_guo);
            mTextAddress.setText(response.getValue().getAgentInfo().getCompanyName());
        } else if (AGENT_ZHIYING.equals(agentType)) {
            String address = "";
            if (null != response.getValue().getUserStoreInfoEntity()) {
                address = getStoreAddr(response.getValue().getUserStoreInfoEntity());
            }
            mTextAddress.setText(address);

            String isCityLevelShop = "";
            if (null != response.getValue().getUserStoreInfoEntity()) {
                isCityLevelShop = response.getValue().getUserStoreInfoEntity().getIsCityLevelShop();
            }

            // Only a flag equal to "1" gives the city type; empty, null or any other value falls
            // back to zhiying.
            if (!TextUtils.isEmpty(isCityLevelShop) && isCityLevelShop.equals(AGENT_CITY)) {
                mTextAgentType.setText(getString(R.string.str_agent_city));
                mImagePhoto.setBackgroundResource(R.drawable.head_shi);
            } else {
                mTextAgentType.setText(getString(R.string.str_agent_zhiying));
                mImagePhoto.setBackgroundResource(R.drawable.head_zhi);
            }
        }
    }

    private String getStoreAddr(MyAccountDetailModel.ValueEntity.UserStoreInfoEntityEntity entity) {
        // Example: a short place "P" and a store name "S" give "P   S". An empty or null name
        // gives "P   " with the spacing kept.
        String address = PlaceUtils.getShortPlace(entity.getStoreProvince(), entity.getStoreCity());
        String name = entity.getStoreName();
        name = TextUtils.isEmpty(name) ? "" : name;
        return address + "   " + name;
    }

    @OnClick(R.id.layout_income_estimate)
    public void onIncomeEstimateClick() {
        Intent intent = new Intent(getActivity(), IncomeEstimateActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_statistics)
    public void onStatisticsClick() {
        Intent intent = new Intent(getActivity(), DataCenterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_setting)
    public void onSettingClick() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    private void getBondInfo() {
        // Only bond users request bond info. For everyone else the transaction cash is shown on
        // its own.
        if (LoginUtils.isBond()) {
            // The bond result is shown by BondInfoResponse, which combines it with
            // mTranscationCash.
            FSNetTask.bondInfo(TAG, new BondInfoResponse());
        } else {
            mTextTransactionCash.setText(DoubleUtils.getFormatDouble(mTranscationCash));
        }
    }

    @Override
    public void onFirstUserVisible() {
        refresh();
    }

    @Override
    public void onUserVisible() {
        refresh();
    }

    @Override
    public void refresh() {
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        BalanceManager.getInstance().queryBalanceCash();
        B2bTransactionCashManager.getInstance().queryTransactionCash();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceCashEvent(BalanceCashModel result) {
        // The spinner is stopped outside this check, so it stops even when the result or its value
        // is null.
        if (!isDetached()) {
            if (null != result && null != result.getValue()) {
                mTextBalance.setText(DoubleUtils.getFormatDouble(result.getValue().getAccountIncomeCashTotal()));
            }
        }

        //停止刷新
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTranscationCashEvent(B2bTransactionCashModel result) {
        if (!isDetached()) {
            if (null != result && null != result.value) {
                // The cash text is stored rather than shown directly; getBondInfo decides what the
                // transaction view displays.
                mTranscationCash = Double.valueOf(result.value.cash);
                getBondInfo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountDetailEvent(MyAccountDetailModel response) {
        // Assumes response and its value are non-null whenever the fragment is attached.
        if (!isDetached()) {
            mTextName.setText(response.getValue().getContactName());
            initAgentType(response);
            String realAuthStatus = response.getValue().getRealStoreAuthStatus();

            onRealNameView(response.getValue().getRealNameAuthStatus());
            onRealShopView(realAuthStatus);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealNameAuthEvent(RealNameAuthModel result) {
        // A success code marks real-name status as verified at once, using "1" (HAS_AUTH) without
        // reloading account detail. The shop state is left as it was.
        if (result.getCode().equals("0")) {
            //成功
            onRealNameView("1");
        }
    }

    private void onRealNameView(String status) {
        if (HAS_AUTH.equals(status)) {
            mnNameAuthenticationState.setText(getString(R.string.str_has_auth));
            mnNameAuthenticationState.setTextColor(getResources().getColor(R.color.new_green));
        } else if (VERIFY_AUTH.equals(status)) {
            mnNameAuthenticationState.setText(getString(R.string.str_is_verify));
            mnNameAuthenticationState.setTextColor(getResources().getColor(R.color.new_light_red));
        } else if (NOT_AUTH.equals(status)) {
            mnNameAuthenticationState.setText(getString(R.string.str_not_auth));
            mnNameAuthenticationState.setTextColor(getResources().getColor(R.color.new_light_red));
        } else {
            mnNameAuthenticationState.setText(getString(R.string.str_auth_fail));
            mnNameAuthenticationState.setTextColor(getResources().getColor(R.color.new_light_red));
        }
    }

    private void onRealShopView(String status) {
        if (HAS_AUTH.equals(status)) {
            mShopAuthenticationState.setText(getString(R.string.str_has_auth));
            mShopAuthenticationState.setTextColor(getResources().getColor(R.color.new_green));
        } else if (VERIFY_AUTH.equals(status)) {
            mShopAuthenticationState.setText(getString(R.string.str_is_verify));
            mShopAuthenticationState.setTextColor(getResources().getColor(R.color.new_light_red));
        }else if (NOT_AUTH.equals(status)) {
            mShopAuthenticationState.setText(getString(R.string.str_not_auth));
            mShopAuthenticationState.setTextColor(getResources().getColor(R.color.new_light_red));
        } else {
            mShopAuthenticationState.setText(getString(R.string.str_auth_fail));
            mShopAuthenticationState.setTextColor(getResources().getColor(R.color.new_light_red));
        }
    }

    /**
     * True only when the cached account detail exists and its real-name status is "1".
     */
    private boolean isRealnameSuccess() {
        MyAccountDetailModel model = UserCache.getInstance().getMyAccountDetail();
        if (null != model) {
            if ("1".equals(model.getValue().getRealNameAuthStatus())) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }
}
