/*
 * Lists departments by showing each DeptInfoBean's joint name in one TextView, reusing recycled
 * rows through a ViewHolder kept in the tag.
 */
package com.zennomex.hrms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.bean.DeptInfoBean;

import java.util.ArrayList;

public class ContactDeptAdapter extends BaseAdapter {
    private ArrayList<DeptInfoBean> data;
    private LayoutInflater layoutInflater;

    public ContactDeptAdapter(Context context, ArrayList<DeptInfoBean> data){
        this.layoutInflater=LayoutInflater.from(context);
        // The list is held by reference, so changes the caller makes appear after
        // notifyDataSetChanged.
        this.data=data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if  (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the root layout params in item_contact_dept are not
            // applied and the ListView supplies its own.
            View view=layoutInflater.inflate(R.layout.item_contact_dept,null);
            viewHolder.txtDeptJointName = (TextView)view.findViewById(R.id.txt_dept_name);
            view.setTag(viewHolder);
            convertView=view;
        } else {
            // A recycled row already carries its holder in the tag, so findViewById does not run
            // again.
            viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.txtDeptJointName.setText(data.get(position).getJointName());
        return convertView;
    }

    public final class ViewHolder {
        private TextView txtDeptJointName;
    }
}
