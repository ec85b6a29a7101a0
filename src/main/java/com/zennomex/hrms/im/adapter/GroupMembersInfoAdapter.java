/*
 * Shows group members as avatar-and-name cells in the item_group_info layout, choosing the default
 * portrait by gender. There are no action cells and no admin badge handling, so every entry is
 * bound as a member.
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
import com.zennomex.hrms.im.activity.IGroupMembersActivity;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.utils.ImageLoadUtils;

import java.util.ArrayList;

public class GroupMembersInfoAdapter extends BaseAdapter{

    private ArrayList<StaffInfo> data;

    private LayoutInflater layoutInflater;

    private IGroupMembersActivity iGroupMembersActivity;

    public GroupMembersInfoAdapter(Context context, ArrayList<StaffInfo> data, IGroupMembersActivity iGroupMembersActivity){
        layoutInflater = LayoutInflater.from(context);
        this.data = data;
        this.iGroupMembersActivity = iGroupMembersActivity;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only the image and name views are cached; the layout's admin badge is not touched by
        // this adapter.
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_group_info,null);
            holder.imageAvatar = (ImageView) view.findViewById(R.id.img_avatar);
            holder.txtName = (TextView) view.findViewById(R.id.txt_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A null avatar is loaded too: loadImage cancels the recycled view's pending load and shows
        // the default portrait for the member's gender.
        // Starts as man_portrait and changes to woman_portrait only when genderId equals "女".
        int gender = R.drawable.man_portrait;
        if (data.get(i).getGenderId() != null)
            if (data.get(i).getGenderId().equals("女")) {
                gender = R.drawable.woman_portrait;
            }
        ImageLoadUtils.loadImage(data.get(i).getAvatar(), holder.imageAvatar,gender);
        // The name is rebound on every call, since a recycled cell still shows the last member's
        // name.
        holder.txtName.setText(data.get(i).getUserName());

        return view;
    }

    public final class ViewHolder {
        ImageView imageAvatar;
        TextView  txtName;
    }
}
