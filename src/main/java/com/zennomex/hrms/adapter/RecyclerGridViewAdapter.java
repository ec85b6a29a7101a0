/*
 * Binds application menu entries into grid cells. Each cell shows the bean's menu name and loads
 * its menu icon, with default_application_icon passed to ImageLoadUtils as the fallback drawable.
 */
package com.zennomex.hrms.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.bean.ApplicationBean;
import com.zennomex.hrms.utils.ImageLoadUtils;
import com.zennomex.hrms.utils.Utils;

import java.util.ArrayList;

/**
 * 应用的适配器
 */
public class RecyclerGridViewAdapter
        extends RecyclerView.Adapter<RecyclerGridViewAdapter.GridViewViewHolder> {
    private ArrayList<ApplicationBean> mDataList;

    public RecyclerGridViewAdapter(ArrayList<ApplicationBean> dataList) {
        // Keeps the caller's list by reference.
        mDataList = dataList;
    }

    @Override
    public GridViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Utils.inflate(R.layout.layout_application_gridview_item);
        return new GridViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewViewHolder holder, int position) {
        // The name and icon are both set on every bind, so a recycled cell shows the new entry's
        // text and is given the new icon URL.
        holder.textView.setText(mDataList.get(position).getMenuName());

        ImageLoadUtils.loadImage(mDataList.get(position).getMenuIcon(), holder.imageView,
                R.drawable.default_application_icon);

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class GridViewViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView imageView;

        /**
         * Looks up the icon and text views once per cell.
         */
        public GridViewViewHolder(final View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.id_application_three_menu_icon);

            textView = (TextView) itemView.findViewById(R.id.id_application_three_menu_text);

        }
    }
}
