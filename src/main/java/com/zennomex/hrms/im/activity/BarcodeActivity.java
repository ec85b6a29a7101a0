/*
 * Shows a QR code built from the intent's data string beside a name, title and avatar, and lets
 * the user save that composition as a JPEG and open it through a chooser. The QR bitmap is encoded
 * on a background AsyncTask into the shared qrCode field, which the share button, share() and
 * onDestroy all read. share() saves only once per activity instance: it caches the composed
 * bitmap, file, path and compress result, so later taps reuse the same file. If storage permission
 * is missing, share() requests it and stops, and onRequestPermissionsResult calls share() again
 * once it is granted.
 */
package com.zennomex.hrms.im.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.QRCodeUtil;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BarcodeActivity extends BaseSwipeActivity {
    private static final String TAG = "BarcodeActivity";

    /**
     * Request code that links the permission request in share() to the check in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_WRITE_STORAGE = 17;

    private ImageView ivAvatar;
    private TextView tvTitle;
    /**
     * Set by the background task; it stays null until encoding finishes, or for good if encoding
     * throws, and the share button ignores taps while it is null.
     */
    private Bitmap qrCode;
    private ProgressBar progressBar;

    public static final String EXTRA_NAME = "EXTRA_NAME";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_AVATAR = "EXTRA_AVATAR";
    public static final String EXTRA_BARCODE_DATA = "EXTRA_DATA";
    private File shareFile;
    /**
     * A non-null value means the image file was already written, so share() skips saving and
     * reuses shareFile, path and compress.
     */
    private Bitmap savedBitmap;
    /**
     * Result of the JPEG compress; share() uses it to choose between opening the chooser and
     * showing the failure toast.
     */
    boolean compress = false;
    private String path = "";

    /**
     * Static launcher that packs the four strings as extras; data is the text that gets encoded
     * into the QR code.
     */
    public static void startActivity(Context context, String title, String avatar, String name, String data) {
        Intent intent = new Intent(context, BarcodeActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_AVATAR, avatar);
        intent.putExtra(EXTRA_BARCODE_DATA, data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup();
        init();
    }

    private void init() {
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        final ImageView qr_code = (ImageView) findViewById(R.id.iv_barcode);
        final String data;
        tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        final String name = getIntent().getStringExtra(EXTRA_NAME);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        String avatar = getIntent().getStringExtra(EXTRA_AVATAR);
        data = getIntent().getStringExtra(EXTRA_BARCODE_DATA);
        // Missing data closes the screen, but finish() does not return, so the title, avatar and
        // button setup below still run.
        if (data == null) {
            Toast.makeText(BarcodeActivity.this, "错误的二维码数据", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Encoding runs off the main thread; onPostExecute then runs on the main thread to
            // hide the spinner and show the result.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        qrCode = QRCodeUtil.createQRCode(data, 500, null);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    progressBar.setVisibility(View.GONE);
                    qr_code.setImageBitmap(qrCode);
                    // Animates the image's alpha to 1 over 500 ms once the bitmap is set.
                    qr_code.animate().alpha(1).setDuration(500).start();
                    super.onPostExecute(aVoid);
                }
            }.execute();
        }

        tvTitle.setText(name == null ? "" : name);
        txt_title.setText(title == null ? "" : title);
        // Glide loads the avatar asynchronously; share() reads whatever drawable ivAvatar holds at
        // tap time and puts it into the saved image.
        Glide.with(this)
                .load(avatar)
                .into(ivAvatar);

        Button btn_share = (Button) findViewById(R.id.btn_share);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存图片，并分享
                if (qrCode != null) {
                    // Taps made before the background encoding finishes do nothing.
                    share();
                }
            }
        });
    }

    private void setup() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_barcode);
        setStatusBar(false);
        View view = findViewById(R.id.id_statusbar_view);
        // Pre-M devices that are neither MIUI nor Flyme get the drawable through
        // Utils.getDrawable; every other device sets it by resource id.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && (!DeviceUtil.isMiui()) && (!DeviceUtil.isFlyme())) {
            view.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            view.setBackgroundResource(R.drawable.toolbar_bg);
        }
        // Gives the placeholder view the status bar's height so content starts below the
        // translucent bar set up at the top of setup().
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.gettatusBarHeight(Utils.getContext()));
        view.setLayoutParams(layoutParams);

        View viewById = findViewById(R.id.img_back);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the bitmap's pixel memory and clears the reference; savedBitmap is not recycled
        // here.
        if (qrCode != null) {
            qrCode.recycle();
            qrCode = null;
        }
    }

    private void share() {
        try {
            // Without write permission the save is deferred: the request goes out and the flow
            // resumes in onRequestPermissionsResult only if it is granted.
            if (ActivityCompat.checkSelfPermission(BarcodeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(BarcodeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_WRITE_STORAGE);
                return;
            }

            if (savedBitmap == null) {
                // Builds DCIM/QRCODE_SHARE/qrcode_<current millis>.jpg, so each first save in a
                // new activity instance writes a separate file.
                String path_a = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/QRCODE_SHARE/";
                path = path_a + "qrcode" + "_" + System.currentTimeMillis() + ".jpg";
                shareFile = new File(path);
                File file_a = new File(path_a);
                if (!file_a.exists()) {
                    file_a.mkdirs();
                }

                // If the stream cannot be opened, a FileNotFoundException goes to the first catch,
                // which shows the save-failure toast.
                FileOutputStream out = new FileOutputStream(shareFile);
                savedBitmap = QRCodeUtil.saveFile(tvTitle.getText().toString(), ivAvatar.getDrawable(), qrCode);
                // Quality 100 JPEG; an IOException from close() is only printed, with no toast.
                compress = savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();

            }
            if (compress) {
                // Opens the saved file with ACTION_VIEW through a chooser, then asks the media
                // scanner to index the path so galleries can list it.
                Intent shareIntent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.fromFile(shareFile);
                shareIntent.setDataAndType(uri, "image/*");
                shareIntent = Intent.createChooser(shareIntent, "分享到");
                startActivity(shareIntent);
                MediaScannerConnection.scanFile(BarcodeActivity.this, new String[]{path}, null, null);
                Toast.makeText(BarcodeActivity.this, "图片已经保存到" + path, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(BarcodeActivity.this, "二维码保存失败", Toast.LENGTH_SHORT).show();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(BarcodeActivity.this, "二维码保存失败", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_WRITE_STORAGE) {
            // An empty grantResults array, as when the request is cancelled, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                share();
            } else {
                Toast.makeText(BarcodeActivity.this, "获取权限失败，请手动去打开应用管理->授权管理，允许读写手机存储权限", Toast.LENGTH_LONG).show();
            }
        }
    }
}
