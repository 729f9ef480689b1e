/*
 * Fetches ranking figures once, shows a looping loading animation while the request runs, then
 * fills four ranking text views or shows an empty view on failure. onCreateView either starts the
 * request or, when the saved state carries the is_save flag, restores the parcelled ranking and
 * failure flag and redraws without a network call. The nested response handler writes rankInfo and
 * isLoadFailed and then calls initUI, which reads both fields to decide what is visible, so those
 * fields must be set before initUI runs.
 */
package com.snail.DoSimCard.ui.fragment.statistics;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.StatisticsRankModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.utils.ToastUtils;

public class CardRankFragment extends BaseFragment {
    @BindView(R.id.develop_rank_yesterday_tv)
    TextView developRankYesterday;
    @BindView(R.id.develop_rank_total_tv)
    TextView developRankTotal;
    @BindView(R.id.activate_rank_yesterday_tv)
    TextView activateRankYesterday;
    @BindView(R.id.activate_rank_total_tv)
    TextView activateRankYTotal;
    @BindView(R.id.first_layout)
    LinearLayout firstLayout;
    @BindView(R.id.second_layout)
    LinearLayout secondLayout;
    @BindView(R.id.first_line)
    View firstLine;
    @BindView(R.id.second_line)
    View secondLine;
    @BindView(R.id.progressBar_layout)
    View mLoadingLayout;
    @BindView(R.id.imageViewLoading)
    ImageView mImageView_Loading;
    @BindView(R.id.emptyview)
    View mEmptyLayout;
    /**
     * Last ranking payload from the server; null until a successful response or a restored state,
     * and written to the saved state only when non-null.
     */
    private StatisticsRankModel.RankInfo rankInfo;
    /**
     * Set to true by every error callback and back to false only on success.
     */
    private boolean isLoadFailed;
    /**
     * Mirrors the is_save flag from the saved Bundle, which is only present when
     * onSaveInstanceState had a non-null rankInfo to store.
     */
    private boolean mSaved;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_rank, null);
        ButterKnife.bind(this, view);

        if (savedInstanceState != null) {
            mSaved = savedInstanceState.getBoolean("is_save", false);
        }

        // A fresh start or a state saved without ranking data, such as after a failed first load,
        // fetches again; only a state holding data is redrawn from the Bundle.
        if (savedInstanceState == null || !mSaved) {
            getData();
        } else {
            rankInfo = savedInstanceState.getParcelable("data");
            isLoadFailed = savedInstanceState.getBoolean("is_load_failed");
            initUI();
        }
        return view;
    }

    /**
     * Applies the two fields to the views: a failure shows only the empty view, otherwise the two
     * ranking rows and divider lines are shown. With no data yet, the texts keep whatever the
     * layout gave them.
     */
    private void initUI() {
        if (isLoadFailed){
            mEmptyLayout.setVisibility(View.VISIBLE);
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.GONE);
            firstLine.setVisibility(View.GONE);
            secondLine.setVisibility(View.GONE);
            return;
        }else {
            mEmptyLayout.setVisibility(View.GONE);
            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.VISIBLE);
            firstLine.setVisibility(View.VISIBLE);
            secondLine.setVisibility(View.VISIBLE);
        }

        if (rankInfo == null)
            return;

        // All four rankings follow the same rule: a non-empty value is formatted into rank_num,
        // while an empty or null string falls back to no_ranking.
        if (!TextUtils.isEmpty(rankInfo.getYtdDevelopRanking())) {
            developRankYesterday.setText(getActivity().getString
                    (R.string.rank_num, rankInfo.getYtdDevelopRanking()));
        } else {
            developRankYesterday.setText(getString(R.string.no_ranking));
        }

        if (!TextUtils.isEmpty(rankInfo.getDevelopRanking())) {
            developRankTotal.setText(getActivity().getString
                    (R.string.rank_num, rankInfo.getDevelopRanking()));
        } else {
            developRankTotal.setText(getString(R.string.no_ranking));
        }

        if (!TextUtils.isEmpty(rankInfo.getYtdActivateRanking())) {
            activateRankYesterday.setText(getActivity().getString
                    (R.string.rank_num, rankInfo.getYtdActivateRanking()));
        } else {
            activateRankYesterday.setText(getString(R.string.no_ranking));
        }

        if (!TextUtils.isEmpty(rankInfo.getActivateRanking())) {
            activateRankYTotal.setText(getActivity().getString
                    (R.string.rank_num, rankInfo.getActivateRanking()));
        } else {
            activateRankYTotal.setText(getString(R.string.no_ranking));
        }
    }

    private void getData() {
        // The loading layout is shown first so the animation covers the wait until one of the
        // response callbacks hides it.
        showLoading();
        FSNetTask.searchStatisticsRanking(TAG, new StatisticsRankingResponse());
    }

    /**
     * The image's drawable must be an AnimationDrawable or the cast throws; hideLoading relies on
     * the same cast.
     */
    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        ((AnimationDrawable) mImageView_Loading.getDrawable()).start();
    }

    private void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
        ((AnimationDrawable) mImageView_Loading.getDrawable()).stop();
    }

    /**
     * Routes each outcome of the ranking request: success stores the data and redraws, and the
     * three error paths show a toast and then go through onLoadFail.
     */
    private class StatisticsRankingResponse implements IFSResponse<StatisticsRankModel> {

        @Override
        public void onException(StatisticsRankModel response) {
            ToastUtils.showLong(response.getMsg());
            onLoadFail();
        }

        @Override
        public void onSuccess(StatisticsRankModel response) {
            hideLoading();
            rankInfo = response.getValue();
            // Cleared before initUI so the success branch shows the ranking rows even if an
            // earlier attempt had failed.
            isLoadFailed = false;
            initUI();
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
            onLoadFail();
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
            onLoadFail();
        }
    }

    /**
     * Marks the failure, stops the animation and shows the empty view; the ranking rows and lines
     * keep their current visibility.
     */
    public void onLoadFail() {
        isLoadFailed = true;
        hideLoading();
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is written when no data arrived, so a recreated fragment sees no is_save flag
        // and requests the ranking again.
        if (rankInfo != null) {
            outState.putBoolean("is_save", true);
            outState.putParcelable("data", rankInfo);
            outState.putBoolean("is_load_failed", isLoadFailed);
        }
    }
}
