/*
 * Stores the app's settings and login state in one private SharedPreferences file, with a getter
 * and setter for each setting. Sensitive values such as the token, accounts, user info and
 * passwords go through EncrptionUtils for both key and value, while the rest are kept under plain
 * keys. Several entries are tied to one user by appending the saved login account to the key, so
 * setUserLoginAcount has to run before those entries are read or written. Every write calls
 * commit(), so the change is on disk before the method returns.
 */
package com.zennomex.hrms.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennomex.hrms.bean.InformationBean;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedPreferenceUtils {
    private static final String TAG = "SharedPreferenceUtils";

    private static SharedPreferences instance;
    private static SharedPreferences getInstance() {
        if (instance == null) {
            synchronized (SharedPreferenceUtils.class) {
                if (instance == null) {
                    // The file is opened once and reused, so Utils.getContext() must already
                    // return a usable context on the first call of any method here.
                    instance = Utils.getContext().getSharedPreferences("hrms_sharedpreference", Context.MODE_PRIVATE);
                }
            }
        }
        return instance;
    }

    public static void clearSharedPreference() {
        // Wipes every entry, including encrypted ones and all per-account keys such as search
        // history, patterns and lock flags.
        getInstance().edit().clear().commit();
    }

    public static void saveEncrptData(String key, String value) {
        // Both key and value are encrypted. getEncrptData finds the entry by encrypting the plain
        // key again, so a lookup works only if encrypting the same text gives the same string each
        // time.
        String encrptKey = EncrptionUtils.getInstance().doEncryptString(key);
        String encrptValue = EncrptionUtils.getInstance().doEncryptString(value);
        getInstance().edit().putString(encrptKey, encrptValue).commit();
    }

    public static String getEncrptData(String key) {
        String encrptKey = EncrptionUtils.getInstance().doEncryptString(key);
        String value = getInstance().getString(encrptKey, "");
        return EncrptionUtils.getInstance().doDecryptString(value);
    }

    public static void clearToken() {
        // The stored key is the encrypted form of "token", so it must be encrypted the same way
        // saveEncrptData did before it can be removed.
        String encrptKey = EncrptionUtils.getInstance().doEncryptString("token");
        getInstance().edit().remove(encrptKey).commit();
    }
    public static void putToken(String token) {
        saveEncrptData("token", token);
    }
    public static String getToken() {
        return getEncrptData("token");
    }

    public static boolean getIsFitstUse() {
        // Defaults to true, so a new store reports first use until setIsFirstUse(false) is called.
        return getInstance().getBoolean("is_first_use", true);
    }
    public static void setIsFirstUse(boolean isFirstUse) {
        getInstance().edit().putBoolean("is_first_use", isFirstUse).commit();
    }

    public static void setIsInitAPPS(boolean isInitAPPS) {
        getInstance().edit().putBoolean("IS_INIT_APPS", isInitAPPS).commit();
    }
    public static boolean getIsInitAPPS() {
        return getInstance().getBoolean("IS_INIT_APPS", false);
    }

    public static void setIsSetLock(boolean isSetLock) {
        getInstance().edit().putBoolean("IS_SET_LOCK", isSetLock).commit();
    }
    public static boolean getIsSetLock() {
        return getInstance().getBoolean("IS_SET_LOCK", false);
    }

    public static void saveUserAcount(String account) {
        saveEncrptData("user_acount", account);
    }
    public static String getSavedUserAcount() {
        return  getEncrptData("user_acount");
    }
    public static void saveUserInfoStr(String userInfo) {
        // Empty input is skipped, which keeps any user info saved earlier instead of overwriting
        // it.
        if (!StringUtils.isEmpty(userInfo)) {
            saveEncrptData("user_info_json", userInfo);
        }
    }
    public static String getUserInfoStr() {
        return getEncrptData("user_info_json");
    }
    public static void setUserLoginAcount(String account) {
        saveEncrptData("login_user_account", account);
    }
    public static String getSavedLoginUserAcount() {
        return getEncrptData("login_user_account");
    }
    public static void saveUserPass(String pass) {
        // The remember flag is read at save time, so setRememberPassword must be called first.
        // When the flag is off, an empty string is written, which replaces any password saved
        // before.
        boolean isRememberPass = getRememberPassword();
        if (!isRememberPass) {
            pass = "";
        }
        saveEncrptData("user_password", pass);
    }
    public static String getSavedUserPass() {
        return getEncrptData("user_password");
    }
    public static void setUserPasswordForLock(String account, String password) {
        // An empty account would make the key exactly "user_password", the entry used by
        // saveUserPass. The check keeps the lock password from overwriting it.
        if (!StringUtils.isEmpty(account)) {
            saveEncrptData("user_password" + account, password);
        }
    }
    public static String getUserPasswordForLock(String account) {
        return getEncrptData("user_password" + account);
    }
    public static void saveUserName(String name) {
        // Kept as plain text, unlike the account and password entries.
        getInstance().edit().putString("save_user_name", name).commit();
    }
    public static String getSaveUserName() {
        return getInstance().getString("save_user_name", "");
    }
    public static void saveUserAvatar(String avatar) {
        getInstance().edit().putString("save_user_avatar", avatar).commit();
    }
    public static String getSaveUserAvatar() {
        return getInstance().getString("save_user_avatar", "");
    }

    public static void setForbidScreenShoot(boolean isForbid) {
        getInstance().edit().putBoolean("forbid_screenshoot", isForbid).commit();
    }
    public static boolean isForbidScreenShoot() {
        //默认打开屏幕限制
        return getInstance().getBoolean("forbid_screenshoot", true);
    }
    public static void setWarterMark(boolean isShow) {
        getInstance().edit().putBoolean("warter_mark", isShow).commit();
    }
    public static boolean isWarterMark() {
        //默认开启水印
        return getInstance().getBoolean("warter_mark", true);
    }

    public static void putRongYunToken(String rongYunToken) {
        getInstance().edit().putString("rongyun_token", rongYunToken).commit();
    }
    public static String getRongYunToken() {
        return getInstance().getString("rongyun_token", "");
    }
    /**
     * Keeps the five most recent keywords for the current account, newest last. Example: with
     * ["a","b","c","d","e"], adding "c" first drops the oldest to give ["b","c","d","e"], then
     * removes the old "c" to give ["b","d","e"], then appends to give ["b","d","e","c"].
     */
    public static void addSearchHistory(String key) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        // The account is read once so that the history loaded and the history written use the same
        // key suffix.
        String account = getSavedLoginUserAcount();
        String historyListStr = getSearchHistoryList();
        JSONArray searchHistory = null;
        int maxSearch = 5;
        if (historyListStr != null) {
            try {
                searchHistory = new JSONArray(historyListStr);
            } catch (JSONException e) {
                e.printStackTrace();
                searchHistory = new JSONArray();
            }
        }
        // Trimming happens before the duplicate check. When the list is full, the oldest entry is
        // dropped even if the new key is already in the list.
        if (searchHistory.length() >= maxSearch) {
            searchHistory = removeArrayInex(0, searchHistory);
        }
        for (int i = 0; i < searchHistory.length(); i++) {
            try {
                String savedKey = searchHistory.getString(i);
                if (key.equals(savedKey)) {
                    // The loop breaks right after the removal because the copied array has shifted
                    // indexes, and a key is stored at most once.
                    searchHistory = removeArrayInex(i, searchHistory);
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                searchHistory = new JSONArray();
            }
        }
        //把新的搜索关键字放到最下面
        searchHistory.put(key);
        // Saved under the same per-account key that getSearchHistoryList reads.
        getInstance().edit().putString("search_history" + account, searchHistory.toString()).commit();
    }
    /**
     * Returns a new array holding every element except the one at index. An index outside the
     * array gives a full copy.
     */
    private static JSONArray removeArrayInex(int index, JSONArray jsonArray) {
        JSONArray removeIndexArray = new JSONArray();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (i != index) {
                    removeIndexArray.put(jsonArray.get(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return removeIndexArray;
    }
    public static String getSearchHistoryList() {
        String account = getSavedLoginUserAcount();
        // The default is an empty JSON array ("[]"), so a user with no history still gets text
        // that parses as a JSONArray.
        String emptyStr = new JSONArray().toString();
        return getInstance().getString("search_history" + account, emptyStr);
    }
    public static void clearSearchHistoryList() {
        String account = getSavedLoginUserAcount();
        String emptyStr = new JSONArray().toString();
        // Writes an empty array instead of removing the entry, so later reads still parse as JSON.
        getInstance().edit().putString("search_history" + account, emptyStr).commit();
    }
    public static void putAppVerson(String version) {
        getInstance().edit().putString("app_version", version).commit();
    }
    public static String getAppVersion() {
        // Returns "0.0.1" until putAppVerson has stored a value.
        return getInstance().getString("app_version", "0.0.1");
    }
    //保存记住密码勾选
    public static void setRememberPassword(boolean isRembPass) {
        getInstance().edit().putBoolean("REMEMBER_PASSWORD", isRembPass).commit();
    }
    public static boolean getRememberPassword() {
        return getInstance().getBoolean("REMEMBER_PASSWORD", false);
    }
    public static boolean getToCheckAppUpdate() {
        return getInstance().getBoolean("check_app_update", false);
    }
    public static void putToCheckAppUpdate(boolean isCheck) {
        getInstance().edit().putBoolean("check_app_update", isCheck).commit();
    }
    public static void putIsShowUpdate(boolean showUpdateDialog) {
        getInstance().edit().putBoolean("is_show_update", showUpdateDialog).commit();
    }
    public static boolean getIsShowUpdate() {
        return getInstance().getBoolean("is_show_update", false);
    }
    public static void putCollectUserDeviceInfor(boolean collectUserDeviceInfor) {
        getInstance().edit().putBoolean("collect_user_device_infor", collectUserDeviceInfor).commit();
    }
    public static boolean getCollectUserDeviceInfor() {
        return getInstance().getBoolean("collect_user_device_infor", false);
    }
    public static boolean getCloseInforPush() {
        return getInstance().getBoolean("close_infor_push", false);
    }
    public static void putCloseInforPush(boolean closeInforPush) {
        getInstance().edit().putBoolean("close_infor_push", closeInforPush).commit();
    }
    public static void setAppUpdateNoRemind(boolean isAppUpdateNoRemind) {
        getInstance().edit().putBoolean("app_update_no_remind", isAppUpdateNoRemind).commit();
    }
    public static boolean getAppUpdateNoRemind() {
        return getInstance().getBoolean("app_update_no_remind", false);
    }
    public static void setCompanyName(String companyName) {
        getInstance().edit().putString("company_name", companyName).commit();
    }
    public static String getCompanyName() {
        return getInstance().getString("company_name", "");
    }
    public static void savePatternPassword(String account, String password) {
        // Only the encrypted form of the pattern is stored, under a key that ends with the
        // account.
        getInstance().edit().putString("pattern_password"+account, getPatternPasswordString(account, password)).commit();
    }
    public static void removePatternPassword(String account) {
        // Clears by writing an empty string. Both hasPatternByUser and getPatternLoginResult treat
        // an empty value as no pattern.
        getInstance().edit().putString("pattern_password"+account, "").commit();
    }
    public static boolean getPatternLoginResult(String account, String password) {
        String savedPatternPassword = getInstance().getString("pattern_password"+account, "");
        // The entered pattern is encrypted and compared with the stored encrypted string, so a
        // match needs the same encrypted output as at save time.
        password = EncrptionUtils.getInstance().doEncryptString(password);
        // An empty stored value always fails, so a user without a pattern can never pass this
        // check.
        return !StringUtils.isEmpty(savedPatternPassword) && savedPatternPassword.equals(password);
    }
    public static boolean hasPatternByUser(String account) {
        String pattern = getInstance().getString("pattern_password"+account, "");
        return !StringUtils.isEmpty(pattern);
    }

    private static String getPatternPasswordString(String account, String password) {
        // The account argument does not affect the result; only the password is encrypted.
        password = EncrptionUtils.getInstance().doEncryptString(password);
        return password;
    }

    public static void putBoolean(String key, boolean value) {
        // Generic flag storage: the caller's key is used as given, and getBoolean returns false
        // for any key never set.
        getInstance().edit().putBoolean(key, value).commit();
    }
    public static boolean getBoolean(String key) {
        return getInstance().getBoolean(key, false);
    }
    public static void setFingerprintLock(String account, boolean isSetLock) {
        // Kept per account, so each user who logs in on the device has their own lock setting.
        getInstance().edit().putBoolean("fingerprint_lock" + account, isSetLock).commit();
    }
    public static boolean getFingetprintLockStatus(String account) {
        return getInstance().getBoolean("fingerprint_lock" + account, false);
    }

    public static void setInformationItemDelete(InformationBean bean, boolean isDelete) {
        // copy, since the set returned by SharedPreferences must not be modified in place
        Set<String> deleteItemsSet = new HashSet<String>(getInformationDeleteItems(SharedPreferenceUtils.getSavedLoginUserAcount()));
        String groupCode = bean.getMessageGroupCode();
        if (isDelete) {
            deleteItemsSet.add(groupCode);
        } else {
            deleteItemsSet.remove(groupCode);
        }
        // Read and write both use the current login account, so the set lands under the same key
        // it was loaded from.
        getInstance().edit().putStringSet("information_delete_items" + SharedPreferenceUtils.getSavedLoginUserAcount(), deleteItemsSet).commit();
    }
    public static Set<String> getInformationDeleteItems(String account) {
        // An account with no saved set gets a new empty set, so callers never receive null here.
        return getInstance().getStringSet("information_delete_items" + account, new HashSet<String>());
    }
    public static boolean isInformationDelete(InformationBean bean) {
        Set<String> deleteItemsSet = getInformationDeleteItems(SharedPreferenceUtils.getSavedLoginUserAcount());
        String groupCode = bean.getMessageGroupCode();
        // Null entries are skipped. A bean with a null group code never matches, so the result is
        // false.
        for (String code : deleteItemsSet) {
            if (code != null && code.equals(groupCode)) {
                return true;
            }
        }
        return false;
    }

    public static void setLastExitTime(long currentTimeMillis) {
        getInstance().edit().putLong("last_exit_time", currentTimeMillis).commit();
    }
    public static long getLastExitTime() {
        // 0 means no exit time has been recorded yet.
        return getInstance().getLong("last_exit_time", 0);
    }

    public static int addPatternWrongTime() {
        // Read, increment, write: a stored 2 becomes 3, which is both saved and returned so the
        // caller can check the new count.
        int time = getPatternWrongTime() + 1;
        getInstance().edit().putInt("pattern_wrong_time", time).commit();
        return time;
    }
    public static void clearPatternWrongTime() {
        getInstance().edit().putInt("pattern_wrong_time", 0).commit();
    }
    public static int getPatternWrongTime() {
        return getInstance().getInt("pattern_wrong_time", 0);
    }

    public static void setBatterySingleExtra(String extra) {
        getInstance().edit().putString("batteryloginertra", extra).commit();
    }
    public static JSONObject getBatterySingleExtra() {
        String extra = getInstance().getString("batteryloginertra", "");
        try {
            // Returns null when the stored text does not parse as a JSON object, which includes
            // the case where nothing was stored, so callers must check for null.
            return new JSONObject(extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public static void setAppList(String list) {
        String account = getSavedLoginUserAcount();
        // Stored per login account, so getAppList returns only what was saved for the account that
        // is logged in now.
        getInstance().edit().putString("applist"+account, list).commit();
    }
    public static String getAppList() {
        String account = getSavedLoginUserAcount();
        return getInstance().getString("applist" + account, "");
    }

    public static void setVersionCode() {
        // Stores the version code that DeviceUtil reports for the running app. getVersionCode
        // returns 0 until this has run once.
        int verison = DeviceUtil.getAppVersionCode();
        getInstance().edit().putInt("APP_VERSION_CODE", verison).commit();
    }
    public static int getVersionCode() {
        return getInstance().getInt("APP_VERSION_CODE", 0);
    }
}
