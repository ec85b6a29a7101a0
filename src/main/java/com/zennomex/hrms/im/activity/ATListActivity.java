/*
 * Shows the members of a group or discussion so the user can pick one to @mention. onCreate reads
 * the intent, wires the views, attaches the adapter and then loads members: a POST of the member
 * keys for a discussion, or a GET by group id for a group. Each response is parsed into
 * staffInfos2, the full list, with the current user removed, and then copied into staffInfos, the
 * list the adapter shows. Typing filters staffInfos from staffInfos2 by name, and tapping a row
 * mentions that user and closes the screen.
 */
package com.zennomex.hrms.im.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zennomex.hrms.R;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.im.adapter.ATListAdapter;
import com.zennomex.hrms.im.model.GroupInfo;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.im.model.StaffInfoBiz;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;

import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ATListActivity extends Activity {
    private ListView lstStaffs;
    private EditText edtSearch;
    private ImageView imgBack;
    private ProgressBar progressBar;
    /**
     * The list the adapter displays. After setAdapter it is only cleared and refilled, never
     * reassigned, so the adapter always sees the current rows.
     */
    private ArrayList<StaffInfo> staffInfos = new ArrayList<>();
    /**
     * Full member list from the last response, kept unfiltered as the source for searches.
     */
    private ArrayList<StaffInfo> staffInfos2 = new ArrayList<>();
    private ATListAdapter adapter;
    private int conversationType;
    private GroupInfo groupInfo;
    private ArrayList<String> memberList;
    private StaffInfoBiz staffInfoBiz;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_at_list);
        staffInfoBiz = new StaffInfoBiz();
        // Must come before setAdapter, which hands this list object to the adapter.
        staffInfos = new ArrayList<>();
        readIntent();
        initView();
        setAdapter();
        initData();
    }

    private void readIntent() {
        // Member ids used only for discussions, where initDiscussionData reads the size of this
        // list.
        memberList = getIntent().getStringArrayListExtra("AT_LIST");
        // Defaults to the group type when the extra is absent.
        conversationType = getIntent().getIntExtra("conversationType", Conversation.ConversationType.GROUP.getValue());
        groupInfo = getIntent().getParcelableExtra("groupInfo");
    }


    private void initView() {
        progressBar = findViewById(R.id.progressbar);
        edtSearch = findViewById(R.id.edt_search);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box restores the full list, and any other text re-filters it.
                if (!StringUtils.isEmpty(edtSearch.getText().toString())) {
                    search(edtSearch.getText().toString());
                } else {
                    staffInfos.clear();
                    staffInfos.addAll(staffInfos2);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        lstStaffs = findViewById(R.id.lst_staffs);
        lstStaffs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads staffInfos, not staffInfos2, so the position matches the filtered rows on
                // screen.
                UserInfo userInfo = new UserInfo(staffInfos.get(position).getUserIdOrAccount(), staffInfos.get(position).getUserName(), Uri.parse(staffInfos.get(position).getAvatar()));

                RongMentionManager.getInstance().mentionMember(userInfo);
                finish();
            }
        });
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void search(String s) {
        if (staffInfos == null) {
            return;
        }
        staffInfos.clear();
        for (int i = 0; i < staffInfos2.size(); i++) {
            // Case-sensitive substring match on the user name: "an" matches "Jane" but not "ANNA".
            if (staffInfos2.get(i).getUserName().contains(s)) {
                staffInfos.add(staffInfos2.get(i));
            }
        }
        adapter.notifyDataSetChanged();

    }

    private void setAdapter() {

        adapter = new ATListAdapter(this, staffInfos);
        lstStaffs.setAdapter(adapter);
    }

    private void initData() {
        // Any conversation type other than discussion or group loads no members and leaves the
        // list empty.
        if (conversationType == Conversation.ConversationType.DISCUSSION.getValue()) {
            initDiscussionData();


        } else if (conversationType == Conversation.ConversationType.GROUP.getValue()) {
            initGroupData();
        }
    }

    private void initDiscussionData() {
        JSONArray paramsArray = new JSONArray();

        for (int i = 0; i < memberList.size(); i++) {
            paramsArray.put(memberList.get(i));
        }
        try {
            JSONObject paramsObj = new JSONObject();
            paramsObj.put("keys", paramsArray);
            // The body is {"keys": [...]} built from the intent's member ids.
            HttpInfoBean httpInfoBean = new HttpInfoBean("i/api/staff/batchUserDetail", "POST", SharedPreferenceUtils.getToken(), paramsObj.toString());

            // Only this path shows the progress bar, and both outcomes hide it again.
            progressBar.setVisibility(View.VISIBLE);
            OkHttpClientManager.postAsyn(httpInfoBean, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call call, Exception e) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(String response) {
                    progressBar.setVisibility(View.GONE);
                    doDiscussionResponse(response);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void doDiscussionResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONArray jsonArray = json.getJSONArray("rows");
            // Discussion rows arrive as a JSON array, while the group path reads rows as a string
            // and uses the String overload instead.
            staffInfos2 = staffInfoBiz.getStaffInfoList(jsonArray);
            // Runs before the copy, so the current user appears neither in the full list nor in
            // search results.
            removeMySelf();
            staffInfos.clear();
            staffInfos.addAll(staffInfos2);
            adapter.notifyDataSetChanged();

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    private void initGroupData() {
        // Needs the groupInfo extra, and a request error leaves the list empty with no message.
        String url = String.format("i/api/rongCloudGroup/queryGroupMemberListByGroupID?groupId=%s", groupInfo.getGroupId());
        HttpInfoBean httpInfoBean = new HttpInfoBean(url, "GET", SharedPreferenceUtils.getToken(), "");
        OkHttpClientManager.getAsyn(httpInfoBean, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                doGroupResponse(response);
            }
        });

    }

    private void doGroupResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String jsonArray = json.getString("rows");
            staffInfos2 = staffInfoBiz.getStaffInfoList(jsonArray);
            removeMySelf();
            staffInfos.clear();
            staffInfos.addAll(staffInfos2);
            adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void removeMySelf() {
        // Removes only the first entry whose id or account equals the saved account, and removes
        // nothing when no account is saved.
        String mySelfAccount = SharedPreferenceUtils.getSavedUserAcount();
        for (StaffInfo info : staffInfos2) {
            if (mySelfAccount != null && mySelfAccount.equals(info.getUserIdOrAccount())) {
                // The break right after remove stops the for-each before its iterator advances
                // over the changed list.
                staffInfos2.remove(info);
                break;
            }
        }
    }
}
