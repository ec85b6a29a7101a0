/*
 * Supplies the input plugins for a Rong IM chat according to its conversation type. Group,
 * discussion and private chats get the image, location and file plugins, in that order. Every
 * other type gets only the image plugin. Emoticon tabs are left as DefaultExtensionModule provides
 * them.
 */
package com.zennomex.hrms.im.widget;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class HandExtenModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A new list and new plugin instances are built on every call, so callers never share one
        // list between conversations.
        List<IPluginModule> pluginModules = new ArrayList<IPluginModule>();
        ImagePlugin imagePlugin = new ImagePlugin();
        DefaultLocationPlugin locationPlugin = new DefaultLocationPlugin();
        FilePlugin filePlugin = new FilePlugin();

        if (conversationType.equals(Conversation.ConversationType.GROUP)
                || conversationType.equals(Conversation.ConversationType.DISCUSSION)
                || conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            pluginModules.add(imagePlugin);
            pluginModules.add(locationPlugin);
            pluginModules.add(filePlugin);
        }else {
            pluginModules.add(imagePlugin);
        }
        return pluginModules;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return super.getEmoticonTabs();
    }
}
