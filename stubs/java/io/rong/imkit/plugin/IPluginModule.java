/*
 * Stand-in for RongCloud IM 2.x, used by HandExtenModule: one entry of the chat input's "+" panel.
 * onClick gets the chat fragment (its conversation, and startActivityForResult for pickers);
 * the fragment hands the picker's result back through onActivityResult.
 */
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;

import io.rong.imkit.fragment.ConversationFragment;

public interface IPluginModule {
    String obtainTitle(Context context);

    void onClick(ConversationFragment fragment);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
