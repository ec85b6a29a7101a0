/*
 * Lists group members as selectable rows with an avatar, a name and a checkbox.
 * IGroupMembersActivity owns the selected set and knows the current user. Each bind reads
 * isChecked and isCurrentUser for the entry, and a checkbox tap calls toggleCheck with that entry.
 * The binding steps match DiscussionListAdapter's, only against a different callback interface.
 */
package com.zennomex.hrms.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.im.activity.IGroupMembersActivity;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.utils.ImageLoadUtils;

import java.util.ArrayList;

public class GroupMembersListAdapter extends BaseAdapter{

    private static final String TAG = "GroupMembersListAdapter";

    private ArrayList<StaffInfo> data;

    private LayoutInflater layoutInflater;

    /**
     * Consulted on every bind for the check state and the current-user status, and called back on
     * every checkbox tap.
     */
    private IGroupMembersActivity iGroupMembersActivity;

    public GroupMembersListAdapter(Context context, ArrayList<StaffInfo> data, IGroupMembersActivity iGroupMembersActivity){
        this.data = data;
        this.iGroupMembersActivity = iGroupMembersActivity;
        layoutInflater = LayoutInflater.from(context);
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_im_contact_staff, null);
            holder.imageAvatar = (ImageView) view.findViewById(R.id.img_avatar);
            holder.txtName = (TextView) view.findViewById(R.id.txt_name);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Set both ways every time, because a recycled row would otherwise keep the previous
        // member's checkmark.
        if (iGroupMembersActivity.isChecked(data.get(i))) {
            holder.checkBox.setChecked(true);
        } else  {
            holder.checkBox.setChecked(false);
        }

        // The current user's row cannot be toggled here: its checkbox is made INVISIBLE, which
        // keeps the row layout, and is made VISIBLE again for everyone else in case the view is
        // reused.
        if (iGroupMembersActivity.isCurrentUser(data.get(i).getUserIdOrAccount())) {
            holder.checkBox.setVisibility(View.INVISIBLE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }

        // A null avatar is loaded too: loadImage cancels the recycled view's pending load and shows
        // the portrait. woman_portrait is used only for genderId "女".
        int gender = R.drawable.man_portrait;
        if (data.get(i).getGenderId() != null)
            if (data.get(i).getGenderId().equals("女")) {
                gender = R.drawable.woman_portrait;
            }
        ImageLoadUtils.loadImage(data.get(i).getAvatar(), holder.imageAvatar, gender);
        holder.txtName.setText(data.get(i).getUserName());

        // Replaced on each bind so a tap acts on the member at this call's position i, not the one
        // the recycled view first showed.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iGroupMembersActivity.toggleCheck(data.get(i));
            }
        });

        return view;
    }

    public final class ViewHolder {
        ImageView imageAvatar;
        TextView  txtName;
        CheckBox  checkBox;
    }
}
