/*
 * Shows the contacts screen: a company name, a list of departments loaded through
 * ContactFragmentPresenter, and a list of often-used contacts read from the local database. The
 * fragment inflates its view once and keeps it, creates the presenter once in loadData, and gets
 * results back through the IContactFragment callbacks, which fill mDeptList and toggle the error
 * and loading overlays. Often contacts are reloaded on each onResume and after a long-press
 * delete. Both lists share one item click handler that tells them apart by adapter type, and a tap
 * opens a detail or contact screen with the clicked row's id.
 */
package com.zennomex.hrms.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.hrms.R;
import com.zennomex.hrms.activity.ApplicationActivity;
import com.zennomex.hrms.activity.ColleagueDetailActivity;
import com.zennomex.hrms.activity.SearchActivity;
import com.zennomex.hrms.adapter.ContactDeptAdapter;
import com.zennomex.hrms.adapter.OftenContactAdapter;
import com.zennomex.hrms.base.BaseFragment;
import com.zennomex.hrms.bean.DeptInfoBean;
import com.zennomex.hrms.bean.GroupBean;
import com.zennomex.hrms.bean.TopContactBean;
import com.zennomex.hrms.contact.activity.ChanelActivity;
import com.zennomex.hrms.contact.activity.ContactActivity;
import com.zennomex.hrms.database.ContactDataBaseUtils;
import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.im.activity.GroupListActivity;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.DialogLoad;
import com.zennomex.hrms.view.ListDialog;

import java.util.ArrayList;

/**
 * Contact fragment.
 */
public class ContactFragment extends BaseFragment implements AdapterView.OnItemClickListener, IContactFragment, AdapterView.OnItemLongClickListener {
    private ArrayList<GroupBean> mGroupList;
    @BindView(R.id.id_contact_companyGroupName)
    TextView mCompany;
    //皮肤
    @Override
    public int setStatusBarColor() {
        return Utils.getColor(R.color.white);
    }

    @BindView(R.id.id_contacts_recentContacts)
    ListView mRecentContactLv;
    @BindView(R.id.id_contacts_recentTv)
    TextView txtOftenContact;
    @BindView(R.id.lsv_contact_dept)
    ListView lsvContactDept;

    @BindView(R.id.rlt_error)
    RelativeLayout rltError;
    @BindView(R.id.img_error)
    ImageView imgError;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.rlt_load)
    RelativeLayout rltLoad;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.rlt_my_group)
    RelativeLayout rltGroup;
    @BindView(R.id.rlt_enterprise_chanel)
    RelativeLayout rltEnterpriseChanel;
    @BindView(R.id.group_divider)
    View groupDivider;

    /**
     * Root view kept across onCreateView calls, so the inflated layout and its bindings are reused
     * when the fragment's view is recreated.
     */
    private View view;

    private ContactDeptAdapter contactDeptAdapter;
    /**
     * Backing list of the often-contacts adapter; initOftenContact refills it in place so the
     * adapter keeps working over the same object.
     */
    private ArrayList<TopContactBean> mOftenContact;
    private OftenContactAdapter oftenContactAdapter;
    /**
     * Backing list of the department adapter, filled in place by updateDeptSet; department item
     * clicks index into it by position.
     */
    private ArrayList<DeptInfoBean> mDeptList = new ArrayList<>();
    private DialogLoad dialogLoad;
    /**
     * Created once in loadData; a non-null value is what stops loadData from attaching adapters
     * and listeners a second time.
     */
    private ContactFragmentPresenter contactFragmentPresenter = null;



    @Override
    public int setContentView() {
        return R.layout.layout_fragment_contacts;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only when there is no saved state are data loading started and the group row and its
        // divider hidden; a restored fragment skips all three.
        if (savedInstanceState == null) {
            loadData();
            rltGroup.setVisibility(View.GONE);
            groupDivider.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Often contacts come from the local database, so re-reading them on each resume shows
        // whatever the database holds at that moment.
        initOftenContact();
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (contactFragmentPresenter == null) {
            // The adapter must exist before the presenter, because the presenter's constructor can
            // replay a cached response synchronously and reach updateDeptSet, which calls
            // contactDeptAdapter.notifyDataSetChanged().
            setDeptAdapter();
            lsvContactDept.setOnItemClickListener(this);
            contactFragmentPresenter = new ContactFragmentPresenter(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // scrollView is null until views are bound, since this hint can arrive before
        // onCreateView; the scroll is posted so it runs after pending layout.
        if (scrollView != null) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, 0);
                }
            });
        }
    }

    private void setDeptAdapter() {
        contactDeptAdapter = new ContactDeptAdapter(getActivity(), mDeptList);
        lsvContactDept.setAdapter(contactDeptAdapter);
    }

    @OnClick(R.id.id_contacts_search)
    public void goSearch() {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    /**
     * 公司名称进入
     */
    @OnClick(R.id.id_contact_company)
    public void goCompanyAty() {
        // Ignored until loadData has created the presenter; the company id is whatever the
        // presenter last parsed.
        if (null != contactFragmentPresenter) {
            int companyId = contactFragmentPresenter.getCompayId();
            Intent intent = new Intent(getContext(), ContactActivity.class).putExtra("id", companyId);
            intent.putExtra("isContact", true);
            startActivity(intent);
        }
    }

    /**
     * 初始化常用联系人
     */
    private void initOftenContact() {
        if (mOftenContact == null) {
            mOftenContact = new ArrayList<>();
        }
        // Cleared and refilled rather than replaced, so an existing adapter built over this list
        // sees the new rows.
        mOftenContact.clear();

        if (ContactDataBaseUtils.getOftenContacts() != null) {
            mOftenContact.addAll(ContactDataBaseUtils.getOftenContacts());
        }

        // With no often contacts, both the heading and the list are hidden and no adapter is
        // created.
        if (mOftenContact == null || mOftenContact.size() == 0) {
            txtOftenContact.setVisibility(View.GONE);
            mRecentContactLv.setVisibility(View.GONE);
            return;
        }

        txtOftenContact.setVisibility(View.VISIBLE);
        mRecentContactLv.setVisibility(View.VISIBLE);

        // The adapter and its click and long-click listeners are attached on the first non-empty
        // load only; later loads just notify it.
        if (oftenContactAdapter == null) {
            oftenContactAdapter = new OftenContactAdapter(getActivity(), mOftenContact);
            mRecentContactLv.setAdapter(oftenContactAdapter);
            mRecentContactLv.setOnItemClickListener(this);
            mRecentContactLv.setOnItemLongClickListener(this);
        } else {
            oftenContactAdapter.notifyDataSetChanged();
        }

        // The list height is fixed to hold every row at 47 dp each: five contacts give 235 dp,
        // converted to pixels by dp2px.
        mRecentContactLv.getLayoutParams().height = Utils.dp2px(mOftenContact.size() * 47);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // Both lists route clicks here; the adapter's type picks the branch, and position indexes
        // the matching backing list.
        if (parent.getAdapter() instanceof OftenContactAdapter) {
            intent = new Intent(getActivity(), ColleagueDetailActivity.class);
            intent.putExtra("user_id", mOftenContact.get(position).getTargetId());
            startActivity(intent);
        } else if (parent.getAdapter() instanceof ContactDeptAdapter) {
            // Department rows open the same contact screen as the company header, passing the
            // department id and the isContact flag.
            int deptId = mDeptList.get(position).getId();
            intent = new Intent(getContext(), ContactActivity.class);
            intent.putExtra("id", deptId);
            intent.putExtra("isContact", true);
            startActivity(intent);
        }
    }



    @OnClick(R.id.id_contact_iv_scan)
    public void scan() {
        startActivity(new Intent(getContext(), ApplicationActivity.class));
    }

    /**
     * 群组.
     */
    @OnClick(R.id.rlt_my_group)
    public void groupList() {
        startActivity(new Intent(getActivity(), GroupListActivity.class));
    }

    /**
     * 企业号.
     */
    @OnClick(R.id.rlt_enterprise_chanel)
    public void enterpriseChanel() {
        startActivity(new Intent(getActivity(), ChanelActivity.class));
    }


    @Override
    public void onDestroyView() {
        if (null != contactFragmentPresenter){
            // Marks the presenter so responses arriving after the view is gone no longer call back
            // into this fragment's views.
            contactFragmentPresenter.setDestoryView(true);
        }
        super.onDestroyView();

    }

    @Override
    public void setCompanyName(String name) {
        // A company name arrives only after a response was parsed, so any earlier error overlay is
        // hidden.
        rltError.setVisibility(View.GONE);
        mCompany.setText(name);
    }

    @Override
    public void updateDeptSet(ArrayList<DeptInfoBean> DeptList) {
        rltError.setVisibility(View.GONE);
        rltLoad.setVisibility(View.GONE);
        // Rows are copied into mDeptList in place; the list height is then set at 47 dp per row,
        // for example 4 departments give 188 dp, before the adapter is notified.
        mDeptList.clear();
        mDeptList.addAll(DeptList);
        ViewGroup.LayoutParams layoutParams = lsvContactDept.getLayoutParams();
        layoutParams.height = Utils.dp2px(mDeptList.size() * 47);
        lsvContactDept.setLayoutParams(layoutParams);

        contactDeptAdapter.notifyDataSetChanged();
        // The scroll back to the top is posted so it runs after the list has been laid out at its
        // new height.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void setError(NetErrorType errorType) {
        rltError.setVisibility(View.VISIBLE);
        // Only the no-permission case gets an image and a message; any other error shows the
        // overlay with empty text and whatever image it already had.
        if (errorType == NetErrorType.NOPERMISSION) {
            imgError.setImageResource(R.drawable.no_data);
            txtError.setText("您没有权限查看联系人");
        } else {
            txtError.setText("");
        }
    }

    @Override
    public void showDialog(boolean isShow) {
        // One loading dialog is created lazily and reused for every show and dismiss.
        if (dialogLoad == null) {
            dialogLoad = new DialogLoad(getActivity(), R.style.LoadDialog);
        }
        if (isShow) {
            dialogLoad.show();
        } else {
            dialogLoad.dismiss();
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // A long press only acts on often contacts, offering a single delete item; which 0 is that
        // item.
        if (parent.getAdapter() instanceof OftenContactAdapter) {
            ListDialog listDialog = ListDialog.newInstance(getActivity(), new String[]{"删除"}, true, new ListDialog.OnDialogListItemClickListener() {
                @Override
                public void onClick(String item, int which, Dialog dialog) {
                    if (which == 0) {
                        String number = mOftenContact.get(position).getAccountNumber();
                        // An empty account number is skipped, since deletion is keyed on it;
                        // otherwise the row is removed from the database and the list reloaded
                        // from it.
                        if (!"".equals(number)) {
                            ContactDataBaseUtils.deleteOftenContact(number);
                            initOftenContact();
                        }
                    }
                    // The dialog is closed whichever item was chosen.
                    dialog.cancel();
                }
            });
            listDialog.show();
        }

        // Returning true consumes the long press on both lists, so no item click follows it.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and binding happen only the first time; later calls return the same view with
        // its state and bindings.
        if (null == view) {
            view = inflater.inflate(setContentView(), container, false);
            // butterknife.
            ButterKnife.bind(this, view);

//        股份样式ToolBar变化
            mStatusBarView = view.findViewById(R.id.id_fragment_statusbar_view);
            // Both branches give the status bar view the same toolbar drawable; only the way it is
            // set differs by API level and device ROM.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()) {
                mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
            } else {
                mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);

            }
//      沉侵式状态栏适配FRAGMENT
            mStatusBarViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.gettatusBarHeight(Utils.getContext()));
            // The status bar view takes full width and the device's status bar height.
            mStatusBarView.setLayoutParams(mStatusBarViewLp);
        }
        return view;
    }

}
