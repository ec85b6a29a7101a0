package com.zennomex.hrms.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Click on a RecyclerView row, with the row's holder and adapter position.
 */
public interface OnRecyclerViewItemClickListener {
    void onItemClick(RecyclerView.ViewHolder viewHolder, int position);
}
