/*
 * Lists promotable games, binding each entry's icon, hot badge, name, promotion count, download
 * count and formatted deduction into fragment_game_list_item. Tapping a row logs a game_enter
 * event with the entry's app id, then opens GameDetailAcitvity with that id and the whole entry
 * serialized by fastjson. Tapping the spread button logs game_spread and hands the entry and its
 * icon drawable to a ShareWrapper. The constructor casts the context to Activity for that wrapper,
 * so the adapter must be built from an Activity. One map, shared by every click, carries the event
 * parameters.
 */
package com.snail.DoSimCard.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareWrapper;

import com.alibaba.fastjson.JSON;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.GameTuiGuangListModel;
import com.snail.DoSimCard.manager.ImageLoader;
import com.snail.DoSimCard.ui.activity.game.GameDetailAcitvity;
import com.snail.DoSimCard.utils.TCAgentUtils;
import com.tortetro.fastdev.util.ResUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameAdapter extends BaseUltimateViewAdapter<GameTuiGuangListModel.ValueEntity.ListEntity, GameAdapter.MyViewHolder> {

    /**
     * Created once in the constructor from the Activity context; showShare relies on it being set.
     */
    private ShareWrapper mShareWrapper;

    public void showShare(GameTuiGuangListModel.ValueEntity.ListEntity item, MyViewHolder holder) {
        // Shares the drawable the row's icon view holds at click time, so the image sent is
        // whatever ImageLoader has put there by then.
        mShareWrapper.showShare(item, holder.mGameIcon.getDrawable());
    }

    /**
     * Reused by every click in every row; each handler overwrites game_type before logging, so it
     * only ever holds that one key.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    public void onBindNormalViewHolder(final MyViewHolder holder, final GameTuiGuangListModel.ValueEntity.ListEntity object, int position) {

        ImageLoader.load(object.getcIcon(), holder.mGameIcon);
        // The hot flag is read from mDataList by the raw position rather than from object.
        String flag = mDataList.get(position).getHotFlag();
        //1代表有热度标志
        if (flag.equals("1")) {
            // "1" shows the badge and "0" hides it; any other value leaves whatever visibility the
            // recycled holder had from its previous binding.
            holder.mHotIcon.setVisibility(View.VISIBLE);
        } else if (flag.equals("0"))
            holder.mHotIcon.setVisibility(View.GONE);
        holder.mGameName.setText(object.getsAppName());
        holder.mGameSpread.setText(String.valueOf(object.getPromotionCnt()));
        holder.mGameDown.setText(String.valueOf(object.getIdownloadTimes()));
        // The game_deduct string resource is a format pattern filled with the entry's scale value.
        holder.mGameMoney.setText(String.format(ResUtil.getString(R.string.game_deduct), object.getcScale()));
        // Listeners are set again on every bind, so a recycled holder's clicks act on the entry
        // bound most recently through the captured final object.
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null) {
                    map.put("game_type", object.getnAppId());
                    TCAgentUtils.onEvent(mContext, "game_enter", "game_detail", map);
                }

                Intent intent = new Intent(mContext, GameDetailAcitvity.class);
                intent.putExtra("gameId", object.getnAppId());
                // The detail screen receives the full entry as a JSON string alongside its id.
                intent.putExtra("game_detail_model", JSON.toJSONString(object));
                mContext.startActivity(intent);
            }
        });

        holder.mSpreadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null) {
                    map.put("game_type", object.getnAppId());
                    TCAgentUtils.onEvent(mContext, "game_spread", "game_share", map);
                }
                showShare(object, holder);
            }
        });
    }

    public GameAdapter(Context context, List<GameTuiGuangListModel.ValueEntity.ListEntity> dataList) {
        super(context, dataList);
        // The cast throws ClassCastException if the adapter is created with a context that is not
        // an Activity.
        mShareWrapper = new ShareWrapper((Activity) context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_game_list_item, parent, false);
        MyViewHolder vh = new MyViewHolder(v, true);
        return vh;
    }

    @Override
    public MyViewHolder newFooterHolder(View view) {
        // The footer holder skips the view lookups, leaving every field null.
        return new MyViewHolder(view, false);
    }

    public static class MyViewHolder extends UltimateRecyclerviewViewHolder {

        public RelativeLayout mContainer;
        public ImageView mGameIcon, mHotIcon;
        public TextView mGameName, mGameSpread, mGameDown, mGameMoney;
        public Button mSpreadButton;

        public MyViewHolder(View itemView, boolean isItem) {
            super(itemView);

            // Only data rows look up child views.
            if (isItem) {
                mContainer = (RelativeLayout) itemView.findViewById(R.id.container);
                mGameIcon = (ImageView) itemView.findViewById(R.id.gameIcon);
                mHotIcon = (ImageView) itemView.findViewById(R.id.hot_icon);
                mGameName = (TextView) itemView.findViewById(R.id.gameName);
                mGameSpread = (TextView) itemView.findViewById(R.id.gameSpread);
                mGameDown = (TextView) itemView.findViewById(R.id.gameDown);
                mGameMoney = (TextView) itemView.findViewById(R.id.gameMoney);
                mSpreadButton = (Button) itemView.findViewById(R.id.spreadButton);
            }
        }
    }
}
