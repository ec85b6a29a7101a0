/*
 * Lists groups by portrait and name in the item_im_group layout, with one row for each GroupInfo
 * in the caller's list.
 */
package com.zennomex.hrms.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.im.model.GroupInfo;
import com.zennomex.hrms.utils.ImageLoadUtils;

import java.util.ArrayList;

public class GroupListAdapter extends BaseAdapter{

    private Context context;

    /**
     * Not copied: the adapter reads whatever the list holds each time getCount or getView runs.
     */
    private ArrayList<GroupInfo> groupInfos;

    public GroupListAdapter(Context context, ArrayList<GroupInfo> groupInfos){
        this.context = context;
        this.groupInfos = groupInfos;
    }

    @Override
    public int getCount() {
        return groupInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return groupInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_im_group, null);
            holder.imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
            holder.txtName = (TextView) view.findViewById(R.id.txt_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // rc_default_group_portrait is the placeholder for the group portrait URI. Image and name
        // are rebound on every call because rows are recycled.
        ImageLoadUtils.loadImage(groupInfos.get(i).getGroupPortraitUri(),holder.imgAvatar,R.drawable.rc_default_group_portrait);
        holder.txtName.setText(groupInfos.get(i).getGroupName());

        return view;
    }

    public final class ViewHolder {
        ImageView imgAvatar;
        TextView txtName;
    }
}
