/*
 * Shows the contacts home screen: the company name, a list of frequent contacts and a list of
 * top-level departments. A ConHomeFragPresenter is created in onCreateView and loads the data. It
 * calls back through the IContactHomeFragment methods, which refill the shared lists, resize each
 * ListView to fit its rows and refresh the adapters. Taps on the company row or a department row
 * go to the activity's toContactListFrag with the matching id. setOnClickListener must be called
 * before onCreateView, because setAdapter passes the activity callback to the adapter, and later
 * callbacks dereference it.
 */
package com.zennomex.hrms.im.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.adapter.ContactDeptAdapter;
import com.zennomex.hrms.bean.DeptInfoBean;
import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.im.activity.IContactActivity;
import com.zennomex.hrms.im.adapter.OrgStructAdapter;
import com.zennomex.hrms.im.model.OrgStruct;
import com.zennomex.hrms.im.presenter.ConHomeFragPresenter;
import com.zennomex.hrms.utils.Utils;

import java.util.ArrayList;

public class ContactHomeFragment extends Fragment implements
		IContactHomeFragment, OnClickListener,OnItemClickListener {


	private TextView txtCompany,txtOftenContactTitle;
	private RelativeLayout rltCompany;
	private IContactActivity iContactActivity;
	private ListView lsvOftenContact, lsvContactDept;
	private OrgStructAdapter adapter;
	private ArrayList<OrgStruct> orgStructList;
	private ContactDeptAdapter deptAdapter;
	private ArrayList<DeptInfoBean> deptList;


	private ConHomeFragPresenter conHomeFragPresenter;


	private View view = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			 // The order matters: the views must exist before the adapters are set and the
			 // listeners attached. The presenter is created last, so any data it delivers finds
			 // the lists and adapters ready.
			 view = inflater.inflate(R.layout.fragment_im_contact_home, container,false);
			initView();// 初始化控件引用
			setAdapter();// 设置适配器
			ininEvent();// 初始化点击事件
			conHomeFragPresenter = new ConHomeFragPresenter(this);
			// 初始化数据
			conHomeFragPresenter.initData();
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When the fragment is shown again after being hidden, the frequent-contact rows are
		// redrawn so they pick up changes made elsewhere.
		if (!hidden) {
			adapter.notifyDataSetChanged();
		}
	}

	private void initView() {
		txtCompany = (TextView) view.findViewById(R.id.txtCompany);
		rltCompany = (RelativeLayout) view.findViewById(R.id.rlt_company);
		lsvOftenContact = (ListView) view.findViewById(R.id.lsv_often_contact);
		lsvContactDept = (ListView) view.findViewById(R.id.lsv_contact_dept);
		txtOftenContactTitle = (TextView) view.findViewById(R.id.txt_often_contact);
	}

	private void setAdapter() {
		orgStructList = new ArrayList<OrgStruct>();
		// The adapter keeps this list instance, so the setters below must clear and refill it
		// rather than replace it.
		adapter = new OrgStructAdapter(getActivity(), orgStructList, null,
				iContactActivity);
		lsvOftenContact.setAdapter(adapter);

		deptList = new ArrayList<DeptInfoBean>();
		deptAdapter = new ContactDeptAdapter(getActivity(), deptList);
		lsvContactDept.setAdapter(deptAdapter);

	}

	private void ininEvent() {
		rltCompany.setOnClickListener(this);
		lsvContactDept.setOnItemClickListener(this);
	}

	/**
	 * Despite its name, this only stores the activity callback used by the adapter and by every
	 * presenter callback.
	 */
	public void setOnClickListener(IContactActivity iContactActivity) {
		this.iContactActivity = iContactActivity;
	}

	@Override
	public void setCompanyName(String name) {
		iContactActivity.setLoad(false);
		txtCompany.setText(name);
	}

	@Override
	public void setDeptData(ArrayList<DeptInfoBean> list) {
		iContactActivity.setLoad(false);
		deptList.clear();
		deptList.addAll(list);
		// The height is set to 47 dp per department, so 3 departments give dp2px(141). An empty
		// list gives a height of 0.
		LayoutParams params = lsvContactDept.getLayoutParams();
		params.height = Utils.dp2px(47 * list.size());
		lsvContactDept.setLayoutParams(params);
		deptAdapter.notifyDataSetChanged();
	}

	@Override
	public void setOftenContactData(ArrayList<OrgStruct> list) {
		// The "frequent contacts" title is hidden when there are no frequent contacts.
		if(list.size()>0){
			txtOftenContactTitle.setVisibility(View.VISIBLE);
		}else {
			txtOftenContactTitle.setVisibility(View.GONE);
		}
		orgStructList.clear();
		orgStructList.addAll(list);
		LayoutParams params = lsvOftenContact.getLayoutParams();
		// The height is 46 dp per row, converted, plus 2 extra pixels per row. For example, 3
		// contacts give dp2px(138) + 6.
		params.height = Utils.dp2px(46 * list.size())+list.size()*2;
		lsvOftenContact.setLayoutParams(params);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void setError(NetErrorType error) {
		iContactActivity.setError(error);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rlt_company) {
			// The company id comes from the presenter, not from any view.
			iContactActivity.toContactListFrag(conHomeFragPresenter
					.getCompanyId());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// The position indexes deptList directly, which matches the order the adapter was filled
		// in by setDeptData.
		iContactActivity.toContactListFrag(String.valueOf(deptList
				.get(position).getId()));

	}
	
	

	@Override
	public void onDestroyView() {
		// The presenter is flagged before the superclass tears down the view.
		conHomeFragPresenter.setDestoryView(true);
		super.onDestroyView();
	}

}
