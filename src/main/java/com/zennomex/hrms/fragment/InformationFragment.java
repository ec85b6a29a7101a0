package com.zennomex.hrms.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.hrms.MainActivity;
import com.zennomex.hrms.R;
import com.zennomex.hrms.activity.InformationCenterActivity;
import com.zennomex.hrms.adapter.CommonAdapter;
import com.zennomex.hrms.adapter.ViewHolder;
import com.zennomex.hrms.bean.InformationBean;
import com.zennomex.hrms.bean.InformationBiz;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.im.activity.ContactActivity;
import com.zennomex.hrms.im.activity.IMSearchActivity;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.HttpUtils;
import com.zennomex.hrms.utils.LogUtils;
import com.zennomex.hrms.utils.QRCodeUtil;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.ListDialog;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类 名 称：InformationFragment
 * 类 描 述：消息界面
 */

public class InformationFragment extends Fragment implements View.OnClickListener {

    private static final int REQUEST_SCAN_BARCODE = 97;

    private static final String TAG = "InformationFragment";
    @BindView(R.id.id_information_listview)
    ListView mListView;

    private CommonAdapter<InformationBean> mAdapter;
    private View mStatusBarView;                           // 沉浸状态栏占位View

    private LinearLayout.LayoutParams mStatusBarViewLp;           // 沉浸状态栏占位View的布局参数

    private MessageReceiver messageReceiver;

    @BindView(R.id.list_divider)
    View dividerView;
    @BindView(R.id.rlt_no_data)
    RelativeLayout rltNoData;

    private ArrayList<InformationBean> mDataList = new ArrayList<>();
    private View view;

    private EditText edtSearch;
    ImageView imgAdd;
    private NotificationManager notificationManager;
    private FrameLayout frameLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.layout_fragment_information, container, false);
            mStatusBarView = view.findViewById(R.id.id_fragment_statusbar_view);
            if (Build.VERSION.SDK_INT < 23 && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()) {
                mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
            } else {
                mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
            }
            mStatusBarViewLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.gettatusBarHeight(Utils.getContext()));
            mStatusBarView.setLayoutParams(mStatusBarViewLp);
            ButterKnife.bind(this, view);
        }
        ConversationListFragment fragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getActivity().getPackageName()).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话是否聚合显示
                .build();
        fragment.setUri(uri);
        if (getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_list) == null) {
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragment_list, fragment, null).commit();
        }
        initView(view);
        notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

        messageReceiver = new MessageReceiver(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("updateMessage");
        getActivity().registerReceiver(messageReceiver, intentFilter);
        return view;
    }

    private void initView(View view) {
        frameLayout = (FrameLayout) view.findViewById(R.id.fragment_list);
        edtSearch = (EditText) view.findViewById(R.id.id_infor_fragment_edit);
        edtSearch.setOnClickListener(this);
        imgAdd = (ImageView) view.findViewById(R.id.img_add);
        imgAdd.setOnClickListener(this);
    }

    private void loadData() {
        HttpUtils.OkHttpGet("i/api/userMessage/queryMessageList", new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                final String result = response.body().string();
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Result", result);
                        InformationBiz.parseJson(result, new InformationBiz.CallBack() {
                            @Override
                            public void success(ArrayList<InformationBean> list) {
                                if (list != null) {
                                    mDataList.clear();
                                    mDataList.addAll(list);
                                    getAndSetUnReadCount();
                                    preDealDataList();
                                    Log.e("这个是消息中心数据：", mDataList.size() + "---------");
                                    initEvent();
                                    if (mDataList.size() == 0) {
                                        dividerView.setVisibility(View.GONE);
                                    } else {
                                        rltNoData.setVisibility(View.GONE);
                                        dividerView.setVisibility(View.VISIBLE);
                                    }

                                }
                            }
                        });
                    }
                });
            }
        });
        Log.e(TAG, "onCreate: " + QRCodeUtil.getAddGroupData());
        if (QRCodeUtil.getAddGroupData() != null) {
            scanAddIntoGroup(QRCodeUtil.getAddGroupData());
            QRCodeUtil.setAddGroupData(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
        Log.e("LifeCycle", "onResume");
        // 刷新融云会话列表高度
        setRYHeight();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("LifeCycle", "onVisibleHint" + isVisibleToUser);
    }

    public void setRYHeight() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null) {
                    int size = conversations.size();

                    ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
                    params.height = Utils.dp2px((int) (size * 64.5));
                    frameLayout.setLayoutParams(params);
                    if (size > 0) {
                        rltNoData.setVisibility(View.GONE);
                    }


                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        }, Conversation.ConversationType.DISCUSSION, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    public void initEvent() {
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<InformationBean>(Utils.getContext(), mDataList, R.layout.layout_infor_list_item) {
                @Override
                public void convert(ViewHolder holder, InformationBean o, int position) {
                    if (mDataList == null || mDataList.get(position) == null) {
                        return;
                    }
                    holder.setRoundImage(R.id.id_infor_item_icon, mDataList.get(position).getMessageGroupIconUrl(), R.drawable.workflow);

                    holder.setTextView(R.id.id_infor_item_title, mDataList.get(position).getMessageGroupName());

                    holder.setTextView(R.id.id_infor_item_content, mDataList.get(position).getPushListTitle());

                    holder.setTextView(R.id.id_infor_item_data, Utils.getTimeRecentDescribe(mDataList.get(position).getCreationDate(), "yyyy-MM-dd HH:mm:ss"));

                    if (mDataList.get(position).getUnreadCount() > 0) {
                        holder.getViewById(R.id.id_infor_item_count).setVisibility(View.VISIBLE);
                        holder.setTextView(R.id.id_infor_item_count, mDataList.get(position).getUnreadCount() + "");
                    } else {
                        holder.getViewById(R.id.id_infor_item_count).setVisibility(View.GONE);
                    }
                }
            };
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // 按条目高度动态设置列表高度
        setInformationHeight();


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                notificationManager.cancelAll();
                setReadState(mDataList.get(position));
                Intent intent = new Intent(Utils.getContext(), InformationCenterActivity.class);
                intent.putExtra("informationClass", (Parcelable) mDataList.get(position));
                startActivity(intent);
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showInfoItemDeleteDialog(mDataList.get(position));
                return true;
            }
        });

    }

    private void setInformationHeight() {
        final ViewGroup.LayoutParams params = mListView.getLayoutParams();
        if (mDataList != null && mDataList.size() > 0) {

            mListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int hitem = mListView.getChildAt(0).getMeasuredHeight();
                    params.height = hitem * mDataList.size();
                    mListView.setLayoutParams(params);
                }
            });

        } else if (mDataList != null && mDataList.size() == 0) {
            params.height = 1;
            dividerView.setVisibility(View.GONE);
            mListView.setLayoutParams(params);
        }


    }

    private void showInfoItemDeleteDialog(final InformationBean informationBean) {
        String[] items = {"从消息列表中移除"};
        ListDialog.newInstance(getActivity(), items, true, new ListDialog.OnDialogListItemClickListener() {
            @Override
            public void onClick(String item, int which, Dialog d) {
                if (which == 0) {
                    if (informationBean.getUnreadCount() > 0) {
                        Toast.makeText(getActivity(), "有未读消息，暂不能删除", Toast.LENGTH_SHORT).show();
                        d.cancel();
                        return;
                    }
                    SharedPreferenceUtils.setInformationItemDelete(informationBean, true);
                    preDealDataList();
                    mAdapter.notifyDataSetChanged();
                    setInformationHeight();
                }
                d.cancel();
            }
        }).show();
    }

    private void preDealDataList() {
        InformationBean informationBean;
        for (int i = 0; i < mDataList.size(); i++) {
            informationBean = mDataList.get(i);
            if (null != informationBean) {
                if (informationBean.getUnreadCount() > 0) {
                    SharedPreferenceUtils.setInformationItemDelete(informationBean, false);
                } else if (SharedPreferenceUtils.isInformationDelete(informationBean)) {
                    mDataList.remove(i);
                    i--;
                }
            }
        }
    }

    private void setReadState(final InformationBean informationBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("messageGroupCode", informationBean.getMessageGroupCode());

        HttpUtils.OkHttpPost("i/api/userMessage/setMessageRead", map, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                LogUtils.error("设置消息已读；" + response.body().string());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_infor_fragment_edit:
                startActivity(new Intent(getActivity(), IMSearchActivity.class));
                break;
            case R.id.img_add:
                toCreateDiscussion();
                break;
        }
    }

    // 跳转创建讨论组
    private void toCreateDiscussion() {
        Intent intent = new Intent(getActivity(), ContactActivity.class);
        intent.putExtra("mode", ContactActivity.MODE_CREATE);
        startActivity(intent);
    }

    private void toCreateGroup(View v) {
        PopupMenu popupMenu = new PopupMenu(getContext(), v);
        Menu menu = popupMenu.getMenu();
        menu.add(0, 0, 0, "扫一扫");
        menu.add(0, 1, 1, "创建群");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case 0:
                        startZXingScanner();
                        return true;
                    case 1:
                        Intent intent = new Intent(getActivity(), ContactActivity.class);
                        intent.putExtra("mode", ContactActivity.MODE_GROUP_CREATE);
                        startActivity(intent);
                        return true;
                }
                return false;
            }
        });
        popupMenu.show();
    }

    private void startZXingScanner() {

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("SCAN_CAMERA_ID", false);
            intent.putExtra("SHOW_FLIP_CAMERA_BUTTON", false);  // 是否显示翻转镜头按钮
            startActivityForResult(intent, REQUEST_SCAN_BARCODE);
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 119);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 119) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startZXingScanner();
            } else {
                Toast.makeText(getContext(), "为保证扫码正常使用，请到设置->应用中授予此应用相机权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SCAN_BARCODE && resultCode == Activity.RESULT_OK) {
            String scan_result = data.getStringExtra("SCAN_RESULT");
            String format = data.getStringExtra("SCAN_RESULT_FORMAT");
            Log.e(TAG, "onActivityResult: " + scan_result);
            if (!"".equals(scan_result)) {
                JSONObject object = QRCodeUtil.parseHtml(scan_result);
                scanAddIntoGroup(object);
            } else {
                Toast.makeText(getContext(), "二维码格式错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void scanAddIntoGroup(final JSONObject object) {
        Log.e(TAG, "scanAddIntoGroup: " + (object == null ? "null" : object.toString()));
        if (object != null) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "请稍后...");
            OkHttpClientManager.postAsyn(new HttpInfoBean("i/api/rongCloudGroup/joinGroup", "POST", SharedPreferenceUtils.getToken(), object.toString()), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call request, Exception e) {
                    Toast.makeText(getActivity(), "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(String response) {
                    Log.e(TAG, "onResponse: " + response);
                    progressDialog.dismiss();
                    String msg1 = "";
                    try {
                        JSONObject json = new JSONObject(response);
                        boolean msg = json.getBoolean("success");
                        if (msg) {
                            String s = object.getString("groupId");
                            RongIM.getInstance().startConversation(getContext(), Conversation.ConversationType.GROUP, s, "[formcontact]");
                            return;
                        } else {
                            msg1 = json.getString("message");
                        }
                    } catch (JSONException e) {
                        msg1 = "";
                    }
                    Toast.makeText(getActivity(), "加入群组失败 " + msg1, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getActivity(), "二维码信息无效", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 获取未读消息数
     */
    private void getAndSetUnReadCount() {
        final int[] dCount = {0};
        for (InformationBean informationBean : (mDataList != null ? mDataList : new ArrayList<InformationBean>())) {
            if (informationBean != null) {
                dCount[0] += informationBean.getUnreadCount();
            }
        }

        RongIM.getInstance().getUnreadCount(new Conversation.ConversationType[]{Conversation.ConversationType.GROUP, Conversation.ConversationType.DISCUSSION, Conversation.ConversationType.PRIVATE}, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                dCount[0] = dCount[0] + integer.intValue();
                setUnReadCount(dCount[0]);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    //设置未读消息数量
    private void setUnReadCount(int count) {
        if ((MainActivity) getActivity() != null) {
            ((MainActivity) getActivity()).setUnReadBgView(count);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(messageReceiver);
    }

    public class MessageReceiver extends BroadcastReceiver {

        private Context context;

        public MessageReceiver(Context context) {
            this.context = context;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("TYPE");
            if (null != type && type.equals(Conversation.ConversationType.SYSTEM.getName())) {
                Log.e("RECEIVE", "RECEIVER");
                loadData();
            } else {
                setRYHeight();
                getAndSetUnReadCount();
            }

        }
    }


}
