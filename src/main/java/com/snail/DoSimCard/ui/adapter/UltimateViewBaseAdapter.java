/*
 * Base for list adapters on UltimateViewAdapter that route holder creation through one abstract
 * factory, which takes the parent and the adapter's current click listener. Normal, footer and
 * header holders all come from that factory. The holder from onCreateHeaderViewHolder is an empty
 * one wrapping the parent, and every position reports header id 0.
 */
package com.snail.DoSimCard.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

public abstract class UltimateViewBaseAdapter extends UltimateViewAdapter<RecyclerView.ViewHolder> {
    public OnListItemClickListener mOnListItemClickListener;

    public OnListItemClickListener getOnListItemClickListener() {
        return mOnListItemClickListener;
    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        mOnListItemClickListener = onListItemClickListener;
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, OnListItemClickListener onListItemClickListener);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The listener is read at the moment of creation, so a listener set later can only reach
        // holders created afterwards.
        return onCreateViewHolder(parent, getOnListItemClickListener());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The parent itself becomes the header's item view, and onBindHeaderViewHolder below does
        // nothing with it.
        return new RecyclerView.ViewHolder(parent) {
        };
    }

    //如果需要添加头部，需要在自定义adapter里重写该函数
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    //一般无需修改
    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        // The footer view is cast to ViewGroup and used as the parent for a normal holder. A
        // footer that is not a ViewGroup fails with ClassCastException, and the same holds for
        // newHeaderHolder.
        return onCreateViewHolder((ViewGroup) view, getOnListItemClickListener());
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return onCreateViewHolder((ViewGroup) view, getOnListItemClickListener());
    }

    //如果类添加头部，在此修改默认的，需要修改与之对应的 generateHeaderId 函数
    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

}
