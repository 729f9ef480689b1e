/*
 * Shows a game's notice, description and a horizontal strip of pictures. onDataChanged must come
 * first: it stores the game model and builds the picture adapter from the picture URL field split
 * on '|'. When the view is created, init sets up the horizontal recycler view and setData fills
 * the text fields from the stored model and attaches the adapter. If onDataChanged has not run
 * yet, the texts keep their layout contents and a null adapter is set.
 */
package com.snail.DoSimCard.ui.fragment.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.GameTuiguangDetailModel;
import com.snail.DoSimCard.bean.fsreponse.TuiGuangGameModel;
import com.snail.DoSimCard.ui.adapter.GameDetailPicAdapter;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.ui.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.Arrays;

public class GameDetailFragment extends BaseFragment {

    private GameDetailPicAdapter mAdapter = null;
    private GameTuiguangDetailModel mTuiguangListModel;

    @BindView(R.id.listView)
    UltimateRecyclerView mUltimateRecyclerview;
    @BindView(R.id.broadcast_content)
    ExpandableTextView mBroadCastContent;
    @BindView(R.id.game_content)
    ExpandableTextView mGameContent;
    @BindView(R.id.Update_content)
    ExpandableTextView mUpdateContent;
    @BindView(R.id.broadcast_layout)
    LinearLayout mBroadcastLayout;
    @BindView(R.id.broadcast_line)
    View mBroadcastLine;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        // setData reads the model and adapter stored by onDataChanged, and onDataChanged does not
        // call it, so data given after the view exists shows only when the view is created again.
        setData();
    }

    private void init(View view) {
        mUltimateRecyclerview = (UltimateRecyclerView) view.findViewById(R.id.listView);
        mUltimateRecyclerview.setHasFixedSize(false);

        LinearLayoutManager manager = new LinearLayoutManager(DoSimCardApp.getContext()); // 布局管理器
        // Horizontal orientation lays the pictures side by side; setHasFixedSize(false) above lets
        // the list change size as items change.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mUltimateRecyclerview.setLayoutManager(manager);
        mUltimateRecyclerview.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.fragment_game_detail, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 设置内容
     */
    private void setData() {
        // With no model yet, the text views are left as they are and only the adapter step below
        // runs.
        if (mTuiguangListModel != null) {
            String broadCastContent = mTuiguangListModel.getValue().getsNotice();//公告
            mTuiguangListModel.getValue().getsUpdateDesc();//更新信息
            String gameContent = mTuiguangListModel.getValue().getsAppDesc();//游戏简介
            // A null notice hides both the notice block and its divider line, while any non-null
            // notice, even an empty one, shows them.
            if (broadCastContent != null) {
                mBroadcastLayout.setVisibility(View.VISIBLE);
                mBroadcastLine.setVisibility(View.VISIBLE);
                // The notice is HTML: it is parsed and turned back into plain text without tags,
                // then trimmed.
                mBroadCastContent.setText(Html.fromHtml(mTuiguangListModel.getValue().getsNotice()).toString().trim());
            } else {
                mBroadcastLine.setVisibility(View.GONE);
                mBroadcastLayout.setVisibility(View.GONE);
            }

            // A missing description shows the no_data string instead.
            if (gameContent != null) {
                mGameContent.setText(mTuiguangListModel.getValue().getsAppDesc());
            } else {
                mGameContent.setText(getString(R.string.no_data));
            }

        }

        // 图片列表
        if (mUltimateRecyclerview != null) {
            // mAdapter is null unless onDataChanged ran before the view was created.
            mUltimateRecyclerview.setAdapter(mAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUltimateRecyclerview.removeAllViews();
        mUltimateRecyclerview = null;
    }

    public void onDataChanged(GameTuiguangDetailModel listModel, TuiGuangGameModel tuiGuangGameModel) {
        this.mTuiguangListModel = listModel;
        // The field holds several URLs separated by '|', escaped because split takes a regex; e.g.
        // a|b gives two items, and a value with no '|' gives one.
        String[] split = tuiGuangGameModel.getItem().getCPicUrl().split("\\|");
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(split));
        mAdapter = new GameDetailPicAdapter(getActivity(), list);
    }
}
