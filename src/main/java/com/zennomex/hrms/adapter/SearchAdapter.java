/*
 * Binds colleague search results to list rows: name, account number, email, an avatar and a dial
 * button shown only when a mobile number exists. getView reuses recycled rows through a ViewHolder
 * stored as a keyed tag. Each call rebinds every field, the avatar and the click listener, so a
 * recycled row never keeps data from its previous item. The list passed to the constructor is held
 * by reference, so changes to it show after the adapter is notified.
 */
package com.zennomex.hrms.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.bean.ColleagueSearchBean;
import com.zennomex.hrms.utils.ImageLoadUtils;
import com.zennomex.hrms.utils.StringUtils;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private ArrayList<ColleagueSearchBean> mDataList;
	private Context context;

	public SearchAdapter(Context context, ArrayList<ColleagueSearchBean> mDataList) {
		this.layoutInflater = LayoutInflater.from(context);
		this.mDataList = mDataList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			// Inflated without a parent, so the row's root layout parameters from the XML are not
			// applied against the list.
			convertView = layoutInflater.inflate(R.layout.layout_search_listview_item, null);
			holder.txtName = (TextView) convertView.findViewById(R.id.id_search_listitem_name);
			holder.txtNumber = (TextView) convertView.findViewById(R.id.id_search_listitem_number);
			holder.txtEmail = (TextView) convertView.findViewById(R.id.id_search_listitem_email);
			holder.imgAvatar = (ImageView) convertView.findViewById(R.id.id_search_listitem_icon);
			holder.imgCall= (ImageView) convertView.findViewById(R.id.imgCall);
			// The holder is stored under the R.string.app_name id as key, so the getTag call below
			// must use that same key to find it.
			convertView.setTag(R.string.app_name, holder);
		}else{
			holder = (ViewHolder) convertView.getTag(R.string.app_name);
		}
		
		holder.txtName.setText(mDataList.get(position).getUserName());
		holder.txtNumber.setText(mDataList.get(position).getAccountNumber());
		holder.txtEmail.setText(mDataList.get(position).getEmail());
		// avatar loading
		int img = R.drawable.woman_portrait;
		// A gender id of exactly "0" selects the woman placeholder; null or any other value
		// selects the man placeholder, which also becomes the loader's fallback image.
		if(mDataList.get(position).getGenderId() != null && mDataList.get(position).getGenderId().equals("0")){
			holder.imgAvatar.setImageResource(R.drawable.woman_portrait);
			img = R.drawable.woman_portrait;
		}else{
			holder.imgAvatar.setImageResource(R.drawable.man_portrait);
			img = R.drawable.man_portrait;
		}
		// Appending "" turns a null avatar into the text "null" rather than passing null to the
		// loader.
		ImageLoadUtils.loadImage(mDataList.get(position).getAvatar() + "", holder.imgAvatar, img);
		//call
		final String mobile = mDataList.get(position).getMobile();
		// Only visibility changes here; the listener below is still attached even when the button
		// is hidden.
		if(StringUtils.isEmpty(mobile)) {
			holder.imgCall.setVisibility(View.GONE);
		}else {
			holder.imgCall.setVisibility(View.VISIBLE);
		}
		// A new listener is set on every bind so that a recycled row dials the mobile captured for
		// its current position.
		holder.imgCall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call.
				intent.setData(Uri.parse("tel:" + mobile));
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	public final class ViewHolder{
		public TextView txtName;
		public TextView txtNumber;
		public TextView txtEmail;
		public ImageView imgAvatar;
		public ImageView imgCall;
	}

}
