/*
 * Stand-in for RongCloud IM 2.x, used by ConversationActivity: the registered extension modules
 * whose plugins the chat input's "+" panel offers. A new process starts with the stock
 * DefaultExtensionModule.
 */
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {
    private static final RongExtensionManager instance = new RongExtensionManager();
    private final List<IExtensionModule> modules = new ArrayList<>();

    private RongExtensionManager() {
        reset();
    }

    public static RongExtensionManager getInstance() {
        return instance;
    }

    void reset() {
        modules.clear();
        modules.add(new DefaultExtensionModule());
    }

    public List<IExtensionModule> getExtensionModules() {
        return modules;
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (!modules.contains(module)) {
            modules.add(module);
        }
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }
}
