/*
 * Searches instant-messaging conversations, contacts and groups as the user types, and lets the
 * user open a result or, when started in resend mode, pick a target to forward to. Intent extras
 * are read before any setup, and a presenter is created with the moreType filter. Each text change
 * asks the presenter to search. Results come back through updateDataSet, updateContactSet and
 * updateGroupSet, which patch the shared conversationInfos list that the adapter displays, and any
 * reply whose keyword no longer matches the search box is dropped. A resend choice goes back as
 * result code 2 (staff) or 3 (conversation), and nested search or detail screens pass those codes
 * up the stack.
 */
package com.zennomex.hrms.im.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennomex.hrms.R;
import com.zennomex.hrms.activity.LoginActivity;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.im.adapter.IMSearchAdapter;
import com.zennomex.hrms.im.model.ConversationInfo;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.im.presenter.IMSearchActivityPresenter;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.TipDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class IMSearchActivity extends BaseSwipeActivity implements View.OnClickListener, IIMSearchActivity, AdapterView.OnItemClickListener {

    private static final String TAG = IMSearchActivity.class.getName();
    private TextView txtCancel;
    private EditText edtSearch;
    private ListView lsvSearch;

    private ArrayList<ConversationInfo> conversationInfos;

    private IMSearchActivityPresenter imSearchActivityPresenter;
    private IMSearchAdapter adapter;

    /**
     * When true, picking a person or conversation asks whether to forward and returns the pick to
     * the caller instead of opening a chat.
     */
    private boolean isResendMsg;
    /**
     * Filter for the presenter; when it equals TYPE_PRIVATE or TYPE_GROUP, that section lists
     * every match instead of three plus a "more" row.
     */
    private int moreType = 0;
    /**
     * Initial keyword from the intent; when non-empty, results are shown at once and the keyboard
     * stays hidden.
     */
    private String keyword;


    /**
     * Latest contact and group lists from the presenter, replaced on each callback whose keyword
     * matches.
     */
    private ArrayList<ConversationInfo> contactList;
    private ArrayList<ConversationInfo> groupList;


    private View mStatusBarView;
    private LinearLayout.LayoutParams mStatusBarViewLp;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The keyword must be known before the window's soft-input mode is chosen just below.
        readIntent();


        // With no keyword the keyboard opens for typing; with one, such as on a "more" screen, it
        // starts hidden because results are shown straight away.
        if (StringUtils.isEmpty(keyword)) {
            //SOFT_INPUT_STATE_VISIBLE 进入时弹出软键盘
            //SOFT_INPUT_ADJUST_RESIZE 软键盘弹出时调整主窗口大小
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }else {
            //SOFT_INPUT_STATE_HIDDEN 进入时隐藏软键盘
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_im_search);
        setStatusBar(false);
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        // Both branches paint the same toolbar drawable on the status bar placeholder; below API
        // 23, and on devices that are neither MIUI nor Flyme, the drawable is loaded through
        // Utils.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !(DeviceUtil.isMiui() || DeviceUtil.isFlyme())) {
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }
        // The placeholder takes the full width and the device's status bar height.
        mStatusBarViewLp = new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(mStatusBarViewLp);

        initView();
        setAdapter();
        // initEvent runs after this block, so setText does not fire the text watcher, and the
        // initial search is started explicitly exactly once.
        imSearchActivityPresenter = new IMSearchActivityPresenter(this,moreType);
        if (!StringUtils.isEmpty(keyword)) {
            edtSearch.setText(keyword);
            imSearchActivityPresenter.search(keyword);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        initEvent();

        // Replaces the RongIM connection status listener; onDestroy sets it back to null.
        setStatusListener();
    }

    private void setStatusListener() {
        RongIM.setConnectionStatusListener(
                new RongIMClient.ConnectionStatusListener() {
                    @Override
                    public void onChanged(final RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
                        // Posted to the UI thread so the Toast and the activity start run there,
                        // whichever thread delivers the status.
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onChangedStatus(connectionStatus);
                            }
                        });
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener stops RongIM from holding this destroyed activity through the
        // anonymous listener.
        RongIM.setConnectionStatusListener(null);
        super.onDestroy();
    }

    /**
     * Only a kick by another client is handled: the user is told, sent to LoginActivity, and every
     * activity in this task's affinity is finished.
     */
    private void onChangedStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        if (connectionStatus.getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT.getValue()) {
            Toast.makeText(this, "您的账号在别处登录，请重新登录", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finishAffinity();
        }
    }

    private void readIntent() {
        // The extra key is spelled "isReSendMsg"; the defaults are false, 0 and null when the
        // extras are absent.
        isResendMsg = getIntent().getBooleanExtra("isReSendMsg",false);
        moreType = getIntent().getIntExtra("moreType",0);
        keyword = getIntent().getStringExtra("keyword");
    }

    private void initView() {
        txtCancel = (TextView) findViewById(R.id.txt_cancel);
        edtSearch = (EditText) findViewById(R.id.edt_search);
        lsvSearch = (ListView) findViewById(R.id.lsv_search);
    }

    private void setAdapter() {
        conversationInfos = new ArrayList<>();
        adapter = new IMSearchAdapter(this,conversationInfos);
        lsvSearch.setAdapter(adapter);
        lsvSearch.setOnItemClickListener(this);
    }

    private void initEvent() {
        txtCancel.setOnClickListener(this);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole box text is read instead of s, so every edit, including clearing the
                // box to empty, starts a new search.
                String keyword = edtSearch.getText().toString();
                search(keyword);
            }
        });
    }

    private void search(String keyword) {
        imSearchActivityPresenter.search(keyword);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_cancel) {
            onBackPressed();
        }
    }


    /**
     * The list is refilled in place because the adapter holds this same ArrayList. A reply is
     * applied only if its keyword equals the current text: a slow reply for "ab" that arrives
     * after the user typed "abc" is ignored.
     */
    @Override
    public void updateDataSet(String mKeyword, ArrayList<ConversationInfo> conversationInfos) {
        Log.e(TAG, mKeyword + "---");
        if (mKeyword != null && mKeyword.equals(edtSearch.getText().toString())) {
            this.conversationInfos.clear();
            this.conversationInfos.addAll(conversationInfos);
            adapter.setKeyword(edtSearch.getText().toString());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the contact section. It acts only when row 1 is the type-8 placeholder, and removes
     * that placeholder. If moreType is not TYPE_PRIVATE and there are more than 3 contacts, it
     * inserts three contacts plus a type-7 "more" row; otherwise it inserts all of them. Example:
     * with 5 contacts, rows 1 to 4 become three contacts and "查看更多联系人".
     */
    @Override
    public void updateContactSet(String mKeyword, ArrayList<ConversationInfo> contactList) {
        if (mKeyword.equals(edtSearch.getText().toString())) {
            this.contactList = contactList;
            if (conversationInfos.size() >= 2 && conversationInfos.get(1).getType() == 8) {
                conversationInfos.remove(1);
                if (moreType != IMSearchActivityPresenter.TYPE_PRIVATE && this.contactList.size() > 3) {
                    if (this.contactList.size() > 3) {
                        ConversationInfo more = new ConversationInfo();
                        more.setTargetName("查看更多联系人");
                        more.setType(7);
                        more.setMoreType(IMSearchActivityPresenter.TYPE_PRIVATE);
                        // The "more" row is inserted into the list from the presenter, so
                        // subList(0, 4) holds three contacts followed by the "more" row.
                        this.contactList.add(3, more);
                        this.conversationInfos.addAll(1, this.contactList.subList(0, 4));
                    }
                } else {
                    this.conversationInfos.addAll(1, this.contactList);
                }

                // With no contacts nothing was inserted, so row 0 is dropped as well.
                if (this.contactList.size() == 0) {
                    conversationInfos.remove(0);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the group section. With no groups, every row named "群组" is removed. Otherwise the
     * type-8 "群组" placeholder is swapped for the groups at its index, using the same rule of three
     * plus "more" keyed on TYPE_GROUP. Example: with the placeholder at row 5 and 6 groups, rows 5
     * to 8 become three groups and "查看更多群组".
     */
    @Override
    public void updateGroupSet(String mKeyword, ArrayList<ConversationInfo> groupList) {
        if (mKeyword.equals(edtSearch.getText().toString())) {
            this.groupList = groupList;

            if (this.groupList.size() == 0) {
                for (int i = 0; i < conversationInfos.size(); i++) {
                    if ("群组".equals(conversationInfos.get(i).getTargetName())) {
                        conversationInfos.remove(i);
                        //删除后索引往回移一位
                        i--;
                    }
                }

            } else {
                //group size > 0
                int index = removeGroupLoading();
                // A result of -1 (no placeholder) or 0 leaves the list without group rows.
                if (index > 0) {
                    if (moreType != IMSearchActivityPresenter.TYPE_GROUP && this.groupList.size() > 3) {
                        if (this.groupList.size() > 3) {
                            ConversationInfo more = new ConversationInfo();
                            more.setTargetName("查看更多群组");
                            more.setType(7);
                            more.setMoreType(IMSearchActivityPresenter.TYPE_GROUP);
                            this.groupList.add(3, more);
                            this.conversationInfos.addAll(index, this.groupList.subList(0, 4));
                        }
                    } else {
                        this.conversationInfos.addAll(index, this.groupList);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the first row that is both type 8 and named "群组", and returns its former index, or
     * -1 if there is none.
     */
    private int removeGroupLoading() {
        for (int i = 0; i < conversationInfos.size(); i++) {
            Log.e(TAG, conversationInfos.get(i).getTargetName() + "-------------" + conversationInfos.get(i).getType());
            ConversationInfo conversationInfo = conversationInfos.get(i);
            if (8 == conversationInfo.getType() && "群组".equals(conversationInfo.getTargetName())) {
                conversationInfos.remove(i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Dispatches on row type. Types 1, 2 and 9 open SearchDetailActivity with the row and the
     * keyword. Types 3, 4 and 10 start a private, discussion or group chat, or in resend mode ask
     * to forward. Type 7 opens a nested search filtered by the row's moreType. Any other type,
     * including the type-8 placeholder, does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (conversationInfos.get(position).getType() == 2 ||
                conversationInfos.get(position).getType() == 1 ||
                conversationInfos.get(position).getType() == 9
                ) {
            Intent intent = new Intent(this,SearchDetailActivity.class);
            intent.putExtra("CONVERSATIONINFO",conversationInfos.get(position));
            intent.putExtra("KEYWORD",edtSearch.getText().toString());
            intent.putExtra("isReSendMsg",isResendMsg);
            startActivityForResult(intent, 2);
        } else if (conversationInfos.get(position).getType() == 3) {
            if (isResendMsg) {
                // Only the id and the display name are known from a search row.
                StaffInfo staffInfo = new StaffInfo();
                staffInfo.setUserIdOrAccount(conversationInfos.get(position).getTargetId());
                staffInfo.setUserName(conversationInfos.get(position).getTargetName());
                isReSendDialog(staffInfo, null);
            } else {
                RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, conversationInfos.get(position).getTargetId(),
                        conversationInfos.get(position).getTargetName());
            }
        } else if (conversationInfos.get(position).getType() == 4) {
            if (isResendMsg) {
                Conversation conversation = new Conversation();
                conversation.setTargetId(conversationInfos.get(position).getTargetId());
                conversation.setConversationType(Conversation.ConversationType.DISCUSSION);
                conversation.setConversationTitle(conversationInfos.get(position).getTargetName());
                isReSendDialog(null, conversation);
            } else {
                RongIM.getInstance().startConversation(this, Conversation.ConversationType.DISCUSSION, conversationInfos.get(position).getTargetId(),
                        conversationInfos.get(position).getTargetName());
            }
        }else if (conversationInfos.get(position).getType() == 10) {
            if (isResendMsg) {
                Conversation conversation = new Conversation();
                conversation.setTargetId(conversationInfos.get(position).getTargetId());
                conversation.setConversationType(Conversation.ConversationType.GROUP);
                conversation.setConversationTitle(conversationInfos.get(position).getTargetName());
                isReSendDialog(null, conversation);
            } else {
                RongIM.getInstance().startConversation(this, Conversation.ConversationType.GROUP, conversationInfos.get(position).getTargetId(),
                        conversationInfos.get(position).getTargetName());
            }
        } else if (conversationInfos.get(position).getType() == 7) {
            // Uses the same request code 2 as the detail screen, so onActivityResult relays picks
            // from either one.
            Intent intent = new Intent(this,IMSearchActivity.class);
            intent.putExtra("moreType",conversationInfos.get(position).getMoreType());
            intent.putExtra("keyword",edtSearch.getText().toString());
            intent.putExtra("isReSendMsg",isResendMsg);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Exactly one of staffInfo or conversation is non-null. On confirm, the pick is returned with
     * code 2 under "staffInfo" or code 3 under "conversation", and the screen closes without an
     * animation.
     */
    private void isReSendDialog(final StaffInfo staffInfo, final Conversation conversation) {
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
                        if (staffInfo != null) {
                            intent.putExtra("staffInfo", staffInfo);
                            setResult(2, intent);
                        } else if (conversation != null) {
                            intent.putExtra("conversation", conversation);
                            setResult(3, intent);
                        }
                        finish();
                        overridePendingTransition(0, 0);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A code 2 or 3 from a child started with request 2 is handed up unchanged and this screen
        // finishes too, so a pick made in a nested screen unwinds to the original caller; other
        // results keep this screen open.
        if (requestCode == 2 && resultCode == 2) {
            setResult(2, data);
            finish();
            overridePendingTransition(0, 0);
        } else if (requestCode == 2 && resultCode == 3) {
            setResult(3, data);
            finish();
            overridePendingTransition(0, 0);
        }
    }
}
