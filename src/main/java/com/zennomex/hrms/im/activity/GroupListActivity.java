/*
 * Shows the groups the signed-in user is bound to, fetched once on creation, and either opens a
 * group chat or offers to forward into the chosen group. onCreate sets up the status bar strip,
 * reads the forwarding flag, binds the adapter to groupInfos and then starts an async GET with the
 * stored token. The response is parsed into groupInfos in place, pushed to the adapter and to IM's
 * group-info cache, while failures and empty results switch on the error panel. In forwarding mode
 * the picked group goes back to the caller as a Conversation extra with result code 3.
 */
package com.zennomex.hrms.im.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.im.adapter.GroupListAdapter;
import com.zennomex.hrms.im.model.GroupInfo;
import com.zennomex.hrms.im.model.GroupInfoBiz;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.TipDialog;
import com.zennomex.message.IM;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 群列表
 */
public class GroupListActivity extends BaseSwipeActivity implements View.OnClickListener {

    private static final String TAG = GroupListActivity.class.getName();

    private ListView lsvGroup;
    private RelativeLayout rltError;
    private ImageView imgError;
    private TextView txtError;
    private ProgressBar progressBar;

    /**
     * Single list instance shared with the adapter; it is only cleared and refilled, never
     * reassigned, so the adapter and the click handler's position lookups stay on the same data.
     */
    private ArrayList<GroupInfo> groupInfos = new ArrayList<>();
    private GroupListAdapter groupListAdapter;

    private GroupInfoBiz groupInfoBiz;

    /**
     * Set from the "isReSendMsg" extra; when true a tap asks whether to forward instead of opening
     * the chat.
     */
    private boolean isResendMsg = false;
    private View mStatusBarView;
    private LinearLayout.LayoutParams mStatusBarViewLp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_im_group_list);
        setStatusBar(false);
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        // Below API 23, on devices that are neither MIUI nor Flyme, the toolbar background is
        // applied as a drawable from Utils.getDrawable; otherwise it is set by resource id.
        if (Build.VERSION.SDK_INT < 23 && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()) {
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }
        // Sizes the placeholder view to the device's status bar height so the toolbar background
        // fills that strip.
        mStatusBarViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(mStatusBarViewLp);
        groupInfoBiz = new GroupInfoBiz();

        readIntent();

        // initView and setAdapter must run before initData, because the response handler calls
        // groupListAdapter.notifyDataSetChanged and would hit a null adapter otherwise.
        initView();
        setAdapter();
        initData();
    }

    private void readIntent() {
        isResendMsg = getIntent().getBooleanExtra("isReSendMsg", false);
    }

    private void initView() {
        findViewById(R.id.img_back).setOnClickListener(this);
        lsvGroup = (ListView) findViewById(R.id.lsv_group);
        rltError = (RelativeLayout) findViewById(R.id.rlt_error);
        imgError = (ImageView) findViewById(R.id.img_error);
        txtError = (TextView) findViewById(R.id.txt_error);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        lsvGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes groupInfos directly, so the adapter must present that list in
                // the same order.
                if (isResendMsg){
                    // Builds a Conversation from the tapped group's id, portrait and name, to be
                    // handed back only if the user confirms.
                    Conversation conversation = new Conversation();
                    conversation.setConversationType(Conversation.ConversationType.GROUP);
                    conversation.setTargetId(groupInfos.get(position).getGroupId());
                    conversation.setPortraitUrl(groupInfos.get(position).getGroupPortraitUri());
                    conversation.setConversationTitle(groupInfos.get(position).getGroupName());
                    isReSendDialog(conversation);
                }else {
                    // Opens the group chat with the group name as title, prefixed by the literal
                    // "[formcontact]".
                    RongIM.getInstance().startConversation(GroupListActivity.this,
                            Conversation.ConversationType.GROUP,
                            groupInfos.get(position).getGroupId(),
                            "[formcontact]" + groupInfos.get(position).getGroupName());
                }
            }
        });
    }

    /**
     * 是否再次发送消息
     */
    private void isReSendDialog(final Conversation conversation){
        // On confirm, a non-null conversation goes into the result intent with result code 3
        // before finish; with a null one the activity still finishes but sets no result here. The
        // zero transition arguments remove the closing animation.
        new TipDialog.Builder(this)
                .setContent("是否转发？")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        if (conversation != null){
                            intent.putExtra("conversation",conversation);
                            setResult(3, intent);
                        }
                        finish();
                        overridePendingTransition(0,0);
                        dialog.dismiss();
                    }
                }).create().show();
    }

    private void setAdapter() {
        groupListAdapter = new GroupListAdapter(this, groupInfos);
        lsvGroup.setAdapter(groupListAdapter);
    }

    private void initData() {
        // The spinner is hidden in both callbacks, so it stays visible only while the request is
        // pending.
        progressBar.setVisibility(View.VISIBLE);
        // Request for the user's bound groups, authorised with the token from
        // SharedPreferenceUtils.
        HttpInfoBean httpInfoBean = new HttpInfoBean(
                "i/api/rongCloudGroup/finAllBindingGroupsByUserId",
                "GET",
                SharedPreferenceUtils.getToken(),
                "");

        OkHttpClientManager.getAsyn(httpInfoBean, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call call, Exception e) {
                // Any transport failure shows the server-error panel; the current list is left as
                // it was.
                setError(NetErrorType.SERVER_ERROR);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) {
                Log.e(TAG, response + "-");
                progressBar.setVisibility(View.GONE);
                doResponse(response);
            }
        });
    }

    private void doResponse(String response) {
        // Hides any earlier error panel first so a successful reload does not leave it showing.
        rltError.setVisibility(View.GONE);
        try {

            JSONObject jsonObject = new JSONObject(response);
            // A missing "rows" key throws JSONException here, before the list is touched, so the
            // old groups stay visible under the server-error panel.
            String json = jsonObject.getString("rows");

            // Replaces contents in place rather than assigning a new list, keeping the adapter's
            // reference valid.
            groupInfos.clear();
            groupInfos.addAll(groupInfoBiz.parseJSONList(json).getGroupInfos());
            groupListAdapter.notifyDataSetChanged();

            // An empty result shows the no-data panel over the empty list.
            if (groupInfos.size() == 0) {
                setError(NetErrorType.NO_DATA);
            }

            // Pushes each group's id, name and portrait into IM's cache; for example three parsed
            // groups mean three refresh calls.
            for (GroupInfo groupInfo : groupInfos) {
                IM.refreshGroupInfoCache(groupInfo.getGroupId(),
                        groupInfo.getGroupName(),
                        groupInfo.getGroupPortraitUri());
            }

        } catch (JSONException e) {
            e.printStackTrace();
            setError(NetErrorType.SERVER_ERROR);
        }
    }


    /**
     * Only NO_DATA and SERVER_ERROR change the panel; any other type leaves it as it is. Nothing
     * here hides it again, only doResponse does.
     */
    private void setError(NetErrorType netErrorType) {
        switch (netErrorType) {
            case NO_DATA:
                rltError.setVisibility(View.VISIBLE);
                imgError.setImageResource(R.drawable.no_data);
                txtError.setText("暂无群组");
                break;
            case SERVER_ERROR:
                rltError.setVisibility(View.VISIBLE);
                imgError.setImageResource(R.drawable.net_error);
                txtError.setText("访问出错");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is wired to this listener.
        switch (v.getId()) {
            case R.id.img_back: {
                onBackPressed();
                break;
            }
        }
    }
}
