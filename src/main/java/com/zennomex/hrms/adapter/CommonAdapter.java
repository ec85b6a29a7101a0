/*
 * Gives a generic list adapter that keeps the caller's list and one layout id. For each row it
 * gets a ViewHolder from ViewHolder.getInstance, then passes that holder, the row's item and the
 * position to the subclass's convert method, which fills the row.
 */
package com.zennomex.hrms.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 方便简单的 adapter
 * @param <T> bean 类
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private Context mContext;
    private List<T> mData;
    private int mLayoutid;

    public CommonAdapter(Context context, List<T> data, int layoutid) {
        mContext = context;
        // The list is kept by reference, so changes the caller makes to it show after
        // notifyDataSetChanged.
        mData = data;
        mLayoutid = layoutid;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.getInstance(mContext, mLayoutid, parent,
                convertView, position);
        //把数据给  convert() 的子类去实现更新
        if (mData.size() > position) {
            convert(viewHolder, mData.get(position), position);
        }

        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T data, int position);
}
