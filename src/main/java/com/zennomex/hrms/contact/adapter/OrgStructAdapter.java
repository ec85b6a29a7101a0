/*
 * Feeds a ListView with a mixed list of department and staff entries, drawing each with one of two
 * row layouts. getItemViewType decides a row's kind from which of its two infos is set. getView
 * uses that kind twice: first to inflate a fresh row and cache its child views in a ViewHolder
 * stored as the row's tag, then to bind the entry's data into the row, whether fresh or recycled.
 */
package com.zennomex.hrms.contact.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.im.activity.IContactActivity;
import com.zennomex.hrms.im.adapter.OnItemViewClickListener;
import com.zennomex.hrms.im.model.OrgStruct;
import com.zennomex.hrms.utils.ImageLoadUtils;

import java.util.ArrayList;

public class OrgStructAdapter extends BaseAdapter {
	/**
	 * Stored as passed in, so getCount, getItem and getView read the caller's list directly.
	 */
	private ArrayList<OrgStruct> data;
	private Context context;
	private final static int TYPE_DEPT = 0;
	private final static int TYPE_STAFF = 1;
	private LayoutInflater layoutInflater;

	private IContactActivity iContactActivity;
	private OnItemViewClickListener onItemViewClickListener;

	public OrgStructAdapter(Context context, ArrayList<OrgStruct> data) {
		this.data = data;
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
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

	/**
	 * Two kinds, TYPE_DEPT and TYPE_STAFF, so ListView hands getView a recycled row only from the
	 * same layout.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// An entry is a department only when deptInfo is set and staffInfo is null, and a staff
		// member only in the reverse case; having both or neither yields -1, which AdapterView
		// treats as a type whose views are not recycled.
		if (data.get(position).getDeptInfo() != null && data.get(position).getStaffInfo() == null) {
			return TYPE_DEPT;
		} else if (data.get(position).getStaffInfo() != null && data.get(position).getDeptInfo() == null) {
			return TYPE_STAFF;
		} else {
			return -1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			switch (getItemViewType(position)) {
			case TYPE_DEPT:
				// Inflated with a null parent, so the root's layout params from the XML are not
				// resolved against the list.
				convertView = layoutInflater.inflate(R.layout.layout_contact_list_item_one, null);
				holder.txtName = (TextView) convertView.findViewById(R.id.id_contact_listitem_title);
				holder.txtCount = (TextView) convertView.findViewById(R.id.id_contact_listitem_count);

				break;
			case TYPE_STAFF:
				convertView = layoutInflater.inflate(R.layout.layout_contact_list_item_two, null);
				holder.imgAvatar = (ImageView) convertView.findViewById(R.id.id_contact_listitem_icon);
				holder.txtName = (TextView) convertView.findViewById(R.id.id_contact_listitem_name);
				holder.imgManager = (ImageView) convertView.findViewById(R.id.img_manager);
				break;
			default:
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Binding runs on every call, so any field set for one entry must be set again for the
		// next; that is why the manager badge is set to VISIBLE or GONE rather than only shown.
		switch (getItemViewType(position)) {
		case TYPE_DEPT:
			holder.txtName.setText(data.get(position).getDeptInfo().getName());
			holder.txtCount.setText(data.get(position).getDeptInfo().getAccountNumber());
			break;
		case TYPE_STAFF:
			ImageLoadUtils.loadImage(data.get(position).getStaffInfo().getAvatar(), holder.imgAvatar, R.drawable.avatar_default);
			holder.txtName.setText(data.get(position).getStaffInfo().getUserName());
			// Either the admin flag or the manager flag shows the badge.
			if (data.get(position).getStaffInfo().isAdmin() || data.get(position).getStaffInfo().isManager()) {
				holder.imgManager.setVisibility(View.VISIBLE);
			} else {
				holder.imgManager.setVisibility(View.GONE);
			}
			Log.e("DEPT-NAME-NO", data.get(position).getStaffInfo().getUserName() + "--" + data.get(position).getStaffInfo().isAdmin() +"--"+ data.get(position).getStaffInfo().isManager());
			break;
		default:
			break;
		}

		return convertView;
	}

	public final class ViewHolder {
		public TextView txtName;
		public TextView txtCount;
		public ImageView imgAvatar;
		public ImageView imgManager;
	}

}
