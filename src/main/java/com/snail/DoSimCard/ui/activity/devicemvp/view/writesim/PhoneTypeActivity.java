/*
 * Shows a list of phone brands and their models, fetched from the server. initUI sets up the
 * recycler view and its pull-to-refresh, tells PageHelper a first load is starting, then sends the
 * request. A refresh calls prepareRefresh and repeats the same request. PhoneTypeResponse flattens
 * the brand/model tree into mList and reports completion or error back to PageHelper.
 */
package com.snail.DoSimCard.ui.activity.devicemvp.view.writesim;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.PhoneTypeModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.PhoneTypeAdapter;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PhoneTypeActivity extends BaseActivity {
    @BindView(R.id.list)
    UltimateRecyclerView mUltimateRecyclerview;

    @BindView(R.id.progressBar_layout)
    LinearLayout mLinearLayout_Progress;
    private PageHelper mPageHelper;

    /**
     * This single instance is handed to the adapter and is later cleared and refilled in place
     * rather than replaced.
     */
    private List<PhoneTypeFinalModel> mList = new CopyOnWriteArrayList<>();
    private PhoneTypeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_type);
        ButterKnife.bind(this);
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        initRecyclerView();
        mPageHelper = new PageHelper(mUltimateRecyclerview, mUltimateRecyclerview, mLinearLayout_Progress);
        // prepareFirstLoad runs before the request, so PageHelper is in first-load state when the
        // response's onLoadComplete or onLoadError arrives.
        mPageHelper.prepareFirstLoad();
        getPhoneTypeReq();
    }

    private void initRecyclerView() {
        mUltimateRecyclerview.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mUltimateRecyclerview.setLayoutManager(manager);

        mUltimateRecyclerview.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);

        // A pull-to-refresh follows the same path as the first load, after prepareRefresh instead
        // of prepareFirstLoad.
        mUltimateRecyclerview.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageHelper.prepareRefresh();
                getPhoneTypeReq();
            }
        });
        mAdapter = new PhoneTypeAdapter(this, mList);
        mUltimateRecyclerview.setAdapter(mAdapter);
    }

    private void getPhoneTypeReq() {
        FSNetTask.getPhoneType(TAG, new PhoneTypeResponse());
    }

    /**
     * Each outcome ends by calling onLoadComplete or onLoadError on mPageHelper.
     */
    private class PhoneTypeResponse implements IFSResponse<PhoneTypeModel> {

        @Override
        public void onException(PhoneTypeModel phoneTypeModel) {
            // The message is read from the returned model, so onException expects a non-null
            // model.
            ToastUtils.showLong(phoneTypeModel.getMsg());
            mPageHelper.onLoadError();
        }

        @Override
        public void onSuccess(PhoneTypeModel phoneTypeModel) {
            // A null value leaves the list unchanged and ends loading with onLoadError.
            if (phoneTypeModel.getValue() != null) {
                // Clearing first means a successful response replaces the whole list, with nothing
                // appended to old rows.
                mList.clear();
                List<PhoneTypeModel.ValueEntity> topics = phoneTypeModel.getValue();
                final int size = topics.size();
                for (int i = 0; i < size; i++) {
                    PhoneTypeFinalModel title = new PhoneTypeFinalModel();
                    title.setPhonetype(topics.get(i).getBrandName());
                    // Brand header entries are marked "0" and model entries "1", so the single
                    // flat list carries both kinds of row.
                    title.setPhonetitle("0");
                    final int size2 = topics.get(i).getModelIfo().size();
                    // A brand header is added only if that brand has at least one model. For
                    // example, brand A with two models and brand B with none gives [A "0", A1 "1",
                    // A2 "1"], and B does not appear at all.
                    if (size2 > 0) mList.add(title);
                    for (int j = 0; j < size2; j++) {
                        PhoneTypeFinalModel model = new PhoneTypeFinalModel();
                        model.setPhonetype(topics.get(i).getModelIfo().get(j).getDevuceNumber());
                        model.setPhonetitle("1");
                        mList.add(model);
                    }
                }
                mAdapter.notifyDataSetChanged();
                mPageHelper.onLoadComplete();
            } else {
                mPageHelper.onLoadError();
            }
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
            mPageHelper.onLoadError();
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
            mPageHelper.onLoadError();
        }
    }
}
