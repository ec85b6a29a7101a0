// The backend stand-in's data and the work of its endpoints (stubs/server; the app's own server can't be had).
// Loaded from /server/seed.json (stubs/server/data) and changed in memory by the requests while the server runs.
// BackendServer routes each request to one method here; every method answers the JSON its app callers read.
// The in-process IM stand-in reads groups, members and users from here (current()) and is told of group changes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class Store {

    /** Told of group changes so the IM stand-in can post the notices the app listens for:
     *  operation is a GroupNotificationMessage operation (Create, Add, Quit, Kicked, Dismiss, Rename)
     *  or "uploadGroupAvatar" (sent as a CommandMessage); data is a JSON text with the details. */
    public interface GroupListener {
        void onGroupEvent(String groupId, String operatorUserId, String operation, String data);
    }

    private static volatile Store current;
    private static volatile GroupListener groupListener;

    final String base;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();      // userId -> user
    private final Map<Integer, JsonObject> depts = new LinkedHashMap<>();     // id -> dept
    private final Map<String, String> tokens = new HashMap<>();               // access token -> userId
    private final Map<String, JsonObject> groups = new LinkedHashMap<>();     // groupId -> group
    private final Map<String, JsonObject> apps = new LinkedHashMap<>();       // menuId -> app
    final Map<String, byte[]> files = new ConcurrentHashMap<>();              // static images and uploads by name
    final Map<String, byte[]> zips = new HashMap<>();                         // LOCAL app packages by menuId
    final Map<String, String> pages = new HashMap<>();                        // ONLINE pages by name
    private final Map<String, Set<String>> read = new HashMap<>();            // userId -> read messageLineIds
    private final Map<String, Set<String>> written = new HashMap<>();         // userId -> calendar sids written
    private final Map<String, String> codes = new HashMap<>();                // mobile -> SMS code
    private final Map<String, JsonObject> statistics = new LinkedHashMap<>(); // download statistics by id
    private final Map<String, Integer> usage = new HashMap<>();               // userId/menuId -> opens
    private final List<JsonObject> feedback = new ArrayList<>();
    private int seq = 1000;

    Store(String base) throws IOException {
        this.base = base;
        String text;
        try (InputStream in = Store.class.getResourceAsStream("/server/seed.json")) {
            if (in == null) throw new IOException("/server/seed.json is not on the classpath");
            text = new String(readAll(in), StandardCharsets.UTF_8);
        }
        seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) users.put(string(e.getAsJsonObject(), "userId"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("depts")) depts.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("groups")) groups.put(string(e.getAsJsonObject(), "groupId"), e.getAsJsonObject());
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("images").entrySet())
            files.put(e.getKey(), png(Integer.parseInt(e.getValue().getAsString().substring(1), 16)));
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pages").entrySet()) pages.put(e.getKey(), e.getValue().getAsString());
        for (JsonElement e : seed.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            apps.put(string(app, "menuId"), app);
            if (app.has("files")) {
                byte[] zip = zip(app.getAsJsonObject("files"));
                zips.put(string(app, "menuId"), zip);
                app.addProperty("menuResource", base + "files/apps/" + string(app, "menuId") + ".zip");
                app.addProperty("fileSize", Math.max(1, zip.length / 1024) + "KB");
            }
        }
        current = this;
    }

    // ---- for the IM stand-in and tests ----

    /** The store of the server started last. */
    public static Store current() { return current; }

    /** The listener is called on the request's thread while the store is locked; it may call back into the store. */
    public static void setGroupListener(GroupListener listener) { groupListener = listener; }

    /** The IM token thirdparty/getToken hands out is "rc-" + userId; this maps it back (null if unknown). */
    public synchronized String userIdOfImToken(String token) {
        if (token == null || !token.startsWith("rc-")) return null;
        String id = token.substring(3);
        return users.containsKey(id) ? id : null;
    }

    public synchronized List<String> groupMemberIds(String groupId) {
        List<String> ids = new ArrayList<>();
        JsonObject g = groups.get(groupId);
        if (g != null) for (JsonElement m : g.getAsJsonArray("members")) ids.add(m.getAsString());
        return ids;
    }

    public synchronized String groupName(String groupId) { JsonObject g = groups.get(groupId); return g == null ? null : string(g, "groupName"); }

    public synchronized String groupPortrait(String groupId) { JsonObject g = groups.get(groupId); return g == null ? null : string(g, "groupPortraitUri"); }

    public synchronized String account(String userId) { JsonObject u = users.get(userId); return u == null ? null : string(u, "account"); }

    public synchronized String userName(String userId) { JsonObject u = users.get(userId); return u == null ? null : string(u, "empName"); }

    /** An administrator's change: the device flag (Y, O logged off, N disabled, E erased) the user's devices get at their next check. */
    public synchronized void setDeviceFlag(String userId, String flag) { users.get(userId).addProperty("deviceFlag", flag); }

    /** An administrator's change: the service under maintenance or not. */
    public synchronized void setMaintenance(boolean on) { seed.getAsJsonObject("maintenance").addProperty("maintenanceStatus", on ? "start" : "end"); }

    /** An administrator's change: a new release of the app (its package named by the version) and its notes. */
    public synchronized void setAppVersion(String version, String notes) {
        JsonObject v = seed.getAsJsonObject("appVersion");
        v.addProperty("appResource", string(v, "appResource").replace(string(v, "appVersion"), version));
        v.addProperty("appVersion", version);
        v.addProperty("appVersionInfo", notes);
    }

    /** A fresh access token for a user, as a login would give (for tests that start logged in). */
    public synchronized String issueToken(String userId) {
        String token = hex(16);
        tokens.put(token, userId);
        return token;
    }

    /** The last SMS code sent to a mobile and not used yet (the stand-in "sends" it to its log). */
    public synchronized String lastCode(String mobile) { return codes.get(mobileKey(mobile)); }

    synchronized String userOfToken(String token) { return token == null ? null : tokens.get(token); }

    // ---- login, device, verification ----

    synchronized JsonObject login(JsonObject p) {
        String name = string(p, "username"), pw = string(p, "password");
        JsonObject u = findLogin(name);
        if (u != null && pw.equals(string(u, "password"))) {
            if ("离职".equals(string(u, "empStatus"))) return oauthFailure("账号已停用");
        } else if (!name.isEmpty() && !pw.isEmpty() && pw.equals(codes.get(mobileKey(name)))) {
            codes.remove(mobileKey(name));      // tourist login: phone number and the "experience" SMS code
            u = tourist(name);
        } else {
            return oauthFailure("用户名或密码错误");
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", issueToken(string(u, "userId")));
        o.addProperty("token_type", "bearer");
        o.addProperty("refresh_token", hex(16));
        o.addProperty("expires_in", 43199);
        o.addProperty("scope", "read write");
        o.addProperty("userId", string(u, "userId"));
        o.addProperty("watermarkText", string(company(), "name"));
        o.addProperty("user_key", string(u, "account"));
        o.addProperty("pwd_key", hex(8));
        o.addProperty("oa_token", hex(16));
        return o;
    }

    private static JsonObject oauthFailure(String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", "invalid_grant");
        o.addProperty("error_description", description);
        return o;
    }

    private JsonObject tourist(String mobile) {
        String id = "T" + mobileKey(mobile);
        JsonObject u = users.get(id);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("userId", id);
            u.addProperty("account", mobileKey(mobile));
            u.addProperty("empName", "体验用户");
            u.addProperty("gender", "男");
            u.addProperty("deptId", 0);
            u.addProperty("positionName", "访客");
            u.addProperty("mobile", mobileKey(mobile));
            u.addProperty("empStatus", "在职");
            u.addProperty("avatar", base + "static/avatar-tourist.png");
            u.addProperty("tourist", true);
            u.add("extra", new JsonArray());
            users.put(id, u);
        }
        return u;
    }

    synchronized JsonObject maintenance() { return seed.getAsJsonObject("maintenance").deepCopy(); }

    synchronized JsonObject deviceInfo(String uid, JsonObject p) {
        JsonObject u = users.get(uid);
        Map<String, String> opts = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("deviceOptions").entrySet()) opts.put(e.getKey(), e.getValue().getAsString());
        if (u.has("options")) for (Map.Entry<String, JsonElement> e : u.getAsJsonObject("options").entrySet()) opts.put(e.getKey(), e.getValue().getAsString());
        JsonArray options = new JsonArray();
        for (Map.Entry<String, String> e : opts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("optionName", e.getKey());
            o.addProperty("optionsValue", e.getValue());
            options.add(o);
        }
        String ime = string(p, "ime");
        JsonArray devices = u.has("devices") ? u.getAsJsonArray("devices") : new JsonArray();
        JsonObject info = new JsonObject();
        info.add("hmsAppOptions", options);
        info.add("userInfo", detail(u));
        info.addProperty("deviceChange", !ime.isEmpty() && devices.size() > 0 && !devices.contains(new JsonPrimitive(ime)));
        // Login and Splash read the settings from the top level, the tourist login from "rows".
        JsonObject o = info.deepCopy();
        o.addProperty("success", true);
        o.add("rows", info);
        return o;
    }

    synchronized JsonObject collect(String uid, JsonObject p) {
        JsonObject u = users.get(uid);
        String ime = string(p, "ime");
        if (!u.has("devices")) u.add("devices", new JsonArray());
        if (!ime.isEmpty() && !u.getAsJsonArray("devices").contains(new JsonPrimitive(ime))) u.getAsJsonArray("devices").add(ime);
        u.add("lastDevice", p.deepCopy());
        JsonObject row = new JsonObject();
        row.addProperty("deviceFlag", u.has("deviceFlag") ? string(u, "deviceFlag") : "Y");
        return ok(rows(row));
    }

    synchronized JsonObject imToken(String uid) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", uid);
        row.addProperty("token", "rc-" + uid);   // the IM stand-in maps it back with userIdOfImToken
        return ok(rows(row));
    }

    synchronized JsonObject sendCode(String uid, JsonObject p) {
        String mobile = string(p, "mobile"), type = string(p, "type");
        if (mobileKey(mobile).isEmpty()) return fail("手机号不能为空");
        if ("ModifyMobile".equals(type)) {
            for (JsonObject u : users.values())
                if (!string(u, "userId").equals(uid) && mobileKey(string(u, "mobile")).equals(mobileKey(mobile))) return fail("该手机号已被其他账号绑定");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(mobileKey(mobile), code);
        System.out.println("[stubserver] SMS to " + mobile + " (" + type + "): code " + code);
        return ok(new JsonArray());
    }

    synchronized JsonObject checkCode(String uid, JsonObject p, boolean changeMobile) {
        String mobile = string(p, "mobile"), code = string(p, "code");
        if (code.isEmpty() || !code.equals(codes.get(mobileKey(mobile)))) return fail("验证码错误");
        codes.remove(mobileKey(mobile));
        if (changeMobile) users.get(uid).addProperty("mobile", mobile.startsWith("+86") ? mobile.substring(3) : mobile);
        JsonObject o = ok(new JsonArray());
        o.addProperty("message", changeMobile ? "手机号修改成功" : "验证成功");
        return o;
    }

    synchronized JsonObject countryCodes(JsonObject p) {
        String key = string(p, "key").trim();
        Map<String, JsonArray> byInitial = new TreeMap<>();
        for (JsonElement e : seed.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            if (!key.isEmpty() && !string(c, "countryName").contains(key) && !string(c, "telephoneCode").contains(key)
                    && !string(c, "initial").equalsIgnoreCase(key)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("countryName", string(c, "countryName"));
            row.addProperty("telephoneCode", string(c, "telephoneCode"));
            byInitial.computeIfAbsent(string(c, "initial"), k -> new JsonArray()).add(row);
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byInitial.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("initial", e.getKey());
            g.add("array", e.getValue());
            rows.add(g);
        }
        return ok(rows);
    }

    // ---- apps, downloads, ads ----

    synchronized JsonObject appList(String uid) {
        JsonObject u = users.get(uid);
        JsonObject o = seed.getAsJsonObject("appVersion").deepCopy();
        JsonObject cat = new JsonObject();
        cat.add("mineMenus", menus(u.has("mineMenus") ? u.getAsJsonArray("mineMenus") : seed.getAsJsonArray("mineMenus")));
        JsonObject common = new JsonObject();
        common.add("menus", menus(seed.getAsJsonArray("commonMenus")));
        cat.add("commonsApplication", rows(common));
        JsonArray categories = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.add("menus", menus(c.getAsJsonArray("menus")));
            categories.add(c);
        }
        cat.add("categoryMenus", categories);
        o.add("menuCateories", cat);
        o.addProperty("success", true);
        return o;
    }

    private JsonArray menus(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject app = apps.get(id.getAsString());
            if (app == null) continue;
            JsonObject m = app.deepCopy();
            m.remove("files");
            list.add(m);
        }
        return list;
    }

    synchronized JsonObject statistical(String uid, JsonObject p) {
        String id = string(p, "id");
        JsonObject rec = statistics.get(id);
        if (rec == null) {
            id = "D" + (++seq);
            rec = new JsonObject();
            rec.addProperty("id", id);
            rec.addProperty("userId", uid);
            statistics.put(id, rec);
        }
        for (Map.Entry<String, JsonElement> e : p.entrySet()) if (!e.getKey().equals("id")) rec.add(e.getKey(), e.getValue());
        JsonObject o = ok(new JsonArray());
        o.addProperty("id", id);
        return o;
    }

    synchronized JsonObject usage(String uid, JsonObject p) {
        String menuId = string(p, "menuId");
        if (!apps.containsKey(menuId)) return fail("应用不存在");
        usage.merge(uid + "/" + menuId, 1, Integer::sum);
        return ok(new JsonArray());
    }

    synchronized JsonObject ads(JsonObject p) {
        String type = string(p, "showType"), now = now();
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            JsonObject a = e.getAsJsonObject();
            if ((type.isEmpty() || type.equals(string(a, "showType")))
                    && string(a, "validDateFrom").compareTo(now) <= 0 && string(a, "validDateTo").compareTo(now) >= 0) list.add(a.deepCopy());
        }
        return ok(list);
    }

    /** Badge per app marked showBadge: the caller's unread messages that open that app. */
    synchronized JsonObject badges(String uid) {
        JsonArray list = new JsonArray();
        for (JsonObject app : apps.values()) {
            if (!"Y".equals(string(app, "showBadge"))) continue;
            int n = 0;
            for (JsonObject m : messagesOf(uid, null))
                if (!isRead(uid, m) && string(m.getAsJsonObject("extrasParams"), "menuId").equals(string(app, "menuId"))) n++;
            JsonObject row = new JsonObject();
            row.addProperty("menuId", string(app, "menuId"));
            row.addProperty("badgeNum", n);
            list.add(row);
        }
        return ok(list);
    }

    // ---- messages ----

    private List<JsonObject> messagesOf(String uid, String group) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            JsonElement to = m.get("to");
            boolean mine = to.isJsonPrimitive() ? "all".equals(to.getAsString()) : to.getAsJsonArray().contains(new JsonPrimitive(uid));
            if (mine && (group == null || group.equals(string(m, "messageGroupCode")))) list.add(m);
        }
        list.sort((a, b) -> string(b, "creationDate").compareTo(string(a, "creationDate")));   // newest first
        return list;
    }

    private boolean isRead(String uid, JsonObject m) { return read.getOrDefault(uid, new HashSet<>()).contains(string(m, "messageLineId")); }

    synchronized JsonObject messageGroups(String uid) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("messageGroups")) {
            JsonObject g = e.getAsJsonObject();
            List<JsonObject> ms = messagesOf(uid, string(g, "messageGroupCode"));
            if (ms.isEmpty()) continue;
            int unread = 0;
            for (JsonObject m : ms) if (!isRead(uid, m)) unread++;
            JsonObject row = g.deepCopy();
            row.addProperty("pushListTitle", string(ms.get(0), "pushListTitle"));
            row.addProperty("creationDate", string(ms.get(0), "creationDate"));
            row.addProperty("unreadCount", unread);
            list.add(row);
        }
        return ok(list);
    }

    /** Newest first, paged; messageLineId (optional) starts after that message; unreadOnly for the unread query. */
    synchronized JsonObject messageDetails(String uid, JsonObject p, boolean unreadOnly) {
        List<JsonObject> ms = messagesOf(uid, string(p, "messageGroupCode"));
        String after = string(p, "messageLineId");
        if (!after.isEmpty()) {
            int i = 0;
            while (i < ms.size() && !string(ms.get(i), "messageLineId").equals(after)) i++;
            ms = i < ms.size() ? ms.subList(i + 1, ms.size()) : new ArrayList<>();
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : ms) {
            if (unreadOnly && isRead(uid, m)) continue;
            JsonObject row = m.deepCopy();
            row.remove("to");
            JsonObject extras = row.getAsJsonObject("extrasParams");
            extras.addProperty("messageLineId", string(m, "messageLineId"));
            row.addProperty("extrasParams", extras.toString());
            row.addProperty("isRead", isRead(uid, m) ? "Y" : "N");
            for (JsonElement g : seed.getAsJsonArray("messageGroups"))   // each row carries its group's messageType
                if (string(g.getAsJsonObject(), "messageGroupCode").equals(string(m, "messageGroupCode"))) row.addProperty("messageType", string(g.getAsJsonObject(), "messageType"));
            if (!row.has("redirectUrl")) row.addProperty("redirectUrl", "");
            list.add(row);
        }
        return paged(list, p, list.size());
    }

    synchronized JsonObject setRead(String uid, JsonObject p) {
        String group = string(p, "messageGroupCode"), line = string(p, "messageLineId");
        if (group.isEmpty() && line.isEmpty()) return fail("缺少消息编号");
        Set<String> set = read.computeIfAbsent(uid, k -> new HashSet<>());
        int n = 0;
        for (JsonObject m : messagesOf(uid, group.isEmpty() ? null : group)) {
            if (group.isEmpty() && !line.equals(string(m, "messageLineId"))) continue;
            if (set.add(string(m, "messageLineId"))) n++;
        }
        JsonObject o = ok(new JsonArray());
        o.addProperty("total", n);
        return o;
    }

    // ---- staff and departments ----

    private JsonObject company() {
        for (JsonObject d : depts.values()) if (d.get("parent").getAsInt() == 0) return d;
        throw new IllegalStateException("seed has no company");
    }

    private List<JsonObject> deptPath(int id) {
        List<JsonObject> path = new ArrayList<>();
        for (JsonObject d = depts.get(id); d != null; d = depts.get(d.get("parent").getAsInt())) path.add(0, d);
        return path;
    }

    private boolean under(int deptId, int ancestor) {
        for (JsonObject d : deptPath(deptId)) if (d.get("id").getAsInt() == ancestor) return true;
        return false;
    }

    private JsonObject findLogin(String name) {
        for (JsonObject u : users.values())
            if (!name.isEmpty() && !u.has("tourist") && (name.equalsIgnoreCase(string(u, "account")) || name.equalsIgnoreCase(string(u, "userId")))) return u;
        return null;
    }

    private JsonObject findStaff(String key) {
        JsonObject u = users.get(key);
        return u != null ? u : findLogin(key);
    }

    private boolean noPermission(String uid) { return users.get(uid).has("tourist"); }

    private JsonObject noPermissionBody() {
        JsonObject o = fail("无权限查看通讯录");
        o.addProperty("code", "NoPermission");
        return o;
    }

    /** The ColleagueDetailBean shape (staff/detail, device getInfo's userInfo). */
    private JsonObject detail(JsonObject u) {
        int deptId = u.get("deptId").getAsInt();
        List<JsonObject> path = deptPath(deptId);
        StringBuilder pathText = new StringBuilder();
        for (JsonObject d : path) pathText.append(pathText.length() == 0 ? "" : "/").append(string(d, "name"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"userId", "empName", "positionName", "gender", "mobile", "email", "avatar", "wxNumber", "empStatus", "englishName", "level", "telephone"})
            o.addProperty(k, string(u, k));
        o.addProperty("empCode", string(u, "userId"));
        o.addProperty("departmentId", String.valueOf(deptId));
        o.addProperty("thumbnail", string(u, "avatar"));
        o.addProperty("enableFlag", "离职".equals(string(u, "empStatus")) ? "N" : "Y");
        o.addProperty("objectVersionNumber", u.has("version") ? u.get("version").getAsInt() : 1);
        o.addProperty("unitName", path.isEmpty() ? "" : string(path.get(path.size() - 1), "name"));
        o.addProperty("rootUnitName", string(company(), "name"));
        o.addProperty("deptInfoPath", pathText.toString());
        return o;
    }

    /** The StaffInfo / ColleagueSearchBean shape. */
    private JsonObject staffInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", string(u, "userId"));
        o.addProperty("userName", string(u, "empName"));
        o.addProperty("accountNumber", string(u, "userId"));
        o.addProperty("userIdOrAccount", string(u, "userId"));
        o.addProperty("genderId", string(u, "gender"));
        o.addProperty("avatar", string(u, "avatar"));
        o.addProperty("email", string(u, "email"));
        o.addProperty("mobile", string(u, "mobile"));
        o.addProperty("isManager", u.has("isManager") && u.get("isManager").getAsBoolean());
        o.addProperty("isAdmin", false);
        return o;
    }

    synchronized JsonObject staffDetail(String uid, JsonObject p) {
        String key = string(p, "key");
        JsonObject u = key.isEmpty() ? users.get(uid) : findStaff(key);
        return u == null ? fail("员工不存在") : ok(rows(detail(u)));
    }

    synchronized JsonObject customDetail(String uid, JsonObject p) {
        String key = !string(p, "userId").isEmpty() ? string(p, "userId") : string(p, "key");
        JsonObject u = key.isEmpty() ? users.get(uid) : findStaff(key);
        if (u == null) return fail("员工不存在");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"userId", "empName", "positionName", "level", "gender", "mobile", "email", "wxNumber", "empStatus", "avatar"})
            o.addProperty(k, string(u, k));
        o.addProperty("accountNumber", string(u, "userId"));
        o.addProperty("empCode", string(u, "userId"));
        JsonArray deptNames = new JsonArray();
        JsonObject dept = depts.get(u.get("deptId").getAsInt());
        if (dept != null) {
            JsonObject dn = new JsonObject();
            dn.addProperty("deptName", string(dept, "name"));
            dn.addProperty("deptNumber", dept.get("id").getAsInt());
            deptNames.add(dn);
        }
        o.add("deptNames", deptNames);
        boolean self = string(u, "userId").equals(uid);
        JsonArray extra = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("extra")) {
            JsonObject x = e.getAsJsonObject().deepCopy();
            if (!self) x.addProperty("editFlag", "N");
            extra.add(x);
        }
        o.add("extra", extra);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("editFlags").entrySet())
            o.addProperty(e.getKey() + "EditFlag", self ? e.getValue().getAsString() : "N");
        o.addProperty("success", true);
        return o;
    }

    synchronized JsonObject updateCustomDetail(String uid, JsonObject p) {
        JsonObject u = users.get(uid);
        String account = string(p, "accountNumber");
        if (!account.isEmpty() && !account.equals(uid)) return fail("只能修改本人信息");
        JsonObject flags = seed.getAsJsonObject("editFlags");
        int changed = 0;
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            String k = e.getKey();
            if (k.equals("extra")) {
                JsonArray given = array(p, "extra");
                for (JsonElement g : given) {
                    JsonObject gx = g.getAsJsonObject();
                    for (JsonElement x : u.getAsJsonArray("extra")) {
                        JsonObject ux = x.getAsJsonObject();
                        if (string(ux, "propertyName").equals(string(gx, "propertyName"))
                                && !string(ux, "propertyValue").equals(string(gx, "propertyValue"))) {   // the app resends every property
                            if (!"Y".equals(string(ux, "editFlag"))) return fail(string(ux, "propertyName") + "不可修改");
                            ux.addProperty("propertyValue", string(gx, "propertyValue"));
                            changed++;
                        }
                    }
                }
            } else if (flags.has(k) && !k.equals("accountNumber")) {
                if (!"Y".equals(flags.get(k).getAsString())) return fail(k + "不可修改");
                u.addProperty(k, string(p, k));
                changed++;
            }
        }
        if (changed == 0) return fail("没有可修改的内容");
        u.addProperty("version", (u.has("version") ? u.get("version").getAsInt() : 1) + 1);
        return ok(new JsonArray());
    }

    synchronized JsonObject upload(byte[] data, boolean imObject) {
        if (data == null || data.length == 0) return fail("没有上传文件");
        String name = "upload-" + (++seq) + ".png";
        files.put(name, data);
        String url = base + "static/" + name;
        if (imObject) {
            JsonObject o = new JsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("objectUrl", url);
            o.addProperty("status", "S");
            o.add("returnData", r);
            return o;
        }
        JsonObject row = new JsonObject();
        row.addProperty("imgUrl", url);
        row.addProperty("imgThumbnailUrl", url);
        return ok(rows(row));
    }

    synchronized JsonObject staffDeptInfo(String uid) {
        if (noPermission(uid)) return noPermissionBody();
        JsonArray path = new JsonArray();
        for (JsonObject d : deptPath(users.get(uid).get("deptId").getAsInt())) path.add(idName(d));
        JsonObject row = new JsonObject();
        row.add("deptInfo", path);
        return ok(rows(row));
    }

    private static JsonObject idName(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.get("id").getAsInt());
        o.addProperty("name", string(d, "name"));
        return o;
    }

    private List<JsonObject> staffUnder(int deptId, boolean withChildren) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (u.has("tourist") || "离职".equals(string(u, "empStatus"))) continue;
            int d = u.get("deptId").getAsInt();
            if (d == deptId || (withChildren && under(d, deptId))) list.add(u);
        }
        return list;
    }

    synchronized JsonObject deptDetail(String uid, JsonObject p) {
        if (noPermission(uid)) return noPermissionBody();
        String id = string(p, "id");
        JsonObject dept = id.isEmpty() ? company() : depts.get(parseInt(id));
        if (dept == null) return fail("部门不存在");
        int deptId = dept.get("id").getAsInt();
        JsonArray children = new JsonArray();
        for (JsonObject d : depts.values()) {
            if (d.get("parent").getAsInt() != deptId) continue;
            int n = staffUnder(d.get("id").getAsInt(), true).size();
            JsonObject c = new JsonObject();
            c.addProperty("departmentId", String.valueOf(d.get("id").getAsInt()));
            c.addProperty("departmentName", string(d, "name"));
            c.addProperty("totalStaffNumber", String.valueOf(n));
            children.add(c);
        }
        JsonArray staff = new JsonArray();
        for (JsonObject u : staffUnder(deptId, false)) staff.add(staffInfo(u));
        JsonArray path = new JsonArray();
        for (JsonObject d : deptPath(deptId)) path.add(idName(d));
        JsonObject row = new JsonObject();
        row.addProperty("departmentId", String.valueOf(deptId));
        row.addProperty("departmentName", string(dept, "name"));
        row.add("childrenDept", children);
        row.addProperty("deptStaff", staff.toString());   // JSON text, as DeptOrgInfoBiz reads it
        row.addProperty("deptInfo", path.toString());     // JSON text, as DeptOrgInfoBiz reads it
        return ok(rows(row));
    }

    synchronized JsonObject deptStaffIncludeChildren(String uid, JsonObject p) {
        if (noPermission(uid)) return noPermissionBody();
        Set<String> seen = new HashSet<>();
        JsonArray list = new JsonArray();
        for (JsonElement e : array(p, "_array")) {
            int id = parseInt(string(e.getAsJsonObject(), "deptNumber"));
            for (JsonObject u : staffUnder(id, true)) if (seen.add(string(u, "userId"))) list.add(staffInfo(u));
        }
        return ok(list);
    }

    /** Search by name, account, id, mobile or e-mail, paged. */
    synchronized JsonObject searchStaff(String uid, JsonObject p) {
        if (noPermission(uid)) return noPermissionBody();
        String key = string(p, "key").trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonObject u : users.values()) {
            if (u.has("tourist") || "离职".equals(string(u, "empStatus"))) continue;
            if (key.isEmpty() || string(u, "empName").toLowerCase(Locale.ROOT).contains(key) || string(u, "account").contains(key)
                    || string(u, "userId").toLowerCase(Locale.ROOT).contains(key) || string(u, "mobile").contains(key)
                    || string(u, "email").toLowerCase(Locale.ROOT).contains(key)) list.add(staffInfo(u));
        }
        return paged(list, p, 20);
    }

    synchronized JsonObject batchUserDetail(JsonObject p) {
        JsonArray list = new JsonArray();
        for (JsonElement k : array(p, "keys")) {
            JsonObject u = findStaff(k.getAsString());
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", string(u, "userId"));
            o.addProperty("empName", string(u, "empName"));
            o.addProperty("empCode", string(u, "userId"));
            o.addProperty("gender", string(u, "gender"));
            o.addProperty("avatar", string(u, "avatar"));
            list.add(o);
        }
        return ok(list);
    }

    synchronized JsonObject feedback(String uid, JsonObject p) {
        if (string(p, "feedbackData").trim().isEmpty()) return fail("反馈内容不能为空");
        JsonObject f = new JsonObject();
        f.addProperty("userId", uid);
        f.addProperty("feedbackType", string(p, "feedbackType"));
        f.addProperty("feedbackData", string(p, "feedbackData"));
        f.addProperty("creationDate", now());
        feedback.add(f);
        return ok(rows(f));
    }

    // ---- calendar to-dos ----

    synchronized JsonObject calendarTodo(String uid) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("calendar")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(string(c, "userId")) && !written.getOrDefault(uid, new HashSet<>()).contains(string(c, "sid"))) list.add(c.deepCopy());
        }
        return ok(list);
    }

    /** Marks to-dos as written to the phone's calendar: sid, or sids/ids as a list. */
    synchronized JsonObject calendarWritten(String uid, JsonObject p) {
        JsonArray ids = array(p, p.has("sids") ? "sids" : "ids");
        if (!string(p, "sid").isEmpty()) ids.add(string(p, "sid"));
        if (ids.size() == 0) return fail("缺少日程编号");
        for (JsonElement id : ids) written.computeIfAbsent(uid, k -> new HashSet<>()).add(id.getAsString());
        return ok(new JsonArray());
    }

    // ---- groups ----

    private JsonObject groupInfo(JsonObject g, String uid) {
        JsonObject o = new JsonObject();
        o.addProperty("groupId", string(g, "groupId"));
        o.addProperty("groupName", string(g, "groupName"));
        o.addProperty("groupPortraitUri", string(g, "groupPortraitUri"));
        o.addProperty("creatorId", string(g, "ownerId"));
        o.addProperty("creationDate", string(g, "createTime"));
        o.addProperty("memberCount", g.getAsJsonArray("members").size());
        o.addProperty("isBinding", g.getAsJsonArray("boundBy").contains(new JsonPrimitive(uid)) ? "Y" : "N");
        return o;
    }

    private boolean member(JsonObject g, String uid) { return g.getAsJsonArray("members").contains(new JsonPrimitive(uid)); }

    private void event(JsonObject g, String uid, String operation, List<String> targets) {
        GroupListener l = groupListener;
        if (l == null) return;
        JsonObject data = new JsonObject();
        data.addProperty("operatorNickname", userName(uid));
        data.addProperty("targetGroupName", string(g, "groupName"));
        data.addProperty("groupPortraitUri", string(g, "groupPortraitUri"));
        JsonArray ids = new JsonArray(), names = new JsonArray();
        for (String t : targets) { ids.add(t); names.add(userName(t)); }
        data.add("targetUserIds", ids);
        data.add("targetUserDisplayNames", names);
        l.onGroupEvent(string(g, "groupId"), uid, operation, data.toString());
    }

    synchronized JsonObject groupById(String uid, JsonObject p) {
        JsonObject g = groups.get(string(p, "groupId"));
        return g == null ? fail("群组不存在") : ok(rows(groupInfo(g, uid)));
    }

    synchronized JsonObject groupMembers(JsonObject p) {
        JsonObject g = groups.get(string(p, "groupId"));
        if (g == null) return fail("群组不存在");
        JsonArray list = new JsonArray();
        for (JsonElement m : g.getAsJsonArray("members")) {
            JsonObject u = users.get(m.getAsString());
            if (u == null) continue;
            JsonObject o = staffInfo(u);
            o.addProperty("groupRole", string(u, "userId").equals(string(g, "ownerId")) ? "群主" : "成员");
            o.addProperty("isAdmin", string(u, "userId").equals(string(g, "ownerId")));
            o.addProperty("addGroupTime", g.has("joined") && g.getAsJsonObject("joined").has(string(u, "userId"))
                    ? string(g.getAsJsonObject("joined"), string(u, "userId")) : string(g, "createTime"));
            o.addProperty("memberDisplayName", string(u, "empName"));
            list.add(o);
        }
        return ok(list);
    }

    /** Groups the user belongs to; bound = only those the user put in the contacts. */
    synchronized JsonObject groupsOf(String uid, boolean bound) {
        JsonArray list = new JsonArray();
        for (JsonObject g : groups.values())
            if (member(g, uid) && (!bound || g.getAsJsonArray("boundBy").contains(new JsonPrimitive(uid)))) list.add(groupInfo(g, uid));
        return ok(list);
    }

    synchronized JsonObject searchGroups(String uid, JsonObject p) {
        String key = string(p, "fuzzyCondition").trim();
        JsonArray list = new JsonArray();
        if (key.isEmpty()) return ok(list);
        for (JsonObject g : groups.values()) {
            if (!member(g, uid)) continue;
            JsonArray hits = new JsonArray();
            for (JsonElement m : g.getAsJsonArray("members")) {
                String name = userName(m.getAsString());
                if (name != null && name.contains(key)) {
                    JsonObject h = new JsonObject();
                    h.addProperty("userId", m.getAsString());
                    h.addProperty("displayName", name);
                    hits.add(h);
                }
            }
            if (!string(g, "groupName").contains(key) && hits.size() == 0) continue;
            JsonObject o = groupInfo(g, uid);
            o.add("hmsQueryRcGroupMemberDtoList", hits);
            list.add(o);
        }
        return ok(list);
    }

    synchronized JsonObject createGroup(String uid, JsonObject p) {
        String name = string(p, "groupName").trim();
        if (name.isEmpty()) return fail("群名称不能为空");
        JsonObject g = new JsonObject();
        g.addProperty("groupId", "G" + (++seq));
        g.addProperty("groupName", name);
        g.addProperty("groupPortraitUri", string(p, "groupPortraitUri"));
        g.addProperty("ownerId", uid);
        g.addProperty("createTime", now());
        JsonArray members = new JsonArray();
        members.add(uid);
        g.add("members", members);
        g.add("boundBy", new JsonArray());
        g.add("bulletins", new JsonArray());
        groups.put(string(g, "groupId"), g);
        event(g, uid, "Create", new ArrayList<>());
        return ok(rows(groupInfo(g, uid)));
    }

    /** Adds userIds (the caller when none are given, as on a QR join); rows list the ones that failed. The operator
     *  told of is operatorUserId when it names a user (who shared the link or code), else the caller. */
    synchronized JsonObject joinGroup(String uid, JsonObject p) {
        JsonObject g = groups.get(string(p, "groupId"));
        if (g == null) return fail("群组不存在");
        JsonArray ids = array(p, "userIds");
        if (ids.size() == 0) ids.add(uid);
        boolean self = ids.size() == 1 && uid.equals(ids.get(0).getAsString());
        if (!self && !member(g, uid)) return fail("您不在该群组中");
        JsonArray failures = new JsonArray();
        List<String> added = new ArrayList<>();
        if (!g.has("joined")) g.add("joined", new JsonObject());
        for (JsonElement e : ids) {
            String id = e.getAsString();
            JsonObject u = users.get(id);
            String why = u == null ? "用户不存在" : "离职".equals(string(u, "empStatus")) ? "该员工已离职" : null;
            if (why != null) {
                JsonObject f = new JsonObject();
                f.addProperty("resignUserName", u == null ? id : string(u, "empName"));
                f.addProperty("resignAccountNumber", id);
                f.addProperty("returnMessage", why);
                failures.add(f);
            } else if (!member(g, id)) {
                g.getAsJsonArray("members").add(id);
                g.getAsJsonObject("joined").addProperty(id, now());
                added.add(id);
            }
        }
        String operator = users.containsKey(string(p, "operatorUserId")) ? string(p, "operatorUserId") : uid;
        if (!added.isEmpty()) event(g, operator, "Add", added);
        JsonObject o = ok(failures);
        o.addProperty("message", "成功加入 " + added.size() + " 人");
        return o;
    }

    /** operation QUIT: the caller leaves; kicked: the owner removes userIds. An owner who leaves hands the group on. */
    synchronized JsonObject quitGroup(String uid, JsonObject p) {
        JsonObject g = groups.get(string(p, "groupId"));
        if (g == null) return fail("群组不存在");
        boolean kick = "kicked".equalsIgnoreCase(string(p, "operation"));
        JsonArray ids = array(p, "userIds");
        if (!kick) { ids = new JsonArray(); ids.add(uid); }
        else if (!uid.equals(string(g, "ownerId"))) return fail("只有群主可以移除成员");
        List<String> removed = new ArrayList<>();
        for (JsonElement e : ids) if (g.getAsJsonArray("members").remove(e)) removed.add(e.getAsString());
        if (removed.isEmpty()) return fail("成员不在群组中");
        for (String r : removed) g.getAsJsonArray("boundBy").remove(new JsonPrimitive(r));
        event(g, uid, kick ? "Kicked" : "Quit", removed);
        if (g.getAsJsonArray("members").size() == 0) {
            groups.remove(string(g, "groupId"));
        } else if (removed.contains(string(g, "ownerId"))) {
            g.addProperty("ownerId", g.getAsJsonArray("members").get(0).getAsString());
        }
        return ok(new JsonArray());
    }

    synchronized JsonObject dismissGroup(String uid, JsonObject p) {
        JsonObject g = groups.get(string(p, "groupId"));
        if (g == null) return fail("群组不存在");
        if (!uid.equals(string(g, "ownerId"))) return fail("只有群主可以解散群组");
        event(g, uid, "Dismiss", new ArrayList<>());
        groups.remove(string(g, "groupId"));
        return ok(new JsonArray());
    }

    synchronized JsonObject changeOwner(String uid, JsonObject p) {
        JsonObject g = groups.get(string(p, "groupId"));
        String to = string(p, "newMasterId");
        if (g == null) return fail("群组不存在");
        if (!uid.equals(string(g, "ownerId"))) return fail("只有群主可以转让群组");
        if (!member(g, to)) return fail("新群主不在群组中");
        g.addProperty("ownerId", to);
        return ok(new JsonArray());
    }

    synchronized JsonObject renameGroup(String uid, JsonObject p) {
        JsonObject g = groups.get(string(p, "groupId"));
        String name = string(p, "groupName").trim();
        if (g == null) return fail("群组不存在");
        if (!member(g, uid)) return fail("您不在该群组中");
        if (name.isEmpty()) return fail("群名称不能为空");
        g.addProperty("groupName", name);
        event(g, uid, "Rename", new ArrayList<>());
        return ok(new JsonArray());
    }

    synchronized JsonObject groupAvatar(String uid, JsonObject p) {
        JsonObject g = groups.get(string(p, "groupId"));
        if (g == null) return fail("群组不存在");
        if (!member(g, uid)) return fail("您不在该群组中");
        g.addProperty("groupPortraitUri", string(p, "groupPortraitUri"));
        event(g, uid, "uploadGroupAvatar", new ArrayList<>());
        return ok(new JsonArray());
    }

    synchronized JsonObject bindGroup(String uid, JsonObject p, boolean bind) {
        JsonObject g = groups.get(string(p, "groupId"));
        if (g == null) return fail("群组不存在");
        if (!member(g, uid)) return fail("您不在该群组中");
        JsonArray bound = g.getAsJsonArray("boundBy");
        if (bind && !bound.contains(new JsonPrimitive(uid))) bound.add(uid);
        if (!bind) bound.remove(new JsonPrimitive(uid));
        JsonObject o = ok(new JsonArray());
        o.addProperty("message", bind ? "已保存到通讯录" : "已从通讯录移除");
        return o;
    }

    synchronized JsonObject newestBulletin(JsonObject p) {
        JsonObject g = groups.get(string(p, "groupId"));
        if (g == null) return fail("群组不存在");
        JsonArray b = g.getAsJsonArray("bulletins");
        return ok(b.size() == 0 ? new JsonArray() : rows(b.get(b.size() - 1).getAsJsonObject().deepCopy()));
    }

    synchronized JsonObject addBulletin(String uid, JsonObject p) {
        JsonObject g = groups.get(string(p, "groupId"));
        if (g == null) return fail("群组不存在");
        if (!uid.equals(string(g, "ownerId"))) return fail("只有群主可以发布公告");
        if (string(p, "bulletinContent").trim().isEmpty()) return fail("公告内容不能为空");
        JsonObject b = new JsonObject();
        b.addProperty("bulletinTitle", string(p, "bulletinTitle"));
        b.addProperty("bulletinContent", string(p, "bulletinContent"));
        b.addProperty("bulletinCreatorId", uid);
        b.addProperty("creationDate", now());
        g.getAsJsonArray("bulletins").add(b);
        return ok(rows(b));
    }

    // ---- helpers ----

    static JsonObject ok(JsonArray rows) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("total", rows.size());
        o.addProperty("message", "操作成功");
        o.add("rows", rows);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("total", 0);
        o.addProperty("message", message);
        o.add("rows", new JsonArray());
        return o;
    }

    private static JsonArray rows(JsonObject row) {
        JsonArray a = new JsonArray();
        a.add(row);
        return a;
    }

    /** One page of all (page is 1-based, 0 counts as 1); total counts all. */
    private static JsonObject paged(JsonArray all, JsonObject p, int defaultSize) {
        int page = Math.max(1, parseInt(string(p, "page"))), size = parseInt(string(p, "pagesize"));
        if (size <= 0) size = Math.max(1, defaultSize);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        JsonObject o = ok(out);
        o.addProperty("total", all.size());
        return o;
    }

    /** A string value: primitives as text, objects and arrays as JSON text, missing as "". */
    static String string(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A list value sent as a JSON array, as JSON text, or as comma-separated text. */
    static JsonArray array(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray().deepCopy();
        String t = e.getAsString().trim();
        if (t.startsWith("[")) return JsonParser.parseString(t).getAsJsonArray();
        JsonArray a = new JsonArray();
        for (String part : t.split(",")) if (!part.trim().isEmpty()) a.add(part.trim());
        return a;
    }

    private static int parseInt(String t) {
        try { return Integer.parseInt(t.trim()); } catch (NumberFormatException e) { return 0; }
    }

    /** Mobiles match without spaces, dashes or a leading +86. */
    private static String mobileKey(String m) {
        String t = m == null ? "" : m.replaceAll("[\\s-]", "");
        return t.startsWith("+86") ? t.substring(3) : t;
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()); }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static byte[] zip(JsonObject entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Set<String> dirs = new HashSet<>();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            for (Map.Entry<String, JsonElement> e : entries.entrySet()) {
                // directory entries first: the app's unzip makes folders only from them
                for (int i = e.getKey().indexOf('/'); i > 0; i = e.getKey().indexOf('/', i + 1)) {
                    if (dirs.add(e.getKey().substring(0, i + 1))) {
                        z.putNextEntry(new ZipEntry(e.getKey().substring(0, i + 1)));
                        z.closeEntry();
                    }
                }
                z.putNextEntry(new ZipEntry(e.getKey()));
                z.write(e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** A 48x48 PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        int w = 48, h = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) { raw.write(rgb >> 16); raw.write(rgb >> 8); raw.write(rgb); }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) idat.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int n = data.length;
        out.write(n >>> 24); out.write(n >>> 16); out.write(n >>> 8); out.write(n);
        out.write(t);
        out.write(data);
        long c = crc.getValue();
        out.write((int) (c >>> 24)); out.write((int) (c >>> 16)); out.write((int) (c >>> 8)); out.write((int) c);
    }
}
