/*
 * Displays the Intent's "content" string in a single confirm dialog and finishes the activity when
 * that dialog is dismissed. The dismiss listener, not the button, calls finish, so the activity
 * ends however the dialog closes, whether by the confirm button or any other dismissal.
 */
package com.zennomex.hrms.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zennomex.hrms.view.TipDialog;

/**
 * 以对话框主题显示的Activity，关闭对话框时结束自身
 */
public class DialogThemeActivity extends Activity {

    private String content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent(getIntent());
        showDialog(content);
    }

    private void readIntent(Intent intent) {
        content = intent.getStringExtra("content");
    }

    private void showDialog(String content) {
        TipDialog.Builder builder = new TipDialog.Builder(this);
        builder.setTitle("提示")
                .setContent(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        TipDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }
}
