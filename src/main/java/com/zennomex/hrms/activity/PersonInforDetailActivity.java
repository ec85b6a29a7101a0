/*
 * Shows the signed-in employee's profile as rows built at runtime from one server response, and
 * lets the user change the fields the server marks with the flag "Y". onCreate sizes the status
 * bar spacer, then calls initView and initData; initData posts to the detail endpoint, parses the
 * reply into infoBean, and updateView inflates one row per field into llContainer. In-place edits
 * go through updateUserInfo, which posts one field plus the account number and uses a Tag stored
 * on the row's value view to remember the last saved text, so a failed update can restore it.
 * Avatar changes run camera or gallery, then a crop activity, then an upload whose returned URL is
 * saved through updateUserInfo; phone changes run a verify activity and then a bind activity,
 * chained in onActivityResult.
 */
package com.zennomex.hrms.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.bean.DynamicUserInfoBean;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.ImageLoadUtils;
import com.zennomex.hrms.utils.LogUtils;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;

import io.rong.imkit.utilities.OptionsPopupDialog;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息界面
 */
public class PersonInforDetailActivity extends BaseSwipeActivity implements NestedScrollView.OnScrollChangeListener, View.OnClickListener {

    /**
     * Key for the updated DynamicUserInfoBean placed in the result intent after a successful
     * avatar update.
     */
    public static final String EXTRA_BEAN = "EXTRA_BEAN";
    private static final String TAG = "PersonInforDetailAct";
    /**
     * Assigned at the end of onCreate, after initData has started; toasts in the callbacks and
     * OptionsPopupDialog read it later.
     */
    private Context context;
    private LinearLayout llContainer;
    /**
     * Replaced by each successful detail load. updateUserInfo reads its account number and the
     * avatar flow writes its avatar, so both need a completed load.
     */
    private DynamicUserInfoBean infoBean;
    private ImageView ivAvatar;
    private ImageView ivAvatarBar;
    private Gson gson;
    private ImageView ivAvatarModify;
    private TextView tvName;
    private TextView tvNameBar;
    private ProgressBar pbLoading;
    private RelativeLayout rlBar;
    /**
     * Pixel height of the title bar, read once in onCreate; onScrollChange divides by it to get
     * the bar's alpha.
     */
    private int barHeight;
    /**
     * Activity request codes and permission request codes all hold different values, so each
     * branch of onActivityResult and onRequestPermissionsResult matches exactly one flow.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int CROP = 1;
    private static final int CHOOSE_FILE = 2;
    private static final int PERMISSION_CAMERA = 33;
    private static final int PERMISSION_READ_STORAGE = 34;
    private static final int REQUEST_EXTRA_DATA = 49;
    /**
     * File URI that takePic hands to the camera. On TAKE_PICTURE the code crops this URI rather
     * than reading the result intent.
     */
    private Uri outUri;
    /**
     * The single progress dialog; showDialog dismisses or replaces it, so at most one is
     * referenced at a time.
     */
    private ProgressDialog dialog;
    private static final int REQUEST_VERIFY = 16;
    private static final int REQUEST_BIND_PHONE = 17;
    /**
     * Assigned only when the mobile row is editable; the verify and bind results read and write
     * its text.
     */
    private TextView tvPhone;
    private static final int REQUEST_EDIT = 18;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar is made translucent, so the layout draws under it and the spacer view
        // below fills that area.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.layout_aty_person_information_detail);
        setStatusBar(false);

        View statusBarView = findViewById(R.id.id_statusbar_view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || DeviceUtil.isMiui() || DeviceUtil.isFlyme()) {
            statusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        } else {
            statusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        }

        gson = new Gson();
        // The spacer gets the status bar's pixel height, so the content below it starts where the
        // system bar ends.
        int statusBarHeight = DeviceUtil.gettatusBarHeight(Utils.getContext());
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        Log.d(TAG, "onCreate: " + statusBarHeight);
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.requestLayout();

        initView();

        // Must run after initView, which assigns rlBar. The layout height, already in pixels, is
        // used as the fade range.
        barHeight = rlBar.getLayoutParams().height;


        // initData is asynchronous, so onCreate returns before any row exists; rows appear only
        // when the response arrives.
        initData();
        context = this;
    }

    private void initView() {
        ivAvatar = (ImageView) findViewById(R.id.id_person_detail_iv_icon);
        ivAvatarBar = (ImageView) findViewById(R.id.iv_avatar_bar);
        ivAvatarModify = (ImageView) findViewById(R.id.iv_avatar_modify);
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvNameBar = (TextView) findViewById(R.id.tv_name_bar);
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);

        NestedScrollView nsScroll = (NestedScrollView) findViewById(R.id.ns_scroll);
        // Scroll events drive the fade of the title bar in onScrollChange.
        nsScroll.setOnScrollChangeListener(this);
        rlBar = (RelativeLayout) findViewById(R.id.rl_bar);

        View ivBack = findViewById(R.id.iv_back);
        View ivBackBar = findViewById(R.id.iv_back_bar);
        // Both back buttons share onClick, where they call onBackPressed.
        ivBack.setOnClickListener(this);
        ivBackBar.setOnClickListener(this);
    }

    private void initData() {

        // The request body is the empty object {}; only the token from SharedPreferenceUtils goes
        // with it.
        JSONObject jsonObject = new JSONObject();
        HttpInfoBean httpInfoBean = new HttpInfoBean("i/api/staff/customDetail", "POST", SharedPreferenceUtils.getToken(), jsonObject.toString());
        Log.d(TAG, "initData: " + httpInfoBean.getUrl());
        OkHttpClientManager.postAsyn(httpInfoBean, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure only the spinner is hidden. No rows are built and infoBean keeps its
                // earlier value, which is null on the first load.
                pbLoading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.json(TAG, response);
                pbLoading.setVisibility(View.GONE);
                // Any exception while parsing or building rows is caught and logged, so a response
                // that fails midway leaves only the rows added before the failure.
                try {
                    infoBean = gson.fromJson(response, DynamicUserInfoBean.class);
                    updateView();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Loads the same URL into the large avatar and the title bar avatar, each with the same
     * placeholder.
     */
    private void refreshAvatar(String url) {
        ImageLoadUtils.loadImage(url, ivAvatar, R.drawable.man_portrait);
        ImageLoadUtils.loadImage(url, ivAvatarBar, R.drawable.man_portrait);
    }

    /**
     * Rows are appended in a fixed order. Each add method skips a null value, so a field absent
     * from the response gets no row. The avatar is clickable only when its flag is "Y"; otherwise
     * the edit icon is hidden.
     */
    private void updateView() {

        setTextFormat(tvName, infoBean.getEmpName());
        setTextFormat(tvNameBar, infoBean.getEmpName());
        refreshAvatar(infoBean.getAvatar());
        if ("Y".equals(infoBean.getAvatarEditFlag())) {
            ivAvatar.setOnClickListener(this);
        } else {
            ivAvatarModify.setVisibility(View.GONE);
        }
        addTextView("工号", infoBean.getAccountNumber(), infoBean.getAccountNumberEditFlag(), null);
        // Department names are joined into multiline text. This row never gets a listener, so it
        // cannot be edited from here.
        addTextViewVertical("部门", parseDeptNames(infoBean.getDeptNames()), infoBean.getDeptNamesEditFlag());
        addTextView("职位", infoBean.getPositionName(), infoBean.getPositionNameEditFlag(), "positionName");
        addTextView("职等", infoBean.getLevel(), infoBean.getLevelEditFlag(), "level");
        // Gender is the only field edited by picking from a fixed list; the two strings in the
        // array are the only values that can be sent.
        addSelectorView("性别", infoBean.getGender(), infoBean.getGenderEditFlag(), new String[]{"男", "女"}, "gender");
        addTextView("状态", infoBean.getEmpStatus(), infoBean.getEmpStatusEditFlag(), "empStatus");
        addTextView("邮箱", infoBean.getEmail(), infoBean.getEmailEditFlag(), "email");
        // 手机号码也需要跳转到修改页面
        addTextViewPhone("手机", infoBean.getMobile(), infoBean.getMobileEditFlag(), "mobile");
        addTextView("微信", infoBean.getWxNumber(), infoBean.getWxNumberEditFlag(), "wxNumber");
        // Each extra property defined by the server gets its own row, after the fixed fields.
        List<DynamicUserInfoBean.Extra> extra = infoBean.getExtra();
        if (extra != null) {
            for (DynamicUserInfoBean.Extra extra1 : extra) {
                addTextViewExtra(extra1);
            }
        }
    }

    /**
     * Each name is followed by a newline, e.g. [A, B] becomes "A\nB\n". A null or empty list
     * returns null, so addTextViewVertical skips the row.
     */
    private String parseDeptNames(List<DynamicUserInfoBean.DeptNames> deptNames) {
        StringBuilder sb = null;
        String s = null;
        if (deptNames != null) {
            for (DynamicUserInfoBean.DeptNames deptName : deptNames) {
                if (sb == null) {
                    sb = new StringBuilder();
                }
                sb.append(deptName.getDeptName());
                sb.append("\n");
            }
        }
        return sb != null ? sb.toString() : s;
    }

    /**
     * A null title dismisses and forgets the dialog. A non-null title closes any showing dialog
     * and opens a new one with an empty title and the given message.
     */
    private void showDialog(String tile) {
        if (tile == null) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = ProgressDialog.show(this, "", tile);
        }

    }

    /**
     * Null or empty text leaves the view's text as it is and sets the hint "---". Freshly inflated
     * rows have no text, so the hint shows.
     */
    private void setTextFormat(TextView textView, String text) {
        if (!StringUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setHint("---");
        }
    }

    /**
     * A null extra is ignored. Extra rows are edited in a separate activity and do not use Tag or
     * updateUserInfo.
     */
    private void addTextViewExtra(final DynamicUserInfoBean.Extra extraBean) {

        if (extraBean != null) {
            View view = getLayoutInflater().inflate(R.layout.layout_dynamic_extra_item, llContainer, false);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            final TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
            ImageView ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);

            if (extraBean.getEditFlag() != null && "Y".equals(extraBean.getEditFlag())) {
                ivArrow.setVisibility(View.VISIBLE);
                // Records the current server value on the bean before it is handed to the edit
                // screen.
                extraBean.setLastValue(extraBean.getPropertyValue());

                tvValue.setClickable(true);

                tvValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the edit screen with the property name, the mode "extra", the
                        // shown text and the whole bean. When it returns RESULT_OK under
                        // REQUEST_EDIT, onActivityResult clears and reloads all rows.
                        PersonInfoDetailEditActivity.startActivityForResult(PersonInforDetailActivity.this,
                                extraBean.getPropertyName(), "extra", tvValue.getText().toString(), infoBean, REQUEST_EDIT);

                    }
                });

            } else {

                ivArrow.setVisibility(View.INVISIBLE);
            }

            tvTitle.setText(extraBean.getPropertyName());
            setTextFormat(tvValue, extraBean.getPropertyValue());
            llContainer.addView(view);
        }
    }

    private void addSelectorView(String left, String right, String editFlag, final String[] items, final String fieldName) {

        if (right != null) {
            View view = getLayoutInflater().inflate(R.layout.layout_dynamic_userinfo_item, llContainer, false);
            TextView tvLeft = (TextView) view.findViewById(R.id.tv_title);
            final EditText tvRight = (EditText) view.findViewById(R.id.tv_value);
            // The EditText cannot take focus but stays clickable, so a tap opens the options
            // dialog instead of the keyboard.
            tvRight.setFocusable(false);
            tvRight.setEnabled(true);
            tvRight.setFocusableInTouchMode(false);
            tvRight.setClickable(true);
            ImageView ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
            if (editFlag != null && "Y".equals(editFlag)) {
                // The Tag holds the value view, the field name and the server value as lastValue,
                // which setPreviousValue later updates or restores.
                Tag tag = new Tag(tvRight, fieldName, right);
                tvRight.setTag(tag);
                ivArrow.setVisibility(View.VISIBLE);
                // 目前只有性别是选择形式的
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The Tag is read when the click happens, so lastValue reflects the latest
                        // successful update, not the value the row was built with.
                        final Tag tag = (Tag) view.getTag();

                        OptionsPopupDialog.newInstance(context, items)
                                .setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                                    @Override
                                    public void onOptionsItemClicked(int i) {

                                        // Choosing the option equal to lastValue sends nothing,
                                        // e.g. lastValue "男" with index 0 selected gives a toast
                                        // and returns.
                                        if (tag.lastValue.equals(items[i])) {
                                            Toast.makeText(PersonInforDetailActivity.this, "您没有修改任何内容", Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        // Passing the row's view lets a successful update set its
                                        // text and a failed one put lastValue back.
                                        updateUserInfo(tag.fieldName, items[i], tag.tvValue);
                                    }
                                }).show();

                    }
                });

            } else {

                ivArrow.setVisibility(View.INVISIBLE);
            }

            tvLeft.setText(left);
            setTextFormat(tvRight, right);
            llContainer.addView(view);
        }

    }

    /**
     * The phone number is not edited in place: a tap starts verification, and onActivityResult
     * then opens the binding screen.
     */
    private void addTextViewPhone(String left, String right, String editFlag, String fieldName) {

        if (right != null) {
            View view = getLayoutInflater().inflate(R.layout.layout_dynamic_userinfo_item, llContainer, false);
            TextView tvLeft = (TextView) view.findViewById(R.id.tv_title);
            final EditText tvRight = (EditText) view.findViewById(R.id.tv_value);
            ImageView ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
            if (editFlag != null && "Y".equals(editFlag)) {
                ivArrow.setVisibility(View.VISIBLE);
                // As in addSelectorView, the field cannot take focus, so a tap fires the click
                // listener instead of opening the keyboard.
                tvRight.setFocusable(false);
                tvRight.setEnabled(true);
                tvRight.setFocusableInTouchMode(false);
                tvRight.setClickable(true);
                // Kept so onActivityResult can pass the current number to the binding screen and
                // show the new number afterwards.
                tvPhone = tvRight;
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PersonInforDetailActivity.this, LoginVerifyActivity.class);
                        intent.putExtra("EXTRA_VERIFY_ACCOUNT_ONLY", true);
                        startActivityForResult(intent, REQUEST_VERIFY);
                    }
                });

            }

            tvLeft.setText(left);
            setTextFormat(tvRight, right);
            llContainer.addView(view);
        }
    }

    private void addTextView(String left, String right, String editFlag, final String fieldName) {

        if (right != null) {
            View view = getLayoutInflater().inflate(R.layout.layout_dynamic_userinfo_item, llContainer, false);
            TextView tvLeft = (TextView) view.findViewById(R.id.tv_title);
            final EditText tvRight = (EditText) view.findViewById(R.id.tv_value);
            ImageView ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
            if (editFlag != null && "Y".equals(editFlag)) {
                ivArrow.setVisibility(View.VISIBLE);
                // Saves the server value as lastValue, so later edits are compared with the last
                // confirmed value.
                final Tag tag = new Tag(tvRight, fieldName, right);
                tvRight.setTag(tag);
                tvRight.setEnabled(true);
                tvRight.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                        if (i == EditorInfo.IME_ACTION_DONE) {

                            String text = textView.getText().toString().trim();
                            if (text.equals(tag.lastValue)) {
                                Toast.makeText(context, "您没有任何修改", Toast.LENGTH_SHORT).show();
                                // Returning false leaves the action unconsumed, so the framework
                                // still performs its default handling of the Done action.
                                return false;
                            }

                            // A successful update sets this view's text and lastValue; a failure
                            // restores lastValue into the view.
                            updateUserInfo(fieldName, text, tvRight);
                        }
                        return false;
                    }
                });

                // The focus listener only logs; it changes no state.
                tvRight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        Log.e(TAG, "onFocusChange: " + b);
                    }
                });

            } else {

                ivArrow.setVisibility(View.INVISIBLE);
            }

            tvLeft.setText(left);
            setTextFormat(tvRight, right);
            llContainer.addView(view);
        }

    }

    /**
     * The arrow follows the flag, but no listener is registered, so the row is read-only whatever
     * the flag says.
     */
    private void addTextViewVertical(String left, String right, String editFlag) {

        if (right != null) {
            View view = getLayoutInflater().inflate(R.layout.layout_dynamic_userinfo_item_vertical, llContainer, false);
            TextView tvLeft = (TextView) view.findViewById(R.id.tv_title);
            TextView tvRight = (TextView) view.findViewById(R.id.tv_value);
            ImageView ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
            if (editFlag != null && editFlag.equals("Y")) {
                ivArrow.setVisibility(View.VISIBLE);
            } else {
                ivArrow.setVisibility(View.INVISIBLE);
            }

            tvLeft.setText(left);
            setTextFormat(tvRight, right);
            llContainer.addView(view);
        }

    }


    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


        Log.e(TAG, "onScrollChange: " + scrollX + " " + scrollY + " " + oldScrollX + " " + oldScrollY);
        // 根据滚动距离渐变标题栏透明度
        if (scrollY <= barHeight + 2) {
            // Adding 0f makes the division floating point; integer division would give 0 for every
            // scrollY below barHeight.
            rlBar.setAlpha((0f + scrollY) / barHeight);
        }
    }

    @Override
    public void onClick(View v) {
        // The avatar listener is registered only when the avatar is editable, so this case is
        // reached only then.
        int viewId = v.getId();
        switch (viewId) {
            case R.id.id_person_detail_iv_icon:
                modifyAvatar();
                break;
            case R.id.iv_back:
            case R.id.iv_back_bar:
                onBackPressed();
                break;

        }
    }

    private void modifyAvatar() {

        // Index 0 of the list starts the camera and index 1 the gallery; the sheet is cancelled
        // before either starts, so it is not left open behind the next screen.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);


        ListView listView = new ListView(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        listView.setLayoutParams(lp);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{"拍照", "选择本地头像"}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dialog.cancel();
                if (i == 0) {
                    takePic();
                } else if (i == 1) {
                    chooseFile();
                }
            }
        });


        dialog.setContentView(listView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 拍照获取图片
     */
    private void takePic() {

        // Without the permission the request is sent and the method returns;
        // onRequestPermissionsResult calls takePic again once it is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
            return;
        }

        //保存拍照图片的文件路径
        File file = new File(Environment.getExternalStorageDirectory() + "/capture.jpg");
        // Deletes any earlier capture at the same path before the camera writes a new image there.
        file.delete();

        Log.d(TAG, "takePicThumb: file=" + Uri.fromFile(file).toString());

        //将图片File转化成Uri
        outUri = Uri.fromFile(file);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");   // 启动拍照程序
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);                   // 指定输出Uri为outUri
        startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * 裁剪图片
     */
    private void crop(Uri uri) {
        // The result comes back under CROP, and compress reads the bitmap that the return-data
        // extra asks to be returned inline.
        Intent intent = new Intent("com.android.camera.action.CROP");       //启动图库裁剪

        //设置数据源
        intent.setDataAndType(uri, "image/*");
        //设置裁剪
        intent.putExtra("crop", true);

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        intent.putExtra("scale", true);

        // 设置为true直接返回bitmap格式
        intent.putExtra("return-data", true);

        // 设置输出的格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());

        // 取消人脸识别功能
        intent.putExtra("noFaceDetection", true);

        startActivityForResult(intent, CROP);

    }

    /**
     * 从相册中选取
     */
    private void chooseFile() {

        // Same pattern as takePic: request the permission, return, and retry from
        // onRequestPermissionsResult once it is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ_STORAGE);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK);     //ACTION_PICK从相册选取图片
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        // On RESULT_OK, onActivityResult passes the picked image's URI to crop.
        startActivityForResult(intent, CHOOSE_FILE);
    }


    /**
     * Reads the cropped bitmap from the result's "data" extra, shows the progress dialog and
     * uploads it. With no intent or no extra it does nothing, so no dialog is opened.
     */
    private void compress(Intent intent) {

        if (intent != null && intent.hasExtra("data")) {
            Bitmap photo = intent.getParcelableExtra("data");

            showDialog("处理中，请稍后...");

            uploadImage(photo);

        }
    }

    public void uploadImage(Bitmap file) {

        // The token goes in an Authorization header with the Bearer scheme, unlike the detail
        // requests, which pass it inside HttpInfoBean.
        Headers headers = new Headers.Builder()
                .add("Authorization", "Bearer " + SharedPreferenceUtils.getToken())
                .build();
        OkHttpClientManager.uploadImage("api/iconUpload", headers, file, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(PersonInforDetailActivity.this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
                showDialog(null);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Success requires "success" to be true; the URL is then taken from the first
                    // element of "rows". A missing key throws JSONException and falls through to
                    // the failure toast.
                    if (jsonObject.optBoolean("success", false)) {
                        JSONArray rows = jsonObject.getJSONArray("rows");
                        JSONObject jsonObject1 = rows.getJSONObject(0);
                        String imgThumbnailUrl = jsonObject1.getString("imgThumbnailUrl");
                        
                        // Setting the avatar first lets refreshAvatar and the result bean use the
                        // new URL. infoBean keeps this URL even if the following update fails.
                        infoBean.setAvatar(imgThumbnailUrl);
                        // There is no row view, so a failed update has nothing to restore. The
                        // upload dialog stays open until updateUserInfo replaces it.
                        updateUserInfo("avatar", imgThumbnailUrl, null);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached when "success" is false or when the response cannot be parsed as
                // expected.
                Toast.makeText(PersonInforDetailActivity.this, "上传头像失败请稍后再试", Toast.LENGTH_SHORT).show();
                showDialog(null);
            }
        });

    }

    /**
     * @param field 要更新的字段
     * @param value 新的值
     */
    private void updateUserInfo(final String field, final Object value, final TextView tv) {

        // Replaces any dialog already showing, such as the upload dialog.
        showDialog("更新中，请稍后...");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(field, value);
            jsonObject.put("accountNumber", infoBean.getAccountNumber());
        } catch (JSONException e) {
            Toast.makeText(context, "发生异常，请稍后再试", Toast.LENGTH_SHORT).show();
            showDialog(null);
            return;
        }

        HttpInfoBean httpInfoBean = new HttpInfoBean("i/api/staff/updateCustomDetail", "POST", SharedPreferenceUtils.getToken(), jsonObject.toString());
        OkHttpClientManager.postAsyn(httpInfoBean, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(context, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
                showDialog(null);
                // Puts lastValue back into the row, undoing the text the user entered.
                setPreviousValue(null);
            }

            @Override
            public void onResponse(String response) {
                // The dialog closes on any response, before the body is checked.
                showDialog(null);
                Log.e(TAG, "onResponse: " + response);
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    // getBoolean throws JSONException when "success" is missing, which leads to
                    // the failure path below.
                    if (jsonObject1.getBoolean("success")) {
                        Toast.makeText(PersonInforDetailActivity.this, "信息更新成功", Toast.LENGTH_SHORT).show();
                        // Records the sent value as the new lastValue, so a later identical entry
                        // counts as no change.
                        setPreviousValue(String.valueOf(value));
                        if (tv != null) {
                            tv.setText(String.valueOf(value));
                        }

                        // 更新完头像，刷新头像并返回结果
                        if ("avatar".equals(field)) {
                            refreshAvatar(infoBean.getAvatar());
                            Intent intent = new Intent();
                            intent.putExtra(EXTRA_BEAN, infoBean);
                            setResult(Activity.RESULT_OK, intent);
                        }

                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached when "success" is false or the body cannot be parsed; the row text is
                // restored.
                setPreviousValue(null);
                Toast.makeText(PersonInforDetailActivity.this, "信息修改失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            /**
             * 传入值时记录为最新值，传入null时将值恢复到上次提交前的值
             */
            private void setPreviousValue(String previousValue) {
                // Only editable rows built by addTextView and addSelectorView carry a Tag; other
                // views and a null tv are left alone.
                if (tv == null)
                    return;

                Tag tag = (Tag) tv.getTag();
                if (tag != null) {
                    if (previousValue != null) {
                        tag.lastValue = previousValue;
                    } else {
                        tag.tvValue.setText(tag.lastValue);
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_CAMERA) {
            // An empty grantResults, as when the request is interrupted, counts as denied and
            // shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePic();
            } else {
                Toast.makeText(PersonInforDetailActivity.this, "相机打开失败，请手动到 应用设置->授权管理->打开相机权限", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == PERMISSION_READ_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                chooseFile();
            } else {
                Toast.makeText(PersonInforDetailActivity.this, "读取相册打开失败，请手动到 应用设置->授权管理->开启读写存储权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera, gallery, crop, verify or bind step ends
     * the flow silently. The avatar chain is TAKE_PICTURE or CHOOSE_FILE, then CROP, then upload.
     * The phone chain is REQUEST_VERIFY, then REQUEST_BIND_PHONE. A saved extra (REQUEST_EDIT)
     * reloads the rows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            if (requestCode == TAKE_PICTURE) {
                // The camera wrote its image to outUri, so that file is cropped.
                crop(outUri);
            } else if (requestCode == CHOOSE_FILE) {
                // A gallery result without a URI is ignored.
                if (data != null && data.getData() != null) {
                    crop(data.getData());
                }
            } else if (requestCode == CROP) {
                compress(data);
            }
            // 验证后跳转到绑定手机号的界面
            else if (requestCode == REQUEST_VERIFY) {
                Intent intent = new Intent(PersonInforDetailActivity.this, BindPhoneActivity.class);
                intent.putExtra("EXTRA_ACTION", "ACTION_BIND_OTHER");
                // The binding screen receives the number currently shown in the phone row.
                intent.putExtra("EXTRA_PHONE", tvPhone.getText().toString());
                startActivityForResult(intent, REQUEST_BIND_PHONE);
            }
            // 绑定成功后更新显示的手机号
            else if (requestCode == REQUEST_BIND_PHONE) {
                // The phone row changes only when the result carries the new number.
                if (data != null && data.hasExtra("EXTRA_PHONE")) {
                    Toast.makeText(context, "手机号码修改成功", Toast.LENGTH_SHORT).show();
                    String mobilePhone = data.getStringExtra("EXTRA_PHONE");
                    tvPhone.setText(mobilePhone);
                }
            } else if (requestCode == REQUEST_EDIT) {
                // updateView only appends, so old rows are removed first to avoid duplicating
                // every row.
                llContainer.removeAllViews();
                initData();
            }
        }
    }

    /**
     * Attached to an editable row's value view with setTag; listeners and setPreviousValue read it
     * back from the view.
     */
    private class Tag {
        TextView tvValue;
        String fieldName;
        DynamicUserInfoBean.Extra extra;


        /**
         * Last value the server confirmed. Success updates it, failure writes it back into
         * tvValue, and an entry equal to it is not sent.
         */
        String lastValue;

        Tag(TextView tvValue, String fieldName, String lastValue) {
            this.tvValue = tvValue;
            this.fieldName = fieldName;
            this.lastValue = lastValue;
        }
    }


}
