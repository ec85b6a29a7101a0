/*
 * Searches contacts as the user types and lists the results with an OrgStructAdapter. Each text
 * change sends the whole current text to a ConSearchFragPresenter. Results come back through
 * updateDateSet together with the query that produced them, and they are applied only if that
 * query still equals the field's text. Cancel goes back through the activity.
 * setContactActivityCallBack must be called before onCreateView, because setAdater passes the
 * callback to the adapter.
 */
package com.zennomex.hrms.im.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.im.activity.IContactActivity;
import com.zennomex.hrms.im.adapter.OrgStructAdapter;
import com.zennomex.hrms.im.model.OrgStruct;
import com.zennomex.hrms.im.presenter.ConSearchFragPresenter;

import java.util.ArrayList;

public class ContactSearchFragment extends Fragment implements OnClickListener,IContactSearchFragment{

	private View view;
	private ListView lsvSearch;
	private OrgStructAdapter adapter;
	private ArrayList<OrgStruct> data;
	private ConSearchFragPresenter conSearchFragPresenter;
	private IContactActivity iContactActivity;
	private EditText edtSearch;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_im_contact_search, null);
		initView();
		setAdater();
		initEvent();
		conSearchFragPresenter = new ConSearchFragPresenter(this);
		return view;
	}

	public void setContactActivityCallBack(IContactActivity iContactActivity) {
		this.iContactActivity = iContactActivity;
	}
	private void initView() {
		lsvSearch = (ListView) view.findViewById(R.id.lsv_search);
		edtSearch = (EditText) view.findViewById(R.id.edt_search);
		edtSearch.setFocusable(true);
		// The field takes focus, and toggling the soft input opens the keyboard when it is hidden,
		// so the user can type at once.
		edtSearch.requestFocus();
		InputMethodManager inputManager =
				((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	private void setAdater(){
		data = new ArrayList<OrgStruct>();
		adapter = new OrgStructAdapter(getActivity(), data, null, iContactActivity);
		lsvSearch.setAdapter(adapter);
	}
	private void initEvent(){
		view.findViewById(R.id.txt_cancel).setOnClickListener(this);
		edtSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The full text is sent after every edit, including deletions that leave the field
				// empty.
				conSearchFragPresenter.search(edtSearch.getText().toString());
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.txt_cancel) {
			getActivity().onBackPressed();
		}
	}

	@Override
	public void updateDateSet(ArrayList<OrgStruct> dateSet,String param) {
		// This drops responses to earlier queries. For example, typing "ab" fires searches for "a"
		// and then "ab", and a late result for "a" is ignored because the field now holds "ab".
		if(param!=null&&param.equals(edtSearch.getText().toString())){
			if(dateSet!=null){
				data.clear();
				data.addAll(dateSet);
				adapter.notifyDataSetChanged();
			}else {
				data.clear();
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void setError(NetErrorType error) {
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The presenter is flagged only after the superclass has torn down the view.
		conSearchFragPresenter.setDestory(true);
	}
}
