/*
 * Lets the user pick where to forward one chat message: a discussion, a frequent contact, the
 * company or a department contact list, a group list or a search. The message comes from the
 * launching intent, or is built as an image message from a shared URI. The presenter fills the
 * lists through the IResendMsgActivity setters. Each pick reaches reSendMsg, either directly after
 * a confirm dialog or through onActivityResult with request code 2. reSendMsg chooses a RongIM
 * send call by content type, opens the target conversation and finishes.
 */
package com.zennomex.hrms.im.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennomex.hrms.R;
import com.zennomex.hrms.adapter.OftenContactAdapter;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.bean.DeptInfoBean;
import com.zennomex.hrms.bean.TopContactBean;
import com.zennomex.hrms.contact.activity.ContactActivity;
import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.im.adapter.ResendDiscussionAdapter;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.im.presenter.ReSendMsgPresenter;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.TipDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;

/**
 * 选择转发联系人
 */

public class ReSendMsgActivity extends BaseSwipeActivity implements IResendMsgActivity, View.OnClickListener {
    private LinearLayout lytDeptContainer;
    private RelativeLayout rltCompany;
    private RelativeLayout rltLoad;
    private TextView txtCompany;
    private ReSendMsgPresenter reSendMsgPresenter;
    private ListView lsvDiscussion;
    private ListView lsvOftenContact;
    private ResendDiscussionAdapter resendDiscussionAdapter;
    private RelativeLayout rltError;
    private ImageView imgError;
    private TextView txtError;
    /**
     * Set by setDiscussions. The discussion list's click listener indexes into it by row position,
     * so it must hold the same list the adapter shows.
     */
    private ArrayList<Conversation> conversations;
    /**
     * Owned copy of the frequent contacts being shown. The adapter and the click listener both
     * read from it, so it is cleared and refilled rather than replaced.
     */
    private ArrayList<TopContactBean> oftenContactList = new ArrayList<>();
    private OftenContactAdapter adapter;
    /**
     * Null when the intent has neither a message extra nor a data URI. Every send path reads its
     * content.
     */
    private Message message;//需要被转发的消息
    private View mStatusBarView;
    private LinearLayout.LayoutParams mStatusBarViewLp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_im_resend);
        setStatusBar(false);
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()){
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        }else{
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }
        // Sizes the bar view to the device status-bar height at full width, under the translucent
        // status bar set above.
        mStatusBarViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(mStatusBarViewLp);


        // readIntent fills message before any send can happen, and initView finds the views before
        // the presenter is created, since the presenter's setter callbacks use those views.
        readIntent();
        initView();
        reSendMsgPresenter = new ReSendMsgPresenter(this);
        reSendMsgPresenter.initData();
    }

    private void readIntent() {
        message = getIntent().getParcelableExtra("message");//保存需要被转发的消息
        // A new image message is built only when no message extra was passed and the intent
        // carries a data URI. The same URI is given for both ImageMessage.obtain arguments.
        // Otherwise message keeps the extra's value.
        if (message == null && getIntent().getData() != null) {
            //一键分享一张图片
            Uri uri = getIntent().getData();
            message = new Message();
            ImageMessage messageContent = ImageMessage.obtain(uri, uri);
            message.setContent(messageContent);
        }
    }


    private void initView() {
        rltCompany = (RelativeLayout)findViewById(R.id.rlt_company);
        txtCompany = (TextView)findViewById(R.id.txtCompany);
        rltLoad = (RelativeLayout)findViewById(R.id.rlt_load);
        lytDeptContainer = (LinearLayout)findViewById(R.id.lyt_dept_container);
        rltError = (RelativeLayout)findViewById(R.id.rlt_error);
        imgError = (ImageView)findViewById(R.id.img_error);
        txtError = (TextView)findViewById(R.id.txt_error);
        findViewById(R.id.edtSearch).setOnClickListener(this);
        findViewById(R.id.rlt_my_group).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        lsvDiscussion = (ListView)findViewById(R.id.lsv_discussion);
        lsvOftenContact = (ListView)findViewById(R.id.lsv_often_contact);
        lsvDiscussion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight into conversations, which setDiscussions filled with the
                // same list given to the adapter.
                isReSendDialog(conversations.get(position), null);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edtSearch://点击搜索框
                Intent searchIntent = new Intent(this, IMSearchActivity.class);
                searchIntent.putExtra("isReSendMsg", true);//表示是转发消息页面的搜索
                // Request code 2 is shared by every child picker. onActivityResult tells a contact
                // pick from a group pick by the result code, not the request code.
                startActivityForResult(searchIntent, 2);
                break;
            case R.id.rlt_my_group://点击我的群组
                Intent groupIntent = new Intent(this, GroupListActivity.class);
                groupIntent.putExtra("isReSendMsg", true);//表示来自转发消息页面
                startActivityForResult(groupIntent, 2);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * One of the two arguments is expected to be non-null. The confirm handler forwards to the
     * matching reSendMsg overload and does nothing if both are null.
     */
    private void isReSendDialog(final Conversation conversation, final StaffInfo staffInfo) {
        new TipDialog.Builder(this).setContent("是否转发？").setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (conversation != null) {
                    reSendMsg(conversation);
                } else if (staffInfo != null) {
                    reSendMsg(staffInfo);
                }
            }
        }).create().show();
    }

    @Override
    //设置公司
    public void setCompanyName(String companyName) {
        rltLoad.setVisibility(View.GONE);
        txtCompany.setText(companyName);
        // The id is read once, when the company name arrives. It must parse as a decimal int, or
        // Integer.parseInt throws when the row is tapped.
        final String id = reSendMsgPresenter.getCompanyId();
        rltCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReSendMsgActivity.this, ContactActivity.class).putExtra("id", Integer.parseInt(id));
                intent.putExtra("isResendMsg", true);//表示来自转发消息页面
                startActivityForResult(intent, 2);
            }
        });
    }


    @Override
    public void setDeptData(final ArrayList<DeptInfoBean> data) {
        rltLoad.setVisibility(View.GONE);
        // The loading view is hidden even when data is null, so a null result shows no departments
        // instead of a spinner.
        if (data == null) return;
        // Rows are appended without clearing the container, so rows from a later call follow
        // earlier ones. Each row captures its index in finalI to look up the department id on
        // click.
        for (int i = 0; i < data.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_contact_dept, null);
            TextView txtDeptName = (TextView)view.findViewById(R.id.txt_dept_name);
            txtDeptName.setText(data.get(i).getJointName());
            lytDeptContainer.addView(view);
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ReSendMsgActivity.this, ContactActivity.class).putExtra("id", data.get(finalI).getId());
                    intent.putExtra("isResendMsg", true);//表示来自转发消息页面
                    startActivityForResult(intent, 2);
                }
            });
        }
    }

    @Override
    public void setDiscussions(ArrayList<Conversation> conversations) {
        this.conversations = conversations;
        findViewById(R.id.txt_discussion_title).setVisibility(View.VISIBLE);
        resendDiscussionAdapter = new ResendDiscussionAdapter(this, conversations);
        lsvDiscussion.setAdapter(resendDiscussionAdapter);
        ViewGroup.LayoutParams lp = lsvDiscussion.getLayoutParams();
        // Fixed height of 46dp per row. For example, 3 discussions give 3 × 46 = 138dp converted
        // to pixels. conversations must be non-null here because size() is read.
        lp.height = Utils.dp2px(46) * conversations.size();//讨论组个数乘以高度
        lsvDiscussion.setLayoutParams(lp);
    }

    @Override
    public void setOftenCantact(ArrayList<TopContactBean> topContactBeen) {
        // A null or empty list hides the header and returns, leaving any earlier adapter and
        // listener in place.
        if (topContactBeen == null || topContactBeen.size() == 0) {
            findViewById(R.id.txt_often_contact).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.txt_often_contact).setVisibility(View.VISIBLE);
        oftenContactList.clear();
        oftenContactList.addAll(topContactBeen);
        adapter = new OftenContactAdapter(this, oftenContactList);
        lsvOftenContact.setAdapter(adapter);
        ViewGroup.LayoutParams lp = lsvOftenContact.getLayoutParams();
        // Same fixed-height rule at 47dp per row. For example, 4 contacts give 188dp.
        lp.height = Utils.dp2px(47) * oftenContactList.size();//常用联系人个数乘以高度
        lsvOftenContact.setLayoutParams(lp);
        lsvOftenContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds a StaffInfo from the frequent contact's target id and name, so it takes
                // the same forward path as a contact picked in a child screen.
                StaffInfo si = new StaffInfo();
                si.setUserIdOrAccount(oftenContactList.get(position).getTargetId());
                si.setUserName(oftenContactList.get(position).getTargetName());
                isReSendDialog(null, si);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 carries a StaffInfo and 3 carries a Conversation, matching what the
        // pickers pass to setResult. A cancelled picker returns 0, so neither branch runs and data
        // is not read.
        if (requestCode == 2 && resultCode == 2) {
            //点中了联系人
            StaffInfo si = data.getParcelableExtra("staffInfo");
            reSendMsg(si);
        } else if (requestCode == 2 && resultCode == 3) {
            //点中了群组
            Conversation c = data.getParcelableExtra("conversation");
            reSendMsg(c);
        }

    }

    //与点中联系人的聊天界面
    private void reSendMsg(StaffInfo si) {
        // Private path: the message is sent first, then the private conversation is opened and
        // this screen finishes. The title given to startConversation is the contact name with a
        // [formcontact] prefix.
        final String targetId = si.getUserIdOrAccount();
        final MessageContent content = message.getContent();
        // Text, voice and file content share the generic sendMessage path. Images and locations
        // use their own client calls. Any other content type sends nothing, but the conversation
        // still opens.
        if (content instanceof TextMessage) {
            sendMsg(targetId, Conversation.ConversationType.PRIVATE, content);
        } else if (content instanceof VoiceMessage) {
            sendMsg(targetId, Conversation.ConversationType.PRIVATE, content);
        } else if (content instanceof ImageMessage) {
            sendImgMsg(targetId, Conversation.ConversationType.PRIVATE, content);
        } else if (content instanceof LocationMessage) {
            sendLocationMsg(targetId, Conversation.ConversationType.PRIVATE, content);
        } else if (content instanceof FileMessage) {
            sendMsg(targetId, Conversation.ConversationType.PRIVATE, content);
        }
        RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE,
                targetId, "[formcontact]" + si.getUserName());
        finish();
    }

    //与点中群组的聊天界面
    private void reSendMsg(final Conversation c) {
        final String targetId = c.getTargetId();
        // The group or discussion path runs in the reverse order. It opens the conversation with
        // the target's own type first, then sends 400 ms later from a Handler on the main thread's
        // looper, and finishes only after the send is issued.
        RongIM.getInstance().startConversation(this, c.getConversationType(), targetId, "[formcontact]" + c.getConversationTitle());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MessageContent content = message.getContent();
                if (content instanceof TextMessage) {
                    sendMsg(targetId, c.getConversationType(), content);
                } else if (content instanceof VoiceMessage) {
                    sendMsg(targetId, c.getConversationType(), content);
                } else if (content instanceof ImageMessage) {
                    sendImgMsg(targetId, c.getConversationType(), content);
                } else if (content instanceof LocationMessage) {
                    sendLocationMsg(targetId, c.getConversationType(), content);
                } else if (content instanceof FileMessage) {
                    sendMsg(targetId, c.getConversationType(), content);
                }
                finish();
            }
        }, 400);
    }


    //发送文字、语音、文件消息
    private void sendMsg(String targetId, Conversation.ConversationType type, MessageContent content) {
        // Wraps the content in a fresh Message addressed to the chosen target and type. The same
        // literal is passed for both push text arguments.
        Message myMessage = new Message();
        myMessage.setTargetId(targetId);
        myMessage.setConversationType(type);
        myMessage.setContent(content);
        // Only failure is reported, as a short toast shown through the application context, which
        // stays usable after this activity finishes.
        RongIM.getInstance().sendMessage(myMessage, "新消息", "新消息", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Toast.makeText(getApplicationContext(),"转发失败", Toast.LENGTH_SHORT ).show();
            }
        });
        finish();
    }

    //发送图片消息
    private void sendImgMsg(String targetId, Conversation.ConversationType type, MessageContent content) {
        // Images go through sendImageMessage, which takes type, target and content directly rather
        // than a Message. Progress and success are ignored; only errors show a toast.
        RongIM.getInstance().sendImageMessage(type, targetId, content,"新消息","新消息",new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Toast.makeText(getApplicationContext(),"转发失败", Toast.LENGTH_SHORT ).show();
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onProgress(Message message, int i) {

            }
        });
    }

    //发送地理位置消息
    private void sendLocationMsg(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message myMessage = new Message();
        myMessage.setTargetId(targetId);
        myMessage.setConversationType(type);
        myMessage.setContent(content);
        // Location content is wrapped as in sendMsg but sent with sendLocationMessage. Errors show
        // the same toast.
        RongIM.getInstance().sendLocationMessage(myMessage,"新消息","新消息",new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Toast.makeText(getApplicationContext(),"转发失败", Toast.LENGTH_SHORT ).show();
            }
        });
    }

    @Override
    public void setError(NetErrorType error) {
        // Both branches show the error panel with the same image. Only NOPERMISSION gets
        // explanatory text; every other error clears the text.
        if (error == NetErrorType.NOPERMISSION) {
            rltError.setVisibility(View.VISIBLE);
            imgError.setImageResource(R.drawable.no_data);
            txtError.setText("您没有权限查看联系人");
        } else {
            rltError.setVisibility(View.VISIBLE);
            imgError.setImageResource(R.drawable.no_data);
            txtError.setText("");
        }
    }

}
