/*
 * Shows the selected departments and staff members, held as OrgStruct entries, as a preview list
 * in which each row has a delete icon. getItemViewType sorts each entry by whether its dept info
 * or its staff info is set, and getView inflates and binds the layout for that type. A tap on the
 * delete icon first reports the id to IContactActivity, then removes the entry from the list and
 * redraws. The list is the caller's own object, so removals made here also change it for the
 * caller.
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
import com.zennomex.hrms.im.activity.IContactActivity;
import com.zennomex.hrms.im.model.OrgStruct;
import com.zennomex.hrms.utils.ImageLoadUtils;

import java.util.ArrayList;

public class CheckPreviewAdapter extends BaseAdapter{

    /**
     * Each entry should carry exactly one of dept info or staff info, because that decides which
     * row type and layout it gets.
     */
    private ArrayList<OrgStruct> data;

    private static final int TYPE_DEPT = 0;

    private static final int TYPE_STAFF = 1;

    private LayoutInflater layoutInflater;

    private Context context;

    /**
     * Keeps the selection state and is told which department or staff id to uncheck when a row is
     * deleted.
     */
    private IContactActivity iContactActivity;

    public CheckPreviewAdapter(Context context, ArrayList<OrgStruct> data, IContactActivity iContactActivity){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.data = data;
        this.iContactActivity = iContactActivity;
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
    public int getViewTypeCount() {
        // Must equal the number of row types getItemViewType returns for real rows (TYPE_DEPT and
        // TYPE_STAFF), so the list keeps a separate recycle pool for each layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: dept set and staff null gives TYPE_DEPT, staff set and dept null gives
        // TYPE_STAFF, and both set or both null falls through to -1.
        if (data.get(position).getDeptInfo() != null && data.get(position).getStaffInfo() == null) {
            return TYPE_DEPT;
        } else if (data.get(position).getStaffInfo() != null && data.get(position).getDeptInfo() == null) {
            return TYPE_STAFF;
        }else {
            return -1;
        }
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Only a fresh view is inflated by type. Recycling is per type, so a reused view
            // already holds a holder whose fields match this row's layout. Department rows leave
            // imgAvatar null.
            switch (getItemViewType(i)) {
                case TYPE_DEPT:
                    view = layoutInflater.inflate(R.layout.item_im_preview_dept, null);
                    holder.txtName = (TextView) view.findViewById(R.id.txt_name);
                    holder.imgDelete = (ImageView) view.findViewById(R.id.img_delete);
                    break;
                case TYPE_STAFF:
                    view = layoutInflater.inflate(R.layout.item_im_preview_staff, null);
                    holder.imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
                    holder.txtName = (TextView) view.findViewById(R.id.txt_name);
                    holder.imgDelete = (ImageView) view.findViewById(R.id.img_delete);
                    break;
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        switch (getItemViewType(i)) {
            case TYPE_DEPT:
                // The label joins the name and the account number; for example, name Sales with
                // account number 12 gives "Sales(12)".
                String deptInfo = data.get(i).getDeptInfo().getName() + "(" + data.get(i).getDeptInfo().getAccountNumber() + ")";
                holder.txtName.setText(deptInfo);
                // The listener is replaced on every bind so it captures this call's position i
                // rather than the one the recycled view first showed.
                holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The uncheck runs before the removal, while data.get(i) still names the
                        // deleted entry; after remove(i) the same index points at the next entry.
                        iContactActivity.setDeptUnCheck(data.get(i).getDeptInfo().getId());
                        data.remove(i);
                        // 重新刷新列表
                        notifyDataSetChanged();
                    }
                });
                break;
            case TYPE_STAFF:
                // Starts as the man's portrait and switches to the woman's only when genderId
                // equals "女"; a null genderId keeps the man's portrait.
                int gender = R.drawable.man_portrait;
                if (data.get(i).getStaffInfo().getGenderId() != null) {
                    if (data.get(i).getStaffInfo().getGenderId().equals("女")) {
                        gender = R.drawable.woman_portrait;
                    }
                }
                ImageLoadUtils.loadImage(data.get(i).getStaffInfo().getAvatar(), holder.imgAvatar,gender);
                holder.txtName.setText(data.get(i).getStaffInfo().getUserName());
                holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same order as for departments: uncheck by the id the selection is keyed on first, then
                        // remove.
                        iContactActivity.setStaffUnCheck(data.get(i).getStaffInfo().getUserIdOrAccount());
                        data.remove(i);
                        // 重新刷新列表
                        notifyDataSetChanged();
                    }
                });
                break;
        }
        return view;
    }

    public final class ViewHolder {
        TextView txtName;
        ImageView imgAvatar;
        ImageView imgDelete;
    }
}
