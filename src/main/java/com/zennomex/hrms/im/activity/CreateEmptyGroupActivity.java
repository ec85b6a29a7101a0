/*
 * Lets the user name a new chat group, optionally give it an avatar, and create it with a POST
 * request, then opens GroupInfoActivity with the group that comes back. The avatar path runs from
 * camera or gallery to a square crop and then an upload. The upload's returned URL is stored in
 * avatarPath and sent with the create request. onActivityResult chains these steps by request
 * code. The camera step first passes a runtime permission check, whose answer arrives in
 * onRequestPermissionsResult. One ProgressDialog field is shown before each network call and
 * hidden in that call's callbacks.
 */
package com.zennomex.hrms.im.activity;

import android.Manifest;
import android.app.ProgressDialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.im.model.GroupInfo;
import com.zennomex.hrms.im.model.GroupInfoBiz;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateEmptyGroupActivity extends BaseSwipeActivity implements View
        .OnClickListener {

    private static final String TAG = "CreateEmptyGroupActivit";
    /**
     * Request codes for startActivityForResult and requestPermissions; the result handlers tell
     * the steps apart only by these values, so they must stay distinct.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int CROP = 1;
    private static final int CHOOSE_FILE = 2;
    private static final int REQUEST_PERMISSION = 3;
    /**
     * Value stored in avatarPath when the user picks the first option in the avatar bottom sheet.
     */
    private static final String DEFAULT_AVATAR_URL = "";

    private EditText etName;
    private ImageView ivAvatar;
    /**
     * Sent as groupPortraitUri in addGroup. It is replaced by the uploaded objectUrl after a
     * successful upload, or by DEFAULT_AVATAR_URL when the default option is picked. A failed
     * upload leaves it unchanged.
     */
    private String avatarPath = "";
    /**
     * Progress dialog shared by the create and upload requests; dialog(true, ...) fills it and
     * dialog(false, null) cancels and clears it.
     */
    private ProgressDialog dialog;
    /**
     * File URI the camera writes to; setOutUri sets it just before the capture intent is built,
     * and it is read again when TAKE_PICTURE returns.
     */
    private Uri outUri;
    private View mStatusBarView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_im_create_group);
        setStatusBar(false);

        mStatusBarView = findViewById(R.id.id_statusbar_view);
        // Below Android M, except on MIUI and Flyme, the drawable is fetched through
        // Utils.getDrawable and set as the background; otherwise it is set by resource id. Both
        // branches use the same toolbar_bg drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !DeviceUtil.isMiui() && !DeviceUtil
                .isFlyme()) {
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }

        // The placeholder view takes the full width and the status bar height reported by
        // DeviceUtil.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.gettatusBarHeight(Utils.getContext()));

        mStatusBarView.setLayoutParams(lp);

        initView();
    }

    private void initView() {
        findViewById(R.id.btn_add_group).setOnClickListener(this);
        ivAvatar = (ImageView) findViewById(R.id.img_add_avatar);
        etName = (EditText) findViewById(R.id.et_group_name);
        findViewById(R.id.img_back).setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_group:
                addGroup();
                break;
            case R.id.img_add_avatar:
                addAvatar();
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Creates the group from the trimmed name and the current avatarPath. An empty or
     * whitespace-only name stops here with a toast and sends nothing. Both callbacks hide the
     * progress dialog before handing the outcome to doResponse. On a network error they pass
     * success false and a fixed message.
     */
    private void addGroup() {
        String name = etName.getText().toString().trim();
        if ("".equals(name)) {
            Toast.makeText(this, "请设置群组姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog(true, "创建中，请稍后...");
        try {
            JSONObject obj = new JSONObject();
            obj.put("empNo", SharedPreferenceUtils.getSavedUserAcount());
            obj.put("groupName", name);
            obj.put("groupPortraitUri", avatarPath);
            Log.d(TAG, "addGroup: obj=" + obj.toString());
            // The body is the JSON text holding empNo from the saved account, groupName and
            // groupPortraitUri; the saved token is passed alongside it.
            HttpInfoBean httpInfoBean = new HttpInfoBean("i/api/rongCloudGroup/createGroup",
                    "POST", SharedPreferenceUtils.getToken(), obj.toString());
            Log.d(TAG, "addGroup: url=" + httpInfoBean.getUrl());
            OkHttpClientManager.postAsyn(httpInfoBean, new OkHttpClientManager.ResultCallback<String>() {

                @Override
                public void onError(Call request, Exception e) {
                    dialog(false, null);
                    doResponse(false, "请求失败,请稍后再试");
                }

                @Override
                public void onResponse(String response) {
                    dialog(false, null);
                    doResponse(true, response);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * When success is false, response is a message to show, not JSON. Otherwise the reply counts
     * as a created group only if success is true and total is above zero; success true with total
     * 0 shows the failure toast. The first entry of rows is read as a string, parsed by
     * GroupInfoBiz and passed to GroupInfoActivity. A missing key or malformed JSON lands in the
     * catch and shows the same failure toast.
     */
    private void doResponse(boolean success, String response) {
        if (!success) {
            Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject object = new JSONObject(response);
            boolean isSuccess = object.getBoolean("success");
            int total = object.getInt("total");
            if (isSuccess && total > 0) {
                Toast.makeText(this, "创建群组成功", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "doResponse: response=" + response );
                String rows = object.getJSONArray("rows").getString(0);
                GroupInfoBiz bean =new GroupInfoBiz().parseJSON(rows);
                toGroupInfo(bean.getGroupInfo());
            } else {
                Toast.makeText(this, "创建群组失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(this, "创建群组失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Passes the parsed group under the extra key GROUP_INFO; this activity is not finished, so it
     * stays under the new screen.
     */
    private void toGroupInfo(GroupInfo groupInfo) {
        Intent intent = new Intent(this, GroupInfoActivity.class);
        intent.putExtra("GROUP_INFO",groupInfo);
        startActivity(intent);
    }

    /**
     * Shows a bottom sheet whose choices act by position: 0 resets to the default avatar, 1 takes
     * a photo and 2 picks from the gallery. The local dialog shadows the progress-dialog field, so
     * dialog.cancel() in the listener closes only this sheet.
     */
    private void addAvatar() {
        final BottomSheetDialog dialog = new BottomSheetDialog(CreateEmptyGroupActivity.this);

        ListView listView = new ListView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(params);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, new
                String[]{"使用默认头像", "拍照", "选择本地头像"});
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.cancel();
                if (position == 0) {
                    avatarPath = DEFAULT_AVATAR_URL;
                    ivAvatar.setImageResource(R.drawable.rc_default_group_portrait);
                } else if (position == 1) {
                    // Only the camera choice checks permissions. If one is missing, the request is
                    // sent, and takePic runs later from onRequestPermissionsResult instead of
                    // here.
                    if (!checkPermissions(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        return;
                    }
                    takePic();
                } else if (position == 2) {
                    chooseFile();
                }
            }
        });
        dialog.setContentView(listView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Returns true only when every permission is already granted. At the first missing one it
     * requests the whole list, not just the missing entries, and returns false. For example, with
     * CAMERA granted but write storage missing, all three are requested again.
     */
    private boolean checkPermissions(String... permissions) {
        for (int i = 0; i < permissions.length; i++) {
            int check = ContextCompat.checkSelfPermission(this, permissions[i]);
            if (check != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
                return false;
            }
        }
        return true;
    }

    private void chooseFile() {
        // The gallery pick has no permission check here; the chosen image URI comes back as the
        // result intent's data under CHOOSE_FILE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, CHOOSE_FILE);
    }

    /**
     * outUri must be set before EXTRA_OUTPUT is added, because the extra takes its current value
     * and onActivityResult later crops that same URI.
     */
    private void takePic() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        setOutUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    private void setOutUri() {
        // One fixed file at the external storage root is reused for every capture; deleting it
        // first clears the previous photo before the camera writes a new one.
        File photoFile = new File(Environment.getExternalStorageDirectory() + "/capture.jpg");
        photoFile.delete();
        Log.d(TAG, "takePicThumb: file=" + Uri.fromFile(photoFile).toString());
        outUri = Uri.fromFile(photoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode + " " + resultCode + " " + (data == null));
        // Any result other than RESULT_OK, such as a cancelled camera or crop, ends the chain with
        // nothing changed.
        if (resultCode == RESULT_OK) {
            // The camera writes to outUri, so that file is cropped rather than anything in data; a
            // gallery pick supplies its URI in data, and an absent URI is ignored.
            if (requestCode == TAKE_PICTURE) {
                crop(outUri);
            } else if (requestCode == CHOOSE_FILE) {
                if (data != null && data.getData() != null)
                    crop(data.getData());
            } else if (requestCode == CROP) {
                compress(data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        // Reached after checkPermissions has asked. takePic runs only if every result is granted;
        // results of granted, denied, granted leave agree false.
        if (requestCode == REQUEST_PERMISSION) {
            boolean agree = grantResults.length > 0;
            // An empty grantResults leaves agree false, so takePic does not run.
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    agree = false;
                    break;
                }
            }
            if (agree) {
                takePic();
            }
        }
    }

    /**
     * Reads the cropped bitmap that crop asked to have returned under the data extra and uploads
     * it unchanged. Without that extra, nothing happens and no dialog is shown.
     */
    private void compress(Intent data) {
        if (data != null && data.hasExtra("data")) {
            Bitmap thumbnail = data.getParcelableExtra("data");
            dialog(true, "上传中，请稍后...");
            uploadImage(thumbnail);
        }
    }

    /**
     * Showing creates a new ProgressDialog with an empty title. Hiding calls cancel on the field
     * directly, so it expects a dialog shown earlier, and it clears the field afterward.
     */
    private void dialog(boolean show, String message) {
        if (show) {
            dialog = ProgressDialog.show(this, "", message);
        } else {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * Uploads the bitmap with a Bearer token header. A reply counts as success only when status is
     * S; then returnData.objectUrl becomes avatarPath and the bitmap is shown. Any other status or
     * a JSON error falls through to the failure toast with avatarPath unchanged. A network error
     * also restores the add-image icon.
     */
    private void uploadImage(final Bitmap bmp) {
        OkHttpClientManager.uploadImage("i/api/rongCloudObjectUpload",
                new Headers.Builder().add("Authorization", "Bearer " + SharedPreferenceUtils.getToken()).build(), bmp,
                new OkHttpClientManager.ResultCallback() {
                    @Override
                    public void onError(Call request, Exception e) {
                        dialog(false, null);
                        ivAvatar.setImageResource(R.drawable.ic_add_square);
                        Toast.makeText(CreateEmptyGroupActivity.this, "请求错误，清稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Object response) {
                        Log.d(TAG, "onResponse: avatar upload response=" + response);
                        dialog(false, null);
                        try {
                            // The untyped callback delivers an Object, so the reply is cast to
                            // String before parsing.
                            JSONObject object = new JSONObject((String) response);
                            String status = object.getString("status");
                            if ("S".equals(status)) {
                                avatarPath = object.getJSONObject("returnData").getString("objectUrl");
                                ivAvatar.setImageBitmap(bmp);
                                Toast.makeText(CreateEmptyGroupActivity.this, "上传图片成功", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(CreateEmptyGroupActivity.this, "上传图片失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Asks a crop activity for a square 1:1 crop scaled to 300 by 300 pixels. return-data true
     * makes it send the bitmap back inside the result intent, where compress reads it under the
     * data key.
     */
    private void crop(Uri uri) {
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
    protected void onDestroy() {
        // The progress dialog may still be showing while a request is pending; dismissing it here
        // keeps its window from outliving the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

}
