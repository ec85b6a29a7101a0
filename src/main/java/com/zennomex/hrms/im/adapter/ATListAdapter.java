/*
 * Supplies a list with one row per StaffInfo, each showing the staff member's avatar and user name
 * in the item_im_at layout.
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

public class ATListAdapter extends BaseAdapter{

    /**
     * Holds the list object the caller passed in, not a copy, so edits made through the caller's
     * reference change what getCount and getView return.
     */
    private ArrayList<StaffInfo> staffInfos;

    private Context context;

    public ATListAdapter(Context context, ArrayList<StaffInfo> staffInfos){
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
        // The position doubles as the id, so an entry's id changes when entries before it are
        // inserted or removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so the layout is inflated once and its two
        // child views are cached in a ViewHolder tag; reused rows then skip findViewById.
        if (view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_im_at,null);
            holder.imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
            holder.txtName = (TextView) view.findViewById(R.id.txt_name);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // Avatar and name are set on every call because a recycled row still shows its earlier
        // staff member; man_portrait is the placeholder for every entry.
        ImageLoadUtils.loadImage(staffInfos.get(i).getAvatar(),holder.imgAvatar, R.drawable.man_portrait);
        holder.txtName.setText(staffInfos.get(i).getUserName());
        return view;
    }

    public final class ViewHolder {
        private ImageView imgAvatar;
        private TextView txtName;
    }
}
