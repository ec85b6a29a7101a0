/*
 * Stand-in for RongCloud IM 2.x, used by HandExtenModule: picks a file and sends it as a
 * FileMessage to the open conversation.
 */
package io.rong.imkit.widget.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.message.FileMessage;

public class FilePlugin implements IPluginModule {
    private ConversationFragment fragment;

    @Override
    public String obtainTitle(Context context) {
        return "文件";
    }

    @Override
    public void onClick(ConversationFragment fragment) {
        this.fragment = fragment;
        fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String name = uri.getLastPathSegment();
        Cursor cursor = fragment.getActivity().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
            cursor.close();
        }
        fragment.send(FileMessage.obtain(uri, name));
    }
}
