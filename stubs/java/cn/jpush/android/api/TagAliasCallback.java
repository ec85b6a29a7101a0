// Stand-in for the JPush SDK's TagAliasCallback (cn.jpush.android.api), which Maven Central does not serve.
// Used by com.zennomex.hrms.MainActivity (JPushInterface.setAlias / setTags).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /**
     * Called on the main thread once an alias or tag change is done.
     *
     * @param responseCode 0 on success, otherwise one of the JPushInterface.ERROR_* codes
     */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
