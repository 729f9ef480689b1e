/*
 * Shows a game's detail screenshots, one per string in the list, loaded by
 * ImageLoader.loadGameDetail into fragment_game_detail_item cells. Tapping any cell copies the
 * whole list into an array and opens ImageFullScreenActivity at that cell's data index, launched
 * from the application context. No footer holder is defined, and every holder looks up both its
 * container and its image.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.manager.ImageLoader;
import com.snail.DoSimCard.ui.activity.images.ImageFullScreenActivity;

import java.util.List;

public class GameDetailPicAdapter extends BaseUltimateViewAdapter<String, GameDetailPicAdapter.MyViewHolder> {

    public GameDetailPicAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public void onBindNormalViewHolder(MyViewHolder holder, String object, final int position) {
        ImageLoader.loadGameDetail(object, holder.mGameIcon);
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array is built at click time, so the full-screen screen receives the list as
                // it is at that moment, not as it was at bind time.
                String images[] = new String[mDataList.size()];
                mDataList.toArray(images);
                // getDataPosition turns the adapter position captured at bind time into an index
                // into mDataList and the array built from it.
                int pos = getDataPosition(position);
                // The activity is started through DoSimCardApp's context rather than mContext.
                DoSimCardApp.getContext().startActivity(ImageFullScreenActivity.newIntent(DoSimCardApp.getContext(), pos, images));
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_game_detail_item, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    public static class MyViewHolder extends UltimateRecyclerviewViewHolder {

        public LinearLayout mContainer;
        public ImageView mGameIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            mContainer = (LinearLayout) itemView.findViewById(R.id.container);
            mGameIcon = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
