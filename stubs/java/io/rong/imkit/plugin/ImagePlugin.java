/*
 * Stand-in for RongCloud IM 2.x, used by HandExtenModule: picks an image and sends it as an
 * ImageMessage to the open conversation.
 */
package io.rong.imkit.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.message.ImageMessage;

public class ImagePlugin implements IPluginModule {
    private ConversationFragment fragment;

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(ConversationFragment fragment) {
        this.fragment = fragment;
        fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            fragment.sendImage(ImageMessage.obtain(data.getData(), data.getData()));
        }
    }
}
