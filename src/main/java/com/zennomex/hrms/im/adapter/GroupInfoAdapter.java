/*
 * Shows group members as cells with an avatar and a name. Entries named "create" and "delete"
 * stand for the add-member and delete actions and show only an icon. An entry whose group role is
 * "群主" also shows the admin badge.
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
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.utils.ImageLoadUtils;

import java.util.ArrayList;

public class GroupInfoAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list, in which action entries sit alongside real members and are told apart
     * only by their user name.
     */
    private ArrayList<StaffInfo> staffInfos;

    public GroupInfoAdapter(Context context, ArrayList<StaffInfo> staffInfos) {
        this.context = context;
        this.staffInfos = staffInfos;
    }

    @Override
    public int getCount() {
        return staffInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return staffInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_group_info, null);
            holder.imageAvatar = (ImageView) view.findViewById(R.id.img_avatar);
            holder.txtName = (TextView) view.findViewById(R.id.txt_name);
            holder.imgAdmin = (ImageView) view.findViewById(R.id.img_admin);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The name checks come first, so a member literally named "create" or "delete" shows as an
        // action icon. Real members all get man_portrait as the placeholder, whatever their
        // gender.
        if (staffInfos.get(i).getUserName().equals("create")){
            holder.imageAvatar.setImageResource(R.drawable.add_new_member);
            holder.txtName.setText("");
        }else if(staffInfos.get(i).getUserName().equals("delete")) {
            holder.imageAvatar.setImageResource(R.drawable.delete);
            holder.txtName.setText("");
        }else {
            ImageLoadUtils.loadImage(staffInfos.get(i).getAvatar(), holder.imageAvatar, R.drawable.man_portrait);
            holder.txtName.setText(staffInfos.get(i).getUserName());
        }
        // Checked for every entry, action cells included; putting the constant first means a null
        // role reaches the GONE branch. GONE also clears a badge left over from a recycled cell.
        if ("群主".equals(staffInfos.get(i).getGroupRole())) {
            holder.imgAdmin.setVisibility(View.VISIBLE);
        } else {
            holder.imgAdmin.setVisibility(View.GONE);
        }
        return view;
    }

    public final class ViewHolder {
        ImageView imageAvatar;
        TextView txtName;
        ImageView imgAdmin;
    }
}
