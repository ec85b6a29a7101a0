/*
 * Shows a discussion's members as cells with an avatar and a name. Trailing action cells are
 * encoded as StaffInfo entries whose user name is "-1" or "-2". getView uses the entry's position
 * and that name marker to choose between an action icon and a member's avatar. Before showing the
 * delete icon it asks IDiscussionInfoActivity whether the current user is the creator.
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
import com.zennomex.hrms.im.activity.IDiscussionInfoActivity;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.utils.ImageLoadUtils;

import java.util.ArrayList;

public class DiscussionInfoAdapter extends BaseAdapter{
    private ArrayList<StaffInfo> data;

    private LayoutInflater layoutInflater;

    /**
     * Queried each time the "-1" cell is bound and not cached, so a change in creator status shows
     * at the next redraw.
     */
    private IDiscussionInfoActivity iDiscussionInfoActivity;

    public DiscussionInfoAdapter(Context context, ArrayList<StaffInfo> data, IDiscussionInfoActivity iDiscussionInfoActivity){
        layoutInflater = LayoutInflater.from(context);
        this.data = data;
        this.iDiscussionInfoActivity = iDiscussionInfoActivity;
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
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_group_info,null);
            holder.imageAvatar = (ImageView) view.findViewById(R.id.img_avatar);
            holder.txtName = (TextView) view.findViewById(R.id.txt_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The markers count only at the end of the list: "-1" only as the last entry, and "-2"
        // only as the last or second-to-last. Example: for [A, B, "-2", "-1"] (size 4), position 2
        // shows the add icon and position 3 the delete icon. A "-1" at position 1 would fall
        // through and show as a member named "-1".
        if (i == data.size() - 1 && "-1".equals(data.get(i).getUserName())) {
            // Non-creators get an empty cell instead of the icon. The image is cleared because a
            // recycled cell may still hold an avatar.
            if (iDiscussionInfoActivity.isCreator()) {
                holder.imageAvatar.setImageResource(R.drawable.delete);
                holder.txtName.setText("");
            } else {
                holder.imageAvatar.setImageDrawable(null);
                holder.txtName.setText("");
            }
        } else if (i == data.size() - 1 && "-2".equals(data.get(i).getUserName())) {
            holder.imageAvatar.setImageResource(R.drawable.add_new_member);
            holder.txtName.setText("");
        } else if (i == data.size() - 2 && "-2".equals(data.get(i).getUserName())) {
            holder.imageAvatar.setImageResource(R.drawable.add_new_member);
            holder.txtName.setText("");
        } else {
            // A null avatar is loaded too: loadImage cancels the recycled cell's pending load and
            // shows the gender portrait instead of an earlier avatar or icon.
            int gender = R.drawable.man_portrait;
            if (data.get(i).getGenderId() != null)
                if (data.get(i).getGenderId().equals("女")) {
                    gender = R.drawable.woman_portrait;
                }
            ImageLoadUtils.loadImage(data.get(i).getAvatar(), holder.imageAvatar,gender);
            holder.txtName.setText(data.get(i).getUserName());
        }

        return view;
    }

    public final class ViewHolder {
        ImageView imageAvatar;
        TextView  txtName;
    }
}
