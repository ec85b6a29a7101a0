/*
 * Shows one colleague's profile and the actions that can be taken on it. onCreate and onNewIntent
 * read "key" and "user_id" from the intent and pass them to the presenter, which answers through
 * setStuffInfo on success or setErrorType on failure. Three inflated views (zoom background,
 * header bar, content) are placed in a pull-to-zoom scroll view, and initData fills them from
 * staffBean, hiding rows whose value is empty and rebuilding the department and extra rows on each
 * load. Taps go through onClick or the action sheets to dialing, chat, sharing, copying or saving
 * to the phone's contacts. Saving may first ask for contacts permissions and resumes in
 * onRequestPermissionsResult using phoneForPermission.
 */
package com.zennomex.hrms.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.bean.DynamicStaffBean;
import com.zennomex.hrms.bean.TopContactBean;
import com.zennomex.hrms.contact.activity.ContactActivity;
import com.zennomex.hrms.database.ContactDataBaseUtils;
import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.presenter.ColleagueDetailPresenter;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.ImageLoadUtils;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.ActionSheet;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 联系人详情
 */

public class ColleagueDetailActivity extends BaseSwipeActivity implements View.OnClickListener,
        IColleagueDetailActivity {
    /**
     * Created in onCreate once the views exist, then reused by onNewIntent to reload for new
     * extras.
     */
    private ColleagueDetailPresenter colleagueDetailPresenter;
    @BindView(R.id.id_contact_detail_pulltoscrollview)
    PullToZoomScrollViewEx mPullToZoomScrollViewEx;
    private ImageView mImgBack;
    private ImageView mImgShare;
    private View mZoomView;
    private View mHeadView;
    private View mContentView;
    private TextView txtName;
    private TextView txtChatBottom;
    private TextView txtPosition;
    private TextView txtAccount;
    private TextView txtPhone;
    private TextView txtEmail;
    private TextView txtWechat;
    private LinearLayout lytChat;
    private LinearLayout lytContact;
    private LinearLayout lytPhone;
    private LinearLayout lytEmail;
    private LinearLayout lytWechat;
    private LinearLayout lytDept;
    private LinearLayout lytExtra;
    /**
     * Number of children the department layout has from its XML, taken in initView before any rows
     * are added. initDept removes every child past this index, so repeated loads do not stack
     * duplicate rows. extraBaseCount does the same for the extra layout.
     */
    private int deptBaseCount;
    private int extraBaseCount;
    private LinearLayout lytCall;
    private LinearLayout lytEmpStatus;
    private TextView txtEmpStatus;
    private ImageView mImgGender;
    private ImageView imgAvatar;
    /**
     * Null until the presenter calls setStuffInfo. goDetail and shareUserInfo check for null, but
     * the call, chat, phone, email, WeChat and status cases in onClick use it directly, so they
     * assume data has loaded.
     */
    private DynamicStaffBean staffBean;
    private ImageView mImgBg;

    private String key;
    private String mUserId;
    /**
     * Keeps the number chosen in preAddContact while the permission dialog is open, because
     * onRequestPermissionsResult gets no such argument.
     */
    private String phoneForPermission;

    @BindView(R.id.rlt_error)
    RelativeLayout rltError;

    @BindView(R.id.img_error)
    ImageView imgError;

    @BindView(R.id.txt_error)
    TextView txtError;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_aty_contact_colleaguedetail);
        // Binding must come before initView, which uses mPullToZoomScrollViewEx. initView must
        // come before initEvent, which attaches listeners to the views it finds.
        ButterKnife.bind(this);
        setCanSwipeLeft(true);
        setStatusBar(false);
        initView();
        initEvent();
        StatusBarUtil.setTranslucentForImageView(this, 0,null);
        colleagueDetailPresenter = new ColleagueDetailPresenter(this);

        // The intent is read before the presenter is asked for data, so initData receives the
        // current key and user id.
        readIntent(getIntent());
        colleagueDetailPresenter.initData(key, mUserId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntent(intent);
        colleagueDetailPresenter.initData(key, mUserId);
    }

    private void readIntent(Intent intent) {
        // Either value is null when its extra is absent and is passed to the presenter unchanged.
        key = intent.getStringExtra("key");
        mUserId = intent.getStringExtra("user_id");
    }

    @Override
    public void setStuffInfo(DynamicStaffBean staffBean) {
        // Success callback from the presenter. It hides the error overlay, shows the content and
        // fills every field from the bean, which must be non-null because initData dereferences
        // it.
        rltError.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
        this.staffBean = staffBean;
        initData();
    }

    @Override
    public void setErrorType(NetErrorType type) {
        // Only NOPERMISSION sets an image and a message. For other types the text is cleared and
        // the image stays as it was.
        rltError.setVisibility(View.VISIBLE);
        if (type == NetErrorType.NOPERMISSION) {
            imgError.setImageResource(R.drawable.no_data);
            txtError.setText("您没有权限查看联系人详情");
        } else {
            txtError.setText("");
        }
    }

    private void initView() {
        mZoomView = Utils.inflate(R.layout.layout_contact_detail_zoomview);
        mHeadView = Utils.inflate(R.layout.layout_contact_detail_headview);
        mContentView = Utils.inflate(R.layout.layout_contact_detail_contentview);

        mImgBack = mHeadView.findViewById(R.id.id_contact_detail_ivback);
        // On Lollipop and later, the header is padded by the status bar height so the back and
        // share icons sit below the translucent status bar set in onCreate.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //Android 版本大于等于5.0可以使用
            int statusBarHeight = DeviceUtil.gettatusBarHeight(Utils.getContext());
            mHeadView.setPadding(0, statusBarHeight, 0, 0);
        }

        mImgShare = mHeadView.findViewById(R.id.img_info_share);

        mPullToZoomScrollViewEx.setZoomView(mZoomView);
        mPullToZoomScrollViewEx.setHeaderView(mHeadView);
        mContentView.setBackgroundColor(Utils.getColor(R.color.white));

        mPullToZoomScrollViewEx.setScrollContentView(mContentView);

        // Runs only after the header view has been given to the container.
        setPullToZoomViewLayoutParams();

        mImgBg = mZoomView.findViewById(R.id.id_contact_detail_img_bg);
        imgAvatar = mContentView.findViewById(R.id.img_avatar);
        mImgGender = mContentView.findViewById(R.id.img_gender);
        txtName = mContentView.findViewById(R.id.txt_name);
        txtAccount = mContentView.findViewById(R.id.txt_account);
        txtPosition = mContentView.findViewById(R.id.txt_position);

        lytContact = mContentView.findViewById(R.id.lyt_contact);
        txtPhone = mContentView.findViewById(R.id.txt_phone);
        lytPhone = mContentView.findViewById(R.id.lyt_phone);
        txtEmail = mContentView.findViewById(R.id.txt_emial);
        lytEmail = mContentView.findViewById(R.id.lyt_email);
        lytWechat = mContentView.findViewById(R.id.lyt_wechat);
        txtWechat = mContentView.findViewById(R.id.txt_wechat);

        lytDept = mContentView.findViewById(R.id.lyt_dept);

        lytExtra = mContentView.findViewById(R.id.lyt_extra);
        deptBaseCount = lytDept.getChildCount();
        extraBaseCount = lytExtra.getChildCount();

        lytChat = mContentView.findViewById(R.id.lyt_chat);
        // These three views are looked up through the activity's whole view tree, not through
        // mContentView.
        txtChatBottom = (TextView) findViewById(R.id.txt_chat_bottom);

        lytCall = mContentView.findViewById(R.id.lyt_call);

        lytEmpStatus = (LinearLayout) findViewById(R.id.lyt_emp_status);
        txtEmpStatus = (TextView) findViewById(R.id.txt_emp_status);
    }

    private void initEvent() {
        mImgBack.setOnClickListener(this);
        mImgShare.setOnClickListener(this);
        lytChat.setOnClickListener(this);
        lytCall.setOnClickListener(this);
        imgAvatar.setOnClickListener(this);
        lytPhone.setOnClickListener(this);
        lytEmail.setOnClickListener(this);
        lytWechat.setOnClickListener(this);
        txtChatBottom.setOnClickListener(this);
        lytEmpStatus.setOnClickListener(this);
    }

    /**
     * 设置可以拉伸view的高度
     */
    private void setPullToZoomViewLayoutParams() {
        // The header is sized to the full screen width and 111dp in pixels. For example, a
        // 1080px-wide screen at 3x density gives 1080 by 333.
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        int mScreenWidth = localDisplayMetrics.widthPixels;
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(mScreenWidth, Utils.dp2px(111));
        mPullToZoomScrollViewEx.setHeaderLayoutParams(headerParams);

    }

    private void initData() {
        int defaultImage;
        // A gender equal to the female label selects the female icon and portrait. Any other
        // non-null value selects the male ones. Null selects the generic avatar and hides the
        // gender icon.
        if (staffBean.getGender() != null && staffBean.getGender().equals("女")) {
            mImgGender.setImageResource(R.drawable.female);
            defaultImage = R.drawable.woman_portrait;
        } else if (staffBean.getGender() != null) {
            defaultImage = R.drawable.man_portrait;
            mImgGender.setImageResource(R.drawable.male);
        } else {
            defaultImage = R.drawable.avatar_default;
            mImgGender.setVisibility(View.GONE);
        }
        ImageLoadUtils.loadImage(staffBean.getAvatar(), imgAvatar, defaultImage);

        // The default image is set first so it shows while Glide loads the avatar. The avatar is
        // centre-cropped and blurred with radius 2 and sampling 2, and the default drawable is
        // used again if loading fails.
        if (mImgBg != null) {
            mImgBg.setImageResource(defaultImage);
            Glide.with(Utils.getContext())
                    .load(staffBean.getAvatar())
                    .error(Utils.getDrawable(defaultImage))
                    .centerCrop()
                    .bitmapTransform(new BlurTransformation(Utils.getContext(),2,2))
                    .into(mImgBg);
        }

        // The text view doubles as its own container here, so an empty name, code or position
        // hides just that text.
        setTextViewText(staffBean.getEmpName(), txtName, txtName);
        setTextViewText(staffBean.getEmpCode(), txtAccount, txtAccount);
        setTextViewText(staffBean.getPositionName(), txtPosition, txtPosition);

        setTextViewText(staffBean.getMobile(), txtPhone, lytPhone);
        setTextViewText(staffBean.getEmail(), txtEmail, lytEmail);

        setTextViewText(staffBean.getMobile(), txtPhone, lytPhone);

        setTextViewText(staffBean.getWxNumber(), txtWechat, lytWechat);

        setTextViewText(staffBean.getEmpStatus(), txtEmpStatus, lytEmpStatus);

        initDept();

        initExtra();

        initContact();


    }

    /**
     * An empty value, as judged by StringUtils.isEmpty, hides the container. Otherwise the
     * container is shown and the text is set. Both branches set visibility, so a later reload can
     * show a row that an earlier load hid.
     */
    private void setTextViewText(String content, TextView view, View layout) {
        if (StringUtils.isEmpty(content)) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            view.setText(content);
        }
    }

    private void initContact() {
        if (StringUtils.isEmpty(staffBean.getMobile())) {
            lytContact.setVisibility(View.GONE);
            txtChatBottom.setVisibility(View.VISIBLE);
        } else {
            lytContact.setVisibility(View.VISIBLE);
            txtChatBottom.setVisibility(View.GONE);
        }
        lytContact.setVisibility(View.GONE);
        txtChatBottom.setVisibility(View.GONE);
    }

    private void initDept() {
        // Drops the rows added by the previous load. On the first load the count is childCount
        // minus base, which is 0, so nothing is removed.
        lytDept.removeViews(deptBaseCount, lytDept.getChildCount() - deptBaseCount);
        if (staffBean.getDeptNames() != null && staffBean.getDeptNames().size() > 0) {
            lytDept.setVisibility(View.VISIBLE);
            for (int i = 0; i < staffBean.getDeptNames().size(); i++) {
                View view = Utils.inflate(R.layout.item_contact_detail_dept);
                TextView textView = (TextView) view.findViewById(R.id.txt_dept_name);
                textView.setText(staffBean.getDeptNames().get(i).getDeptName());
                // The index is copied to a final local so the listener can capture it. The list is
                // read again at tap time, so the tap uses whatever staffBean holds then.
                final int index = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String deptNumber = staffBean.getDeptNames().get(index).getDeptNumber();
                        // The department number must be a decimal integer string, or
                        // Integer.parseInt throws NumberFormatException before ContactActivity is
                        // started.
                        Intent intent = new Intent(ColleagueDetailActivity.this, ContactActivity.class)
                                .putExtra("id", Integer.parseInt(deptNumber));
                        startActivity(intent);
                    }
                });
                lytDept.addView(view);
            }
        } else {
            lytDept.setVisibility(View.GONE);
        }
    }

    private void initExtra() {
        // Old rows are removed as in initDept. This method never changes lytExtra's visibility.
        lytExtra.removeViews(extraBaseCount, lytExtra.getChildCount() - extraBaseCount);
        if (staffBean.getExtra() != null && staffBean.getExtra().size() > 0) {
            for (int i = 0; i < staffBean.getExtra().size(); i++) {
                View view = Utils.inflate(R.layout.item_contact_detail_extra);
                TextView txtPropertyName = (TextView) view.findViewById(R.id.txt_property_name);
                TextView txtPropertyValue = (TextView) view.findViewById(R.id.txt_property_value);
                txtPropertyName.setText(staffBean.getExtra().get(i).getPropertyName());
                txtPropertyValue.setText(staffBean.getExtra().get(i).getPropertyValue());
                final int index = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A value that Utils.isNumeric accepts gets the call, copy and save sheet.
                        // Any other value gets the copy-only sheet.
                        if (Utils.isNumeric(staffBean.getExtra()
                                .get(index).getPropertyValue())) {
                            showActionSheetNumber(staffBean.getExtra()
                                    .get(index).getPropertyValue());
                        } else {
                            showActionSheetCommon(staffBean.getExtra()
                                    .get(index).getPropertyValue());
                        }
                    }
                });
                lytExtra.addView(view);
            }
        }
    }

    public void call(String phone) {
        // An empty number returns before anything is recorded as a frequent contact.
        if (StringUtils.isEmpty(phone)) {
            return;
        }
        saveOftenContact();
        Intent intent = new Intent();
        // ACTION_DIAL opens the dialer with the number filled in and places no call itself, so no
        // call permission is needed here.
        intent.setAction(Intent.ACTION_DIAL); // 此为系统打电话界面
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    public void goDetail() {
        // Avatar taps do nothing before data has loaded or when there is no avatar URL.
        if (staffBean == null || StringUtils.isEmpty(staffBean.getAvatar())) {
            return;
        }
        Intent intent = new Intent(Utils.getContext(), ZoomImageActivity.class);
        intent.putExtra("look_image_detail_key", staffBean.getAvatar());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by the id of the tapped view. The ids are the ones registered in initEvent.
        switch (v.getId()) {
            case R.id.id_contact_detail_ivback:
                finish();
                break;
            case R.id.img_avatar:
                goDetail();
                break;
            case R.id.img_info_share:
                shareUserInfo();
                break;
            case R.id.lyt_call:
                call(staffBean.getMobile());
                break;
            case R.id.txt_chat_bottom:
            case R.id.lyt_chat:
                // Opens a private chat keyed by the user id. The "" + userId concatenation turns a
                // null id into the string "null". The title is the name prefixed with
                // "[formcontact]", and the colleague is then recorded as a frequent contact.
                String userId = staffBean.getUserId();
                Log.e(ColleagueDetailActivity.class.getName(), userId + "--");

                RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE,
                        "" + userId, "[formcontact]" + staffBean.getEmpName());

                saveOftenContact();
                break;
            case R.id.lyt_phone:
                showActionSheetNumber(staffBean.getMobile());
                break;
            case R.id.lyt_email:
                showActionSheetCommon(staffBean.getEmail());
                break;
            case R.id.lyt_wechat:
                showActionSheetCommon(staffBean.getWxNumber());
                break;
            case R.id.lyt_emp_status:
                showActionSheetCommon(staffBean.getEmpStatus());
                break;
        }
    }

    private void shareUserInfo() {
        if (staffBean == null) {
            return;
        }
        String text;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The Tel line is included only when a mobile number exists, and the e-mail line is always
        // present. For example, name "Li", mobile "123" and a null e-mail give
        // "Li\nTel:123\nE-mail:null", because String.format renders null as "null".
        if (!StringUtils.isEmpty(staffBean.getMobile())) {
            text = String.format("%s\nTel:%s\nE-mail:%s", staffBean.getEmpName(), staffBean.getMobile(), staffBean.getEmail());
        } else {
            text = String.format("%s\nE-mail:%s", staffBean.getEmpName(), staffBean.getEmail());
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_card)));
    }

    private void saveOftenContact() {
        // Copies the colleague's id, account, mobile, name and avatar into a TopContactBean and
        // passes it to ContactDataBaseUtils.replace. Both dialing and chat call this.
        TopContactBean topContactBean = new TopContactBean();
        topContactBean.setTargetId(staffBean.getUserId());
        topContactBean.setAccountNumber(staffBean.getAccountNumber());
        topContactBean.setTargetTel(staffBean.getMobile());
        topContactBean.setTargetName(staffBean.getEmpName());
        topContactBean.setTargetUrl(staffBean.getAvatar());
        ContactDataBaseUtils.replace(topContactBean);
    }

    public void showActionSheetCommon(final String content){
        // The style is applied to the activity before the ActionSheet is constructed with it as
        // context.
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.setCancelButtonTitle("取消");
        // The sheet has one item, so any item position copies the content.
        actionSheet.addItems("复制");
        actionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                copy(content);
            }
        });
        actionSheet.setCancelableOnTouchMenuOutside(true);
        actionSheet.showMenu();
    }

    public void showActionSheetNumber(final String number){
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.setCancelButtonTitle("取消");
        // The labels are at positions 0, 1 and 2, matching the switch cases below. Reordering the
        // labels means reordering the cases too.
        actionSheet.addItems("拨打电话", "复制", "保存到手机通讯录");
        actionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                switch (itemPosition) {
                    case 0:
                        call(number);
                        break;
                    case 1:
                        copy(number);
                        break;
                    case 2:
                        preAddContact(number);
                        break;
                }
            }
        });
        actionSheet.setCancelableOnTouchMenuOutside(true);
        actionSheet.showMenu();
    }

    private void copy(String text) {
        // Puts the text on the system clipboard and confirms with a short toast.
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setText(text);
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }

    private void preAddContact(String phone) {
        // Runtime permission checks apply only from Android M (API 23) onward. Earlier versions go
        // straight to addContact.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int hasReadContactPermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_CONTACTS);
            int hasWriteContactPermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.WRITE_CONTACTS);
            // 有一个向个没有授权
            String[] permissions = new String[]{};
            // Builds an array holding only the missing permissions: both of them, read only, or
            // write only.
            if (hasReadContactPermission != PackageManager.PERMISSION_GRANTED && hasWriteContactPermission != PackageManager.PERMISSION_GRANTED) {
                permissions = new String[]{
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS
                };
            } else if (hasReadContactPermission != PackageManager.PERMISSION_GRANTED) {
                permissions = new String[]{
                        Manifest.permission.READ_CONTACTS
                };
            } else if (hasWriteContactPermission != PackageManager.PERMISSION_GRANTED) {
                permissions = new String[]{
                        Manifest.permission.WRITE_CONTACTS
                };
            }

            // If either permission is missing, the number is stored and request code 1 is sent.
            // The outcome then arrives in onRequestPermissionsResult.
            if (hasReadContactPermission != PackageManager.PERMISSION_GRANTED || hasWriteContactPermission != PackageManager.PERMISSION_GRANTED) {
                phoneForPermission = phone;
                ActivityCompat.requestPermissions(this, permissions, 1);
            } else {
                addContact(staffBean.getEmpName(), phone);
            }
        } else {
            addContact(staffBean.getEmpName(), phone);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Code 1 matches the request sent in preAddContact. The name is taken from
                // staffBean at this point and the number from phoneForPermission.
                if (isAllPerssionsGranted(grantResults)) {
                    addContact(staffBean.getEmpName(), phoneForPermission);
                } else {
                    Toast.makeText(this, "请在设置->应用管理中，授予本应用通讯录权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * A result of 0 equals PackageManager.PERMISSION_GRANTED. An empty results array, which the
     * platform passes when a request is interrupted, makes the loop return true.
     */
    private boolean isAllPerssionsGranted(int[] grantResults) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != 0) return false;
        }
        return true;
    }

    /**
     * Creates a raw contact and attaches a name row, a mobile phone row and, if present, a work
     * e-mail row. Each row points at the new raw contact through RAW_CONTACT_ID.
     */
    public void addContact(String name, String phone) {
        try {
            ContentValues values = new ContentValues();
            //首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
            Uri rawContactUri = getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
            // ContentUris.parseId takes the last path segment of the returned URI as the new row
            // id.
            long rawContactId = ContentUris.parseId(rawContactUri);
            values.clear();

            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);

            Uri uri1 = getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            Log.e("URI", uri1.toString());
            // A name-row URI ending in "/0" is taken as a refusal. The method shows the permission
            // toast and returns before the phone and e-mail rows are written.
            if (uri1.toString().endsWith("/0")) {
                Toast.makeText(this, "请在设置->应用管理中，授予本应用通讯录权限", Toast.LENGTH_SHORT).show();
                return;
            }
            values.clear();

            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);

            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            //内容域，插入电话
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
            //设置联系人电话类型：手机
            values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);

            getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            values.clear();

            // Only a null e-mail is skipped, so an empty string is still inserted as an e-mail
            // row.
            if (staffBean.getEmail() != null) {
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Email.DATA1, staffBean.getEmail());
                values.put(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "请在设置->应用管理中，授予本应用通讯录权限", Toast.LENGTH_SHORT).show();
        }
    }
}
