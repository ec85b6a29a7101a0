/*
 * Shows and edits one chat group's details: a member grid, avatar, name, bulletin, two switches,
 * history clearing, ownership transfer and quitting or dismissing. GroupInfoPresenter does the
 * loading and network work and reports back through the IGroupInfoActivity callbacks, which fill
 * the views. A single progress dialog field is opened before each async presenter call and closed
 * by the matching callback. Changing the avatar runs through several activity results in order:
 * camera (after a permission check) or gallery, then crop, then compress and upload. Each child
 * screen reports back through onActivityResult, keyed by request code.
 */
package com.zennomex.hrms.im.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zennomex.hrms.R;
import com.zennomex.hrms.activity.ColleagueDetailActivity;
import com.zennomex.hrms.activity.MemberListActivity;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.im.adapter.GroupInfoAdapter;
import com.zennomex.hrms.im.model.GroupInfo;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.im.presenter.GroupInfoPresenter;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.NoScrollGridView;
import com.zennomex.hrms.view.TipDialog;

import io.rong.imlib.model.Group;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class GroupInfoActivity extends BaseSwipeActivity
        implements View.OnClickListener, IGroupInfoActivity, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Request codes sent to startActivityForResult and matched in onActivityResult; TAKE_PICTURE,
     * CHOOSE_FILE and CROP form the avatar steps, and REQUEST_PERMISSION is matched in
     * onRequestPermissionsResult.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int CROP = 1;
    private static final int CHOOSE_FILE = 2;
    private static final int REQUEST_PERMISSION = 3;
    private static final int REQUEST_GROUP_NAME_CODE = 100;
    private static final int REQUEST_GROUP_KICK_CODE = 102;
    private static final int REQUEST_GROUP_TRANSFER = 103;//群转让
    private static final int REQUEST_CODE_BULLET = 3;

    /**
     * Result code given to the caller after a successful quit or dismiss; onQuitGroupFinished sets
     * it just before finishing.
     */
    public static final int RESULT_QUIT_DISMISS_GROUP = 101;

    public static final String TAG = GroupInfoActivity.class.getName();


    private TextView txtTitle;//标题
    private NoScrollGridView gridView;
    private GroupInfoAdapter adapter;
    /**
     * Backing list of the member grid. The adapter holds this same instance, so the list is only
     * cleared and refilled, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<StaffInfo> staffInfos = new ArrayList<>();
    private GroupInfoPresenter groupInfoPresenter;
    private GroupInfo groupInfo;
    /**
     * Progress dialog shared by every async action; dialog(true, ...) replaces this reference and
     * dialog(false, ...) cancels and nulls it.
     */
    private ProgressDialog dialog;

    private View mStatusBarView;
    private LinearLayout.LayoutParams mStatusBarViewLp;

    private ImageView ivAvatar;
    private TextView tvName;
    private Switch swAddToContact, swDisturb;
    private RelativeLayout rltQuitGroup;

    private TextView txtBulletContent;
    /**
     * Avatar URL last shown successfully, reloaded when an upload fails; it stays empty until
     * finisBasicData runs.
     */
    private String lastAvatarUrl = "";
    /**
     * File URI the camera writes to; the TAKE_PICTURE result crops this URI rather than anything
     * in the returned intent.
     */
    private Uri outUri;


    private TextView txtQuitGroup, txtAll;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_im_group_info);
        //配置标题栏
        this.setStatusBar(false);
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        // On API 23+ or on MIUI or Flyme the toolbar drawable is set by resource id; otherwise it
        // is first resolved through Utils.getDrawable.
        if (Build.VERSION.SDK_INT>=23||DeviceUtil.isMiui()||DeviceUtil.isFlyme()){
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }else {
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        }
        // Sizes the placeholder view to the status bar height so the content starts below the
        // translucent status bar.
        mStatusBarViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(mStatusBarViewLp);


        // readIntent must run first because the presenter is built with groupInfo.
        readIntent();
        groupInfoPresenter = new GroupInfoPresenter(this, groupInfo);
        // This loading dialog is closed by finisBasicData on success or by setErrorType on
        // failure.
        dialog(true, "加载数据中,请稍后...");
        groupInfoPresenter.initData();

        initView();
        setAdapter();

    }

    private void readIntent() {
        // The caller must put a GroupInfo parcelable under GROUP_INFO; the log call below
        // dereferences it at once.
        groupInfo = getIntent().getParcelableExtra("GROUP_INFO");
        Log.e(GroupInfoActivity.class.getName(), groupInfo.getGroupId() + "-" + groupInfo.getGroupName());
    }

    private void initView() {
        findViewById(R.id.img_back).setOnClickListener(this);

        txtTitle = (TextView) findViewById(R.id.txt_title);
        gridView = (NoScrollGridView) findViewById(R.id.grv_group_info);
        gridView.setOnItemClickListener(this);
        txtAll = (TextView) findViewById(R.id.txt_all_members);

        findViewById(R.id.rl_modify_avatar).setOnClickListener(this);
        findViewById(R.id.rl_modify_name).setOnClickListener(this);
        findViewById(R.id.rl_bulletin).setOnClickListener(this);
        findViewById(R.id.rl_clear_message).setOnClickListener(this);
        findViewById(R.id.txt_all_members).setOnClickListener(this);
        findViewById(R.id.rl_transfer_group).setOnClickListener(this);
        findViewById(R.id.rl_barcode).setOnClickListener(this);

        swDisturb = (Switch) findViewById(R.id.switch_no_disturb);
        swAddToContact = (Switch) findViewById(R.id.switch_add_group_to_contact);
        swAddToContact.setOnCheckedChangeListener(this);
        swDisturb.setOnCheckedChangeListener(this);
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        tvName = (TextView) findViewById(R.id.tv_name);
        // Shows the name from the intent right away; finisBasicData overwrites it with the loaded
        // name.
        tvName.setText(groupInfo.getGroupName());

        txtQuitGroup = (TextView) findViewById(R.id.txt_quit_group);

        txtBulletContent = (TextView) findViewById(R.id.txt_bullet_content);
    }

    private void setAdapter() {
        // The adapter gets the staffInfos field itself, so in-place changes to that list appear
        // after notifyDataSetChanged.
        adapter = new GroupInfoAdapter(this, staffInfos);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back: {
                onBackPressed();
            }
            break;
            case R.id.rl_barcode: {
                //二维码
                showBarcode();
            }
            break;
            // Passes the negation of isCreator, which only becomes true after setView has run.
            case R.id.rl_bulletin: {
                //公告
                BulletinActivity.starBulletinActivityForResult(this,
                        groupInfo.getGroupId(),
                        groupInfo.getGroupName(),
                        !isCreator,
                        REQUEST_CODE_BULLET);
            }
            break;
            case R.id.rl_modify_name: {
                //群组名修改
                modifyName();
            }
            break;
            case R.id.rl_modify_avatar: {
                //修改头像
                modifyAvatar();
            }
            break;
            case R.id.txt_all_members: {
                //所有群成员
                checkAllMembers();
            }
            break;
            case R.id.rl_clear_message: {
                //删除
                clearHistory();
            }
            break;

            case R.id.rl_transfer_group: {
                //群转让
                transferGroup();
            }
            break;
            // rlt_quit_group gets this listener only in setView, so the quit row does nothing
            // until the presenter has reported creator status.
            case R.id.rlt_quit_group: {
                //退群
                quitGroup();
            }
            break;
            default:
                break;
        }
    }

    private void showBarcode() {
        // The QR payload carries the group id and the current user id as the gid and oid values;
        // BarcodeActivity shows it with the group's portrait and name.
        String url =
                String.format(Locale.getDefault(),
                        "http://wechat.example/upload/upload.html?code=HandMobile://?gid=%s&oid=%s&type=group"
                        , groupInfo.getGroupId(), Utils.getUserId());
        BarcodeActivity.startActivity(this, "群组二维码", groupInfo.getGroupPortraitUri(), groupInfo.getGroupName(), url);
    }

    /**
     * Opens the member list in search mode. It reports back under REQUEST_GROUP_KICK_CODE, the
     * same code as delete mode in onItemClick, so any RESULT_DELETED_STAFF extra is applied in
     * either case.
     */
    private void checkAllMembers() {
        Intent intent = new Intent(this, GroupMembersActivity.class);
        intent.putParcelableArrayListExtra("STAFF_INFO", groupInfoPresenter.getStaffInfos());
        intent.putExtra("TYPE", GroupMembersActivity.TYPE_SEARCH);
        Group group = new Group(groupInfo.getGroupId(), groupInfo.getGroupName(), null);
        intent.putExtra("INTENT_GROUP", group);
        startActivityForResult(intent, REQUEST_GROUP_KICK_CODE);
    }

    private void transferGroup() {
        // Copies the presenter's list so removing the creator leaves the shared list untouched;
        // for example members [A (creator), B, C] give candidates [B, C].
        ArrayList<StaffInfo> staffInfos = groupInfoPresenter.getStaffInfos();
        ArrayList<StaffInfo> temp = new ArrayList<>(staffInfos);
        temp.remove(groupInfoPresenter.getCreatorInfo());

        MemberListActivity.startMemberList(this, REQUEST_GROUP_TRANSFER, "请选择一个新群主", temp);
    }

    /**
     * Only the positive button calls the presenter; the outcome comes back in
     * onClearMessageHistory.
     */
    private void clearHistory() {
        new TipDialog.Builder(this).setContent("确定删除群组的聊天记录吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("清空", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        groupInfoPresenter.clearChatHistory();
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * One dialog covers both cases: creators dismiss the group and others quit it. Either path
     * ends in onQuitGroupFinished, which closes the progress dialog opened here.
     */
    private void quitGroup() {
        new TipDialog.Builder(this)
                .setContent(isCreator ? "是否确定解散群？" : "是否确定退出群？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog(true, "处理中，请稍后...");
                        if (isCreator) {
                            groupInfoPresenter.dismissGroup();
                        } else {
                            groupInfoPresenter.quitGroup();
                        }
                    }
                })
                .setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void modifyName() {
        // The edited name comes back under RESULT_GROUP_NAME with REQUEST_GROUP_NAME_CODE.
        Intent modifyName = new Intent(this, DiscussionNameActivity.class);
        modifyName.putExtra("ACTION_MODE", DiscussionNameActivity.MODE_GROUP_NAME);
        modifyName.putExtra("targetId", groupInfo.getGroupId());
        modifyName.putExtra("title", groupInfo.getGroupName());
        startActivityForResult(modifyName, REQUEST_GROUP_NAME_CODE);

    }

    private void modifyAvatar() {
        // Bottom sheet with two rows: position 0 takes a photo and position 1 picks from the
        // gallery. The sheet is cancelled before either action starts.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        ListView view = new ListView(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{"拍照", "选择本地头像"}));
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.cancel();
                if (position == 0) {

                    // If any permission is missing, checkPermissions requests all three and
                    // returns false; takePic then runs from onRequestPermissionsResult once every
                    // one is granted.
                    if (checkPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        takePic();
                    }
                } else if (position == 1) {
                    chooseFile();
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Returns true only when every permission is already granted. At the first missing one it
     * requests the whole set and returns false without checking the rest.
     */
    private boolean checkPermissions(String... permissions) {
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
                return false;
            }
        }
        return true;
    }

    private void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, CHOOSE_FILE);
    }

    private void takePic() {
        // Reuses one fixed file name in external storage; deleting it first clears any earlier
        // capture.
        File file = new File(Environment.getExternalStorageDirectory() + "/capture.jpg");
        file.delete();
        Log.d(TAG, "takePicThumb: file=" + Uri.fromFile(file).toString());
        outUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        startActivityForResult(intent, TAKE_PICTURE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // BulletinActivity's success code is checked first and closes this screen; every other
        // branch needs RESULT_OK.
        Log.d(TAG, "onActivityResult: " + requestCode + " " + resultCode + " " + (data == null));
        if (requestCode == REQUEST_CODE_BULLET && resultCode == BulletinActivity.RESULT_CODE_BULLET_SUCCESS) {
            finish();
        } else if (resultCode == RESULT_OK) {
            // Avatar steps: a capture or a gallery pick both go to crop, and the crop result goes
            // to compress, which starts the upload.
            if (requestCode == TAKE_PICTURE) {
                crop(outUri);
            } else if (requestCode == CHOOSE_FILE) {
                if (data != null && data.getData() != null) {
                    crop(data.getData());
                }
            } else if (requestCode == CROP) {
                compress(data);
            } else if (requestCode == REQUEST_GROUP_NAME_CODE) {
                if (data != null && data.hasExtra("RESULT_GROUP_NAME")) {
                    String groupName = data.getStringExtra("RESULT_GROUP_NAME");
                    tvName.setText(groupName);
                    groupInfo.setGroupName(groupName);

                    Intent intent = new Intent();
                    intent.putExtra("groupName", groupName);
                    // Result code 5 with a groupName extra tells the caller about the rename once
                    // this screen closes.
                    setResult(5, intent);

                }
            } else if (requestCode == REQUEST_GROUP_KICK_CODE) {
                if (data != null && data.hasExtra("RESULT_DELETED_STAFF")) {
                    ArrayList<StaffInfo> deletedMembers = data.getParcelableArrayListExtra("RESULT_DELETED_STAFF");
                    if (deletedMembers != null) {
                        // Removes the members from both the grid list and the presenter's list,
                        // matching by StaffInfo equality, so screens opened later from the
                        // presenter's list no longer include them.
                        staffInfos.removeAll(deletedMembers);
                        groupInfoPresenter.getStaffInfos().removeAll(deletedMembers);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == REQUEST_GROUP_TRANSFER) {
                // The chosen member's id comes back under USER_ID; onGroupTransferFinished closes
                // the progress dialog opened here.
                if (data != null && data.hasExtra("USER_ID")) {
                    String newUseId = data.getStringExtra("USER_ID");
                    dialog(true, "转让中，请稍后...");
                    groupInfoPresenter.transferGroup(newUseId);
                } else {
                    Toast.makeText(this, "该用户用户名错误", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            // An empty grantResults array counts as not granted, so takePic runs only when the
            // array is non-empty and every entry is granted.
            boolean allGranted = grantResults.length > 0;
            for (int gr : grantResults) {
                if (gr != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                takePic();
                return;
            }
            Toast.makeText(this, "授权失败，请手动到应用设置中打开相机和存储的权限！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The crop result carries the bitmap inline under data because crop sets return-data. Without
     * that extra nothing is uploaded and no dialog is shown.
     */
    private void compress(Intent data) {
        if (data != null && data.hasExtra("data")) {
            Bitmap bitmap = data.getParcelableExtra("data");
            dialog(true, "处理中，请稍后...");
            groupInfoPresenter.uploadImage(bitmap);
        }
    }


    @Override
    public void dialog(boolean showDIalog, String tip) {
        if (showDIalog) {
            dialog = ProgressDialog.show(this, "", tip);
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                dialog = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so an open progress dialog is not left attached to the activity being
        // destroyed.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void crop(Uri uri) {
        // Asks for a 1:1 crop scaled to 300x300. return-data makes the bitmap come back in the
        // result intent, which compress reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, CROP);

    }

    @Override
    public void updateGroupMembers(ArrayList<StaffInfo> staffInfos, boolean isAllInfo) {
        // The title count comes from the presenter's full list, while the grid shows the list
        // passed in, which can differ. isAllInfo hides the all-members link when the grid already
        // shows everyone.
        txtTitle.setText(String.format("聊天详情(%d)", groupInfoPresenter.getStaffInfos().size()));
        this.staffInfos.clear();
        this.staffInfos.addAll(staffInfos);

        adapter.notifyDataSetChanged();
        if (isAllInfo) {
            txtAll.setVisibility(View.GONE);
        } else {
            txtAll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setErrorType(NetErrorType netErrorType) {
        // Closes the loading dialog and shows a dialog that cannot be cancelled and whose only
        // button finishes the activity.
        dialog(false, null);
        TipDialog dialog = new TipDialog.Builder(this)
                .setContent("您暂时无法查看群信息")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create();
        dialog.setCancelable(false);
        dialog.show();

    }


    /**
     * Stays false until the presenter calls setView, so creator-only paths are closed before then.
     */
    private boolean isCreator = false;

    @Override
    public void setView() {
        // Creators keep the transfer row and get the dismiss label; others lose the transfer row
        // and get the delete-and-quit label.
        isCreator = groupInfoPresenter.isGroupCreater();
        if (isCreator) {
            findViewById(R.id.rl_transfer_group).setOnClickListener(this);
            txtQuitGroup.setText("解散群");
        } else {
            findViewById(R.id.rl_transfer_group).setVisibility(View.GONE);
            txtQuitGroup.setText("删除并退出群组");
        }

        findViewById(R.id.rlt_quit_group).setOnClickListener(this);
    }

    @Override
    public void finisBasicData(GroupInfo groupInfo) {
        // Saved as the fallback image for failed avatar uploads.
        lastAvatarUrl = groupInfo.getGroupPortraitUri();
        Glide.with(this).load(groupInfo.getGroupPortraitUri()).into(ivAvatar);
        tvName.setText(groupInfo.getGroupName());
        // The listener is removed around setChecked so showing the loaded value does not call
        // switchAddToContact; the switch is enabled only after this first load.
        swAddToContact.setOnCheckedChangeListener(null);
        swAddToContact.setChecked(groupInfo.isBinding());
        swAddToContact.setOnCheckedChangeListener(this);
        swAddToContact.setEnabled(true);
        dialog(false, null);
    }

    @Override
    public void onQuitGroupFinished(boolean isDismiss, boolean isSucc) {
        dialog(false, null);
        String detail = (isDismiss ? "解散群" : "退出群") + (isSucc ? "成功" : "失败，请稍后再试");
        Toast.makeText(this, detail, Toast.LENGTH_SHORT).show();
        if (isSucc) {
            setResult(RESULT_QUIT_DISMISS_GROUP);
            finish();
        }
    }

    @Override
    public void setBulletShortContent(String announcementContent) {
        txtBulletContent.setText(announcementContent);
    }

    @Override
    public void onUploadAvatarFinished(String avatarUrl, boolean succ) {
        dialog(false, null);
        Toast.makeText(GroupInfoActivity.this, succ ? "头像修改成功" : "头像修改失败", Toast.LENGTH_SHORT).show();
        if (succ && avatarUrl != null) {
            Glide.with(GroupInfoActivity.this).load(avatarUrl).into(ivAvatar);
            lastAvatarUrl = avatarUrl;
        } else {
            Glide.with(GroupInfoActivity.this).load(lastAvatarUrl).into(ivAvatar);
        }

    }

    @Override
    public void onClearMessageHistory(boolean isSucc) {
        Toast.makeText(GroupInfoActivity.this, "清除聊天记录" + (isSucc ? "成功" : "失败，请重试"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setNotficationSwitch(boolean on) {
        // The listener is removed around setChecked so reflecting the stored setting does not call
        // switchNoDisturb.
        swDisturb.setOnCheckedChangeListener(null);
        swDisturb.setChecked(on);
        swDisturb.setOnCheckedChangeListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String roleType = staffInfos.get(position).getUserName();
        if ("create".equals(roleType)) {
            Intent intent = new Intent(this, ContactActivity.class);
            intent.putExtra("mode", ContactActivity.MODE_GROUP_INVITE);
            intent.putParcelableArrayListExtra("baseStaffs", groupInfoPresenter.getStaffInfos());
            intent.putExtra("groupInfo", groupInfo);
            startActivity(intent);

        } else if ("delete".equals(roleType)) {
            if (isCreator) {
                Intent intent = new Intent(this, GroupMembersActivity.class);
                intent.putParcelableArrayListExtra("STAFF_INFO", groupInfoPresenter.getStaffInfos());
                intent.putExtra("TYPE", GroupMembersActivity.TYPE_DELETE);
                Group group = new Group(groupInfo.getGroupId(), groupInfo.getGroupName(), null);
                intent.putExtra("INTENT_GROUP", group);
                startActivityForResult(intent, REQUEST_GROUP_KICK_CODE);
            }
        } else {
            Intent intent = new Intent(this, ColleagueDetailActivity.class);
            intent.putExtra("user_id", staffInfos.get(position).getUserIdOrAccount());
            startActivity(intent);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_add_group_to_contact: {
                groupInfoPresenter.switchAddToContact(isChecked);
            }
            break;
            case R.id.switch_no_disturb: {
                groupInfoPresenter.switchNoDisturb(isChecked);
            }
            break;
            default:
                break;

        }
    }

    @Override
    public void setSwitchToContact(boolean isSuccess, String tip) {
        if (!isSuccess) {//成功则不处理 失败 则将按钮状态还原
            // The listener is detached around setChecked, so restoring the state sends no
            // request to the presenter.
            swAddToContact.setOnCheckedChangeListener(null);
            swAddToContact.setChecked(!swAddToContact.isChecked());
            swAddToContact.setOnCheckedChangeListener(this);
        }
        // The tip is shown after a success as well as after a failure.
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGroupTransferFinished(boolean isSuccess) {
        dialog(false, null);
        Toast.makeText(this, "群转让" + (isSuccess ? "成功" : "失败，请稍后再试"), Toast.LENGTH_SHORT).show();
        if (isSuccess) {
            onBackPressed();
        }
    }


}
