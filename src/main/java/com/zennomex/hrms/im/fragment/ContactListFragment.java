/*
 * Browses the organisation tree one department at a time and lets the user select staff and
 * departments. A ConListFragPresenter loads the department named by the "DEPTID" argument and
 * calls back with rows, breadcrumb entries and check-state changes. The inflated view is cached
 * and reused across onCreateView calls, while the presenter is recreated and the data reloaded
 * each time. Selection state lives in the activity: row taps and the header checkbox report to
 * IContactActivity, and the header is then synced through checkAll and unCheckAll.
 * setContactActivityCallBack must be called before the first onCreateView, because the adapter
 * captures the callback then.
 */
package com.zennomex.hrms.im.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennomex.hrms.R;
import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.im.activity.IContactActivity;
import com.zennomex.hrms.im.adapter.OnItemViewClickListener;
import com.zennomex.hrms.im.adapter.OrgStructAdapter;
import com.zennomex.hrms.im.adapter.OrgStructAdapter.ViewHolder;
import com.zennomex.hrms.im.model.OrgStruct;
import com.zennomex.hrms.im.presenter.ConListFragPresenter;
import com.zennomex.hrms.view.DialogLoad;

import java.util.ArrayList;

public class ContactListFragment extends Fragment implements
		IContactListFragment, OnItemViewClickListener, OnItemClickListener,
		OnClickListener {

	private HorizontalScrollView hsv;
	private LinearLayout lytNavContainer;
	private ListView lsvOrgStruct;
	private ArrayList<OrgStruct> data = new ArrayList<OrgStruct>();
	private OrgStructAdapter orgStructAdapter;
	private CheckBox checkBox;
	private View view = null;
	private ConListFragPresenter conListFragPresenter;
	private IContactActivity iContactActivity;
	private RelativeLayout rltError;

	private DialogLoad dialogLoad;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation, view lookup and adapter setup happen only on the first call. reset() in
		// onDestroyView clears the data and the breadcrumb so the reused view starts over.
		if(view==null){
		 view = inflater.inflate(R.layout.fragment_im_contact_list, container,false);
		initView(view);
		setAdapter();
		}
		Bundle bundle = ContactListFragment.this.getArguments();
		// The arguments must include "DEPTID". The presenter is rebuilt here, so the old one's
		// destroyed flag does not carry over.
		String deptId = bundle.getString("DEPTID");
		conListFragPresenter = new ConListFragPresenter(this);
		conListFragPresenter.updateData(deptId);
		return view;
	}

	private void initView(View view) {
		hsv = (HorizontalScrollView) view
				.findViewById(R.id.hscrollview_contact_nav);
		lsvOrgStruct = (ListView) view.findViewById(R.id.lsv_org_struct);
		lsvOrgStruct.setOnItemClickListener(this);
		lytNavContainer = (LinearLayout) view
				.findViewById(R.id.lyt_nav_container);
		checkBox = (CheckBox) view.findViewById(R.id.checkbox);
		checkBox.setOnClickListener(this);
		rltError = (RelativeLayout) view.findViewById(R.id.rlt_error);
	}

	public void setContactActivityCallBack(IContactActivity iContactActivity) {
		this.iContactActivity = iContactActivity;
	}

	private void setAdapter() {
		orgStructAdapter = new OrgStructAdapter(getActivity(), data, this,
				iContactActivity);
		lsvOrgStruct.setAdapter(orgStructAdapter);
	}

	@Override
	public void setError(NetErrorType error) {
		// Only a permission error is also passed to the activity. Every error shows the in-page
		// error layout.
		if(error==NetErrorType.NOPERMISSION){
			iContactActivity.setError(error);
		}
		rltError.setVisibility(View.VISIBLE);

	}

	@Override
	public void updateDateSet(ArrayList<OrgStruct> dataSet) {

		rltError.setVisibility(View.GONE);
		// An empty result shows a short toast and returns early. The previous rows stay in place,
		// and the error layout stays hidden.
		if (dataSet.size() == 0) {
			Toast.makeText(getActivity().getApplicationContext(), "暂无数据",Toast.LENGTH_SHORT).show();
			return;
		}
		data.clear();
		data.addAll(dataSet);
		orgStructAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNexLevelClick(String deptId) {
		conListFragPresenter.updateData(deptId);
	}

	@Override
	public void unCheckAll() {
		checkBox.setChecked(false);
	}

	@Override
	public void checkAll() {
		checkBox.setChecked(true);
	}

	@Override
	public void clearNavBar() {
		lytNavContainer.removeAllViews();
	}

	/**
	 * The color argument is a color resource id, resolved through getResources().
	 */
	@Override
	public void addNavBar(String txt, final String deptId, int color) {
		TextView tv = new TextView(getActivity());
		tv.setText(txt);
		tv.setTextColor(getResources().getColor(color));
		lytNavContainer.addView(tv);

		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A crumb with id "-1" leaves this screen through the activity's back handling.
				// Any other id, including null, reloads that department in place.
				if (deptId != null && deptId.equals("-1")){
					getActivity().onBackPressed();
				}else {
					conListFragPresenter.updateData(deptId);
				}
			}
		});

		// The scroll is posted so it runs after the new crumb is laid out. That keeps the newest
		// crumb visible at the right edge.
		Handler handler = new Handler();
		handler.post(new Runnable() {
			public void run() {
				hsv.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
			}
		});

	}

	private void reset() {
		data.clear();
		lytNavContainer.removeAllViews();
		TextView tv = new TextView(getActivity());
		// The breadcrumb is left with a single black root label.
		tv.setText("通讯录");
		tv.setTextColor(Color.BLACK);
		lytNavContainer.addView(tv);
	}

	@Override
	public void onDestroyView() {
		reset();
		conListFragPresenter.setDestoryView(true);
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.checkbox) {
			if (checkBox.isChecked()) {
				// The activity marks every row in data as checked or unchecked.
				// notifyDataSetChanged then redraws the row checkboxes from that state.
				iContactActivity.checkAll(data);
				orgStructAdapter.notifyDataSetChanged();
			} else {
				iContactActivity.unCheckAll(data);
				orgStructAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The row's checkbox still holds the old state, so it is read and inverted to get the
		// state the tap asks for.
		ViewHolder holder = (ViewHolder) view.getTag();
		boolean isChecked = holder.checkBox.isChecked();
		isChecked = !isChecked;
		if (data.get(position).getStaffInfo() != null) {
			// Base staff cannot be toggled either way, so a tap on one changes nothing. Unchecking
			// any staff row also unchecks the header checkbox.
			if (!isChecked&&!iContactActivity.isBaseStaff(data.get(position).getStaffInfo()
					.getUserIdOrAccount())) {
				iContactActivity.setStaffUnCheck(data.get(position)
						.getStaffInfo().getUserIdOrAccount());
				holder.checkBox.setChecked(false);
				unCheckAll();
			} else if (isChecked&&!iContactActivity.isBaseStaff(data.get(position).getStaffInfo()
					.getUserIdOrAccount())) {
				iContactActivity.setStaffCheck(data.get(position)
						.getStaffInfo());
				holder.checkBox.setChecked(true);
				// The header is checked only once the activity reports that every row in data is
				// checked.
				if (iContactActivity.isAllChecked(data)) {
					checkAll();
				}
			}
		} else if (data.get(position).getDeptInfo() != null) {
			if (!isChecked) {
				iContactActivity.setDeptUnCheck(data.get(position)
						.getDeptInfo().getId());
				holder.checkBox.setChecked(false);
				holder.txtNextLevel.setTextColor(getResources().getColor(
						R.color.main_color));
				holder.txtNextLevel.setClickable(true);
				unCheckAll();
			} else {
				iContactActivity.setDeptCheck(data.get(position).getDeptInfo());
				holder.checkBox.setChecked(true);
				// A checked department greys out its next-level link and makes it unclickable, so
				// the user cannot drill into a department already selected as a whole. Unchecking
				// restores main_color and clickability.
				holder.txtNextLevel.setTextColor(0xffd3d3d3);
				holder.txtNextLevel.setClickable(false);
				if (iContactActivity.isAllChecked(data)) {
					checkAll();
				}

			}
		}
	}

	@Override
	public void showDialog(boolean isShow) {
		// One dialog is created lazily and reused for later show and hide calls.
		if (dialogLoad == null) {
			dialogLoad = new DialogLoad(getActivity(), R.style.LoadDialog);
		}
		if (isShow) {
			dialogLoad.show();
		} else {
			dialogLoad.dismiss();
		}
	}

}
