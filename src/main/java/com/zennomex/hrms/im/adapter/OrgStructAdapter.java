/*
 * Shows one level of an organisation chart as department and staff rows with checkboxes for
 * picking contacts. A row's kind comes from which of DeptInfo and StaffInfo is set. The selection
 * state lives in IContactActivity: each bind queries it, and each checkbox click updates it. The
 * OnItemViewClickListener is told to tick or untick a select-all control, and is told the
 * department id when a department's next-level link is tapped. Every bind and every toggle
 * recomputes isAllChecked over the whole list, so the select-all state follows the per-row
 * choices.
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
import com.zennomex.hrms.im.activity.IContactActivity;
import com.zennomex.hrms.im.model.OrgStruct;
import com.zennomex.hrms.utils.ImageLoadUtils;

import java.util.ArrayList;

public class OrgStructAdapter extends BaseAdapter {

    private static final int TYPE_DEPT = 0;
    private static final int TYPE_STAFF = 1;

    private ArrayList<OrgStruct> data;
    /**
     * Kept for reading the main_color resource when a department row's link is turned back on.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    private OnItemViewClickListener onItemViewClickListener;
    private IContactActivity iContactActivity;

    public OrgStructAdapter(Context context, ArrayList<OrgStruct> data, OnItemViewClickListener onItemViewClickListener, IContactActivity
            iContactActivity) {
        this.data = data;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.onItemViewClickListener = onItemViewClickListener;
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
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Exactly one of DeptInfo and StaffInfo must be set. A row with both or neither returns
        // -1.
        if (data.get(position).getDeptInfo() != null && data.get(position).getStaffInfo() == null) {
            //部门
            return TYPE_DEPT;
        }

        if (data.get(position).getStaffInfo() != null && data.get(position).getDeptInfo() == null) {
            //员工
            return TYPE_STAFF;
        }

        return -1;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            switch (getItemViewType(i)) {
                case TYPE_DEPT:
                    view = layoutInflater.inflate(R.layout.item_im_contact_dept, null);
                    viewHolder.txtNextLevel = (TextView) view.findViewById(R.id.txt_next_level);
                    break;

                case TYPE_STAFF:
                    view = layoutInflater.inflate(R.layout.item_im_contact_staff, null);
                    viewHolder.imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
                    viewHolder.imgManager = (ImageView) view.findViewById(R.id.img_manager);
                    break;
            }
            // Looked up for both row types after the switch, so both layouts need views with the
            // ids checkbox and txt_name.
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            viewHolder.txtName = (TextView) view.findViewById(R.id.txt_name);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Runs on every row bind and checks the whole list, not only this row. checkAll or
        // unCheckAll is called again each time a row is drawn.
        if (iContactActivity != null && iContactActivity.isAllChecked(data)) {
            if (onItemViewClickListener != null) {
                onItemViewClickListener.checkAll();
            }
        } else if (iContactActivity != null && !iContactActivity.isAllChecked(data)) {
            if (onItemViewClickListener != null) {
                onItemViewClickListener.unCheckAll();
            }
        }

        switch (getItemViewType(i)) {
            case TYPE_DEPT:
                //部门
                String name = String.format("%s(%s)", data.get(i).getDeptInfo().getName(), data.get(i).getDeptInfo()
                        .getAccountNumber());
                // Shows the department as "Name(AccountNumber)", for example "Sales(12)".
                viewHolder.txtName.setText(name);
                // A new listener is set on each bind and captures the final position i, so a
                // recycled view reports the department of the row it now shows.
                viewHolder.txtNextLevel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemViewClickListener != null) {
                            onItemViewClickListener.onNexLevelClick(data.get(i).getDeptInfo().getId());
                        }
                    }
                });
                // A checked department greys out its next-level link (0xffd3d3d3) and disables it.
                // setClickable must come after setOnClickListener, because setOnClickListener
                // makes the view clickable again.
                if (iContactActivity != null && iContactActivity.isDeptChecked(data.get(i).getDeptInfo().getId())) {
                    viewHolder.checkBox.setChecked(true);
                    viewHolder.txtNextLevel.setTextColor(0xffd3d3d3);
                    viewHolder.txtNextLevel.setClickable(false);
                } else {
                    viewHolder.checkBox.setChecked(false);
                    viewHolder.txtNextLevel.setTextColor(context.getResources().getColor(R.color.main_color));
                    viewHolder.txtNextLevel.setClickable(true);
                }

                // The final copy lets the anonymous listener below reach this row's views.
                final ViewHolder holder = viewHolder;
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener
                        () {
                    @Override
                    public void onClick(View view) {
                        // The CheckBox flips its own tick, and this code keeps the activity's
                        // state in step. Unchecking removes the department, turns the link back on
                        // and unticks select-all. Checking adds the department, greys the link and
                        // ticks select-all only if every row in the list is now checked.
                        if (iContactActivity.isDeptChecked(data.get(i).getDeptInfo().getId())) {
                            iContactActivity.setDeptUnCheck(data.get(i).getDeptInfo().getId());
                            holder.txtNextLevel.setTextColor(context.getResources().getColor(R.color.main_color));
                            holder.txtNextLevel.setClickable(true);
                            if (onItemViewClickListener != null) {
                                onItemViewClickListener.unCheckAll();
                            }
                        } else {
                            iContactActivity.setDeptCheck(data.get(i).getDeptInfo());
                            holder.txtNextLevel.setTextColor(0xffd3d3d3);
                            holder.txtNextLevel.setClickable(false);
                            if (onItemViewClickListener != null) {
                                if (iContactActivity.isAllChecked(data)) {
                                    onItemViewClickListener.checkAll();
                                }
                            }
                        }
                    }
                });
                break;

            case TYPE_STAFF:
                //员工
                if (iContactActivity != null && iContactActivity.isStaffChecked(data.get(i).getStaffInfo().getUserIdOrAccount())) {
                    //已经选过
                    viewHolder.checkBox.setChecked(true);
                } else {
                    viewHolder.checkBox.setChecked(false);
                }

                // The staff checkbox state comes from isStaffChecked, using the person's user id
                // or account.
                viewHolder.txtName.setText(data.get(i).getStaffInfo().getUserName());

                // The default avatar is the man's portrait unless genderId is exactly "女". A null
                // or any other value keeps the man's portrait, and it also serves as the fallback
                // for the image load below.
                int defaultAvatar = R.drawable.man_portrait;
                String genderId = data.get(i).getStaffInfo().getGenderId();
                if (genderId != null && genderId.equals("女")) {
                    defaultAvatar = R.drawable.woman_portrait;
                }

                // One badge covers both managers and admins.
                if (data.get(i).getStaffInfo().isManager() || data.get(i).getStaffInfo().isAdmin()) {
                    viewHolder.imgManager.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.imgManager.setVisibility(View.GONE);
                }
                // The same toggle as for departments, keyed by user id or account. Unchecking
                // always unticks select-all, and checking ticks it only when every row is checked.
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener
                        () {
                    @Override
                    public void onClick(View view) {
                        if (iContactActivity.isStaffChecked(data.get(i).getStaffInfo().getUserIdOrAccount())) {
                            iContactActivity.setStaffUnCheck(data.get(i).getStaffInfo().getUserIdOrAccount());
                            if (onItemViewClickListener != null) {
                                onItemViewClickListener.unCheckAll();
                            }
                        } else {
                            iContactActivity.setStaffCheck(data.get(i).getStaffInfo());
                            if (onItemViewClickListener != null) {
                                if (iContactActivity.isAllChecked(data)) {
                                    onItemViewClickListener.checkAll();
                                }
                            }
                        }
                    }
                });


                // For base staff, the checkbox click is turned off. This must come after
                // setOnClickListener above, which would otherwise make it clickable again.
                if (iContactActivity != null && iContactActivity.isBaseStaff(data.get(i).getStaffInfo().getUserIdOrAccount())) {
                    viewHolder.checkBox.setClickable(false);
                } else {
                    viewHolder.checkBox.setClickable(true);
                }

                // The avatar loads last, with the gender-based portrait chosen above as the
                // fallback.
                ImageLoadUtils.loadImage(data.get(i).getStaffInfo().getAvatar(), viewHolder.imgAvatar, defaultAvatar);
                break;
        }

        return view;
    }

    /**
     * Fields for the other row type stay null: txtNextLevel is set only for departments, and
     * imgAvatar and imgManager only for staff.
     */
    public final class ViewHolder {

        public TextView txtName;
        public ImageView imgAvatar;
        public TextView txtNextLevel;
        public CheckBox checkBox;
        public ImageView imgManager;

    }
}
