/*
 * Stand-in for RongCloud IM 2.x, used by ConversationActivity and HandExtenModule: a module that
 * adds plugins (and emoticon tabs) to the chat input.
 */
package io.rong.imkit;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType type);

    List<IEmoticonTab> getEmoticonTabs();
}
