/*
 * Binds a RecyclerView of feed items. Each item shows an image whose height comes from the item,
 * plus a title, author, count and type. Tapping an item opens its target URL in
 * BaseOpenNetViewActivity. Items are copied into the adapter's own list at construction, so later
 * changes to the caller's list do not show here.
 */
package com.zennomex.hrms.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseOpenNetViewActivity;
import com.zennomex.hrms.bean.DynamicListItemBean;
import com.zennomex.hrms.utils.ImageLoadUtils;
import com.zennomex.hrms.utils.Utils;

import java.util.ArrayList;

/**
 * 动态事件公告的适配器
 */

public class DynamicRecyclerViewAdapter extends RecyclerView.Adapter<DynamicRecyclerViewAdapter.DynamicViewHolder> {
    /**
     * The adapter's own list, filled once in the constructor; no method here changes it
     * afterwards.
     */
    private ArrayList<DynamicListItemBean> mDataList = new ArrayList<>();

    public DynamicRecyclerViewAdapter(ArrayList<DynamicListItemBean> dataList) {
        mDataList.addAll(dataList);
    }

    @Override
    public DynamicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View mView = Utils.inflate(R.layout.layout_dynamic_recyclerview_item, parent,false);
        return new DynamicViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final DynamicViewHolder holder, final int position) {
        //重设imageview的高度
        ViewGroup.LayoutParams layoutParams = holder.mImageiew.getLayoutParams();
        // The height is set on every bind so a recycled holder does not keep the previous item's
        // height. The value is used as-is in pixels.
        layoutParams.height = mDataList.get(position).getHeight();
        holder.mImageiew.setLayoutParams(layoutParams);

        //设置显示的图片资源
        ImageLoadUtils.loadImage(mDataList.get(position).getmIconUrl(), holder.mImageiew, R.drawable.application_banner);

        //设置图片下方的文字消息;
        holder.mInformation.setText(mDataList.get(position).getmTitle());
        holder.mTvAuthor.setText(mDataList.get(position).getmAuthor());
        // The count is joined with an empty string so setText gets text rather than an int, which
        // it would treat as a string resource id.
        holder.mTvCOunt.setText(mDataList.get(position).getmCount() + "");
        holder.mTvType.setText(mDataList.get(position).getmType());
        //设置点击事件;

        holder.mConntainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The context comes from Utils rather than from the clicked view, so
                // FLAG_ACTIVITY_NEW_TASK is added to let startActivity work when that context is
                // not an Activity.
                Intent intent = new Intent(Utils.getContext(), BaseOpenNetViewActivity.class);
                intent.putExtra("target_url", mDataList.get(position).getmTagetUrl());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Utils.getContext().startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Finds the six child views once, when the holder is created.
     */
    public class DynamicViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageiew;
        private TextView mInformation;

        private TextView mTvAuthor;
        private TextView mTvType;
        private TextView mTvCOunt;
        private ViewGroup mConntainer;

        public DynamicViewHolder(View itemView) {
            super(itemView);
            mImageiew = (ImageView) itemView.findViewById(R.id.id_dynamic_recyclerview_item_img);
            mInformation = (TextView) itemView.findViewById(R.id.id_dynamic_recyclerview_item_tvinfor);
            mTvAuthor = (TextView) itemView.findViewById(R.id.id_dynamic_recyclerview_item_author);
            mTvType = (TextView) itemView.findViewById(R.id.id_dynamic_recyclerview_item_type);
            mTvCOunt = (TextView) itemView.findViewById(R.id.id_dynamic_recyclerview_item_count);
            mConntainer = (ViewGroup) itemView.findViewById(R.id.id_dynamic_recyclerview_item_container);
        }
    }


}
