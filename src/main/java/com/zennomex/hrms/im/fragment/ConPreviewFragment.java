/*
 * Shows a preview list of the contacts picked so far, taken from the "checkList" Parcelable list
 * in the fragment arguments. Before binding, it drops the entry whose staff account equals the
 * saved user account, so the current user does not appear. The remaining list goes into a
 * CheckPreviewAdapter, which also gets the activity callback. Call setContactActivityCallBack
 * before the view is created, or the adapter receives null.
 */
package com.zennomex.hrms.im.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.im.activity.IContactActivity;
import com.zennomex.hrms.im.adapter.CheckPreviewAdapter;
import com.zennomex.hrms.im.model.OrgStruct;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import java.util.ArrayList;

public class ConPreviewFragment extends Fragment {

	private IContactActivity iContactActivity;
	private View view;
	private ArrayList<OrgStruct> checkList;
	private ListView lsvOrgStruct;
	private CheckPreviewAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_im_contact_private,null);
		Bundle bundle = ConPreviewFragment.this.getArguments();
		checkList=bundle.getParcelableArrayList("checkList");
		initData();
		initView();
		setAdapter();
		return view;
	}

	/**
	 * 移除自身
	 */
	private void initData(){
		// Only the first matching entry is removed. Returning right after the remove also avoids
		// the index shift that continuing the loop would cause. Department entries, which have no
		// staff info, are skipped.
		for (int i=0;i<checkList.size();i++){
			if (checkList.get(i).getStaffInfo()!=null){
				String account = checkList.get(i).getStaffInfo().getAccountNumber();
				if (account!=null && account.equals(SharedPreferenceUtils.getSavedUserAcount())){
					checkList.remove(i);
					return;
				}
			}
		}
	}

	public void setContactActivityCallBack(IContactActivity iContactActivity) {
		this.iContactActivity = iContactActivity;
	}

	private void initView() {
		lsvOrgStruct = (ListView) view.findViewById(R.id.lsv_org_struct);
	}

	private void setAdapter() {
		adapter = new CheckPreviewAdapter(getActivity(), checkList,
				iContactActivity);
		lsvOrgStruct.setAdapter(adapter);
	}
}
