/*
 * Binds user comments into fragment_game_comments_item rows: nickname, expandable comment text,
 * update time, star rating and avatar. Rows are inflated from the context returned by DoSimCardApp
 * rather than the parent's context. The avatar goes through the app's ImageLoader.
 */
package com.snail.DoSimCard.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.CommentModel;
import com.snail.DoSimCard.manager.ImageLoader;
import com.snail.DoSimCard.ui.widget.ExpandableTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyReviewAdapter extends BaseUltimateViewAdapter<CommentModel.ValueEntity.ListEntity, MyReviewAdapter.MyViewHolder> {

    public MyReviewAdapter(Context context, List<CommentModel.ValueEntity.ListEntity> dataset) {
        super(context, dataset);
    }
    @Override
    public MyReviewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent) {

        View v = LayoutInflater.from(DoSimCardApp.getContext()).inflate(R.layout.fragment_game_comments_item, null, false);
        MyReviewAdapter.MyViewHolder vh = new MyReviewAdapter.MyViewHolder(v, true);
        return vh;
    }

    @Override
    public MyViewHolder newFooterHolder(View v) {
        return new MyReviewAdapter.MyViewHolder(v, false);
    }


    @Override
    public void onBindNormalViewHolder(MyReviewAdapter.MyViewHolder holder, final CommentModel.ValueEntity.ListEntity dataItem, int position) {
        holder.mGameUser.setText(dataItem.getUserNickName());
        holder.mGameDetail.setText(dataItem.getScontent());
        // A new formatter is made on each bind and uses the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        // The update time arrives as a string of epoch milliseconds. A non-numeric or null string
        // makes Long.parseLong throw, and the bind fails.
        Date curDate = new Date(Long.parseLong(dataItem.getDupdate()));
        String str = formatter.format(curDate);
        holder.mGameYeartime.setText(str);
        // The score is passed straight to the rating bar, which shows it as stars.
        holder.mRatingBar.setRating(dataItem.getIscore());
        // Hands the user icon value and the target view to ImageLoader.
        ImageLoader.load(dataItem.getUserIcon(), holder.mIcon);
    }

    /**
     * Holds the five views of a comment row. The rating bar is private but still reachable from
     * the enclosing adapter, because this is a nested class.
     */
    public static class MyViewHolder extends UltimateRecyclerviewViewHolder {
        public TextView mGameUser;
        public TextView mGameYeartime;
        private RatingBar mRatingBar;
        public ExpandableTextView mGameDetail;
        public ImageView mIcon;


        public MyViewHolder(View v, boolean isItem) {
            super(v);
            if (isItem) {
                mRatingBar = (RatingBar) v.findViewById(R.id.rb_comment);
                mGameUser = (TextView) v.findViewById(R.id.gameUser);
                mGameYeartime = (TextView) v.findViewById(R.id.yearTime);
                mGameDetail = (ExpandableTextView) v.findViewById(R.id.comment_content);
                mIcon = (ImageView) v.findViewById(R.id.iv_account_photo);


            }
        }


    }
}
