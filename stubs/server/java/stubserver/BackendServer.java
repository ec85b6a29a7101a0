// The backend stand-in (stubs/server): a small HTTP server on 127.0.0.1 that answers every endpoint the app and its IM part
// call under /hmapprod/ (the app's own server can't be had). Its data comes from Store (seed.json, changed by the requests).
// It also answers absolute-form proxy requests (http.proxyHost/http.proxyPort pointed at it): the ISP lookup and the static
// images of http://static-host.example/upload/; anything else is refused with 404, so no request leaves the machine.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    private static final String PREFIX = "/hmapprod/";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        store = new Store("http://127.0.0.1:" + server.getAddress().getPort() + PREFIX);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.server.start();
        return s;
    }

    public int getPort() { return server.getAddress().getPort(); }

    /** The value for Constants.BASE_URL. */
    public String baseUrl() { return store.base; }

    public Store store() { return store; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (uri.isAbsolute() && host != null && !host.equals("127.0.0.1") && !host.equals("localhost")) {
                proxy(ex, host, uri.getPath());
                return;
            }
            String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("/{2,}", "/");
            if (!path.startsWith(PREFIX)) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String rel = path.substring(PREFIX.length());
            if (rel.startsWith("static/")) {
                byte[] image = store.files.get(rel.substring(7));
                send(ex, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
                return;
            }
            if (rel.startsWith("pages/")) {
                String page = store.pages.get(rel.substring(6));
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", (page == null ? "" : page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (rel.startsWith("files/apps/") && rel.endsWith(".zip")) {
                zip(ex, rel.substring(11, rel.length() - 4));
                return;
            }
            byte[] body = Store.readAll(ex.getRequestBody());
            JsonObject p = new JsonObject();
            byte[][] upload = new byte[1][];
            if (!rel.equals("oauth/token")) addForm(p, uri.getRawQuery());   // the token request's credentials come in its form body only, never in the URL
            addBody(p, body, ex.getRequestHeaders().getFirst("Content-Type"), upload);
            String uid = null;
            if (rel.startsWith("i/api/") || rel.equals("api/iconUpload")) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : Store.string(p, "access_token");
                uid = store.userOfToken(token);
                if (uid == null) {
                    JsonObject e = new JsonObject();
                    e.addProperty("error", "invalid_token");
                    e.addProperty("error_description", "Invalid access token: " + token);
                    json(ex, 401, e);
                    return;
                }
            }
            JsonObject r = route(rel, uid, p, upload[0]);
            if (r == null) json(ex, 404, Store.fail("接口不存在: " + rel));
            else json(ex, rel.equals("oauth/token") && r.has("error") ? 400 : 200, r);
        } catch (RuntimeException e) {
            json(ex, 500, Store.fail("服务器内部错误: " + e));
        } finally {
            ex.close();
        }
    }

    private JsonObject route(String rel, String uid, JsonObject p, byte[] upload) {
        switch (rel) {
            case "oauth/token": return store.login(p);
            case "api/public/sendVerificationCode": return store.sendCode(null, p);
            case "api/public/telephoneCode": return store.countryCodes(p);
            case "api/iconUpload": return store.upload(upload, false);
            case "i/api/rongCloudObjectUpload": return store.upload(upload, true);
            case "i/api/queryNewWholeContent": return store.maintenance();
            case "i/api/device/getInfo": return store.deviceInfo(uid, p);
            case "i/api/device/collect": return store.collect(uid, p);
            case "i/api/thirdparty/getToken": return store.imToken(uid);
            case "i/api/modifyMobileVerificationCode": return store.checkCode(uid, p, true);
            case "i/api/secondCheckVerificationCode":
            case "i/api/verificationCode": return store.checkCode(uid, p, false);
            case "i/api/appUpdateSce": return store.appList(uid);
            case "i/api/hotfixStatistics/statistical": return store.statistical(uid, p);
            case "i/api/application/usage": return store.usage(uid, p);
            case "i/api/getBannerOrSplash":
            case "i/api/getServiceHomePic": return store.ads(p);
            case "i/api/getBadgeNum": return store.badges(uid);
            case "i/api/userMessage/queryMessageList": return store.messageGroups(uid);
            case "i/api/userMessage/queryMessageDetail":
            case "i/api/userMessage/queryMessageDetailByMessageLineId": return store.messageDetails(uid, p, false);
            case "i/api/userMessage/queryMessageDetailUnread": return store.messageDetails(uid, p, true);
            case "i/api/userMessage/setMessageRead": return store.setRead(uid, p);
            case "i/api/staff/detail": return store.staffDetail(uid, p);
            case "i/api/staff/customDetail": return store.customDetail(uid, p);
            case "i/api/staff/updateCustomDetail": return store.updateCustomDetail(uid, p);
            case "i/api/staff/queryByPage":
            case "i/api/staff/query": return store.searchStaff(uid, p);
            case "i/api/staff/batchUserDetail": return store.batchUserDetail(p);
            case "i/api/dept/getStaffDeptInfo": return store.staffDeptInfo(uid);
            case "i/api/dept/getDetail": return store.deptDetail(uid, p);
            case "i/api/dept/getDeptStaffIncludeChildren": return store.deptStaffIncludeChildren(uid, p);
            case "i/api/appCreateFeedback": return store.feedback(uid, p);
            case "i/api/calendar/findAllNOtWriteByUser": return store.calendarTodo(uid);
            case "i/api/calendar/updateWriteOrNot": return store.calendarWritten(uid, p);
            case "i/api/rongCloudGroup/queryGroupInfoByGroupId": return store.groupById(uid, p);
            case "i/api/rongCloudGroup/queryGroupMemberListByGroupID": return store.groupMembers(p);
            case "i/api/rongCloudGroup/finAllBindingGroupsByUserId": return store.groupsOf(uid, true);
            case "i/api/rongCloudGroup/queryAllGroupListByUserId": return store.groupsOf(uid, false);
            case "i/api/rongCloudGroup/fuzzyQueryGroupAndMember": return store.searchGroups(uid, p);
            case "i/api/rongCloudGroup/createGroup": return store.createGroup(uid, p);
            case "i/api/rongCloudGroup/joinGroup": return store.joinGroup(uid, p);
            case "i/api/rongCloudGroup/quiteGroup": return store.quitGroup(uid, p);
            case "i/api/rongCloudGroup/dismissGroup": return store.dismissGroup(uid, p);
            case "i/api/rongCloudGroup/changeGroupMaster": return store.changeOwner(uid, p);
            case "i/api/rongCloudGroup/updateGroupName": return store.renameGroup(uid, p);
            case "i/api/rongCloudGroup/updateGroupAvatar": return store.groupAvatar(uid, p);
            case "i/api/rongCloudGroup/addBindingGroupsStaff": return store.bindGroup(uid, p, true);
            case "i/api/rongCloudGroup/unboundRelationship": return store.bindGroup(uid, p, false);
            case "i/api/rongCloudGroup/queryNewestBulletin": return store.newestBulletin(p);
            case "i/api/rongCloudGroup/insertGroupBulletin": return store.addBulletin(uid, p);
            default: return null;
        }
    }

    /** Absolute-form requests for other hosts: the ISP lookup and static-host images; the rest is refused. */
    private void proxy(HttpExchange ex, String host, String path) throws IOException {
        if ((host.equals("www.ip-api.com") || host.equals("ip-api.com")) && "/json".equals(path)) {
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.addProperty("country", "Local");
            o.addProperty("isp", "Loopback");   // matches no carrier, so the app keeps its base URL (the "other" branch)
            o.addProperty("org", "Loopback");
            o.addProperty("query", "127.0.0.1");
            json(ex, 200, o);
        } else if (host.equals("static-host.example") && path != null && path.startsWith("/upload/") && store.files.containsKey(path.substring(8))) {
            send(ex, 200, "image/png", store.files.get(path.substring(8)));
        } else {
            send(ex, 404, "text/plain", ("refused: " + host).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A LOCAL app package: 200 with the whole file, or 206 for "Range: bytes=S-E" (E past the end is cut to the end). */
    private void zip(HttpExchange ex, String menuId) throws IOException {
        byte[] data = store.zips.get(menuId);
        if (data == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + menuId + ".zip\"");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) {
            sendPackage(ex, 200, data);
            return;
        }
        int start, end;
        if (m.group(1).isEmpty()) {   // suffix range: the last N bytes
            start = Math.max(0, data.length - Integer.parseInt(m.group(2)));
            end = data.length - 1;
        } else {
            start = Integer.parseInt(m.group(1));
            end = m.group(2).isEmpty() ? data.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), data.length - 1);
        }
        if (start >= data.length || start > end) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
        sendPackage(ex, 206, Arrays.copyOfRange(data, start, end + 1));
    }

    private static void json(HttpExchange ex, int code, JsonObject o) throws IOException {
        send(ex, code, "application/json;charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** App packages come at a slow phone network's pace (16 bytes each 100 ms), so a download can be watched and paused. */
    private static void sendPackage(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/zip");
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (head) return;
        try (OutputStream out = ex.getResponseBody()) {
            for (int i = 0; i < body.length; i += 16) {
                out.write(body, i, Math.min(16, body.length - i));
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
            // the client closed early: a paused download, or the first request that only reads the length
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (head || body.length == 0) return;
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        } catch (IOException e) {
            // the client closed early (the download's first request only reads the length)
        }
    }

    private static void addForm(JsonObject p, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            if (!k.isEmpty()) p.addProperty(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** JSON object (fields), JSON array (as "_array"), url-encoded form, or multipart (its "file" part goes to upload[0]). */
    private static void addBody(JsonObject p, byte[] body, String type, byte[][] upload) {
        if (body.length == 0) return;
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            multipart(p, body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), upload);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        try {
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) p.add(e.getKey(), e.getValue());
                return;
            }
            if (text.startsWith("[")) {
                p.add("_array", JsonParser.parseString(text).getAsJsonArray());
                return;
            }
        } catch (RuntimeException e) {
            // not JSON after all: read it as a form
        }
        addForm(p, text);
    }

    private static void multipart(JsonObject p, byte[] body, String boundary, byte[][] upload) {
        String all = new String(body, StandardCharsets.ISO_8859_1);   // one char per byte, so indexes are byte offsets
        String delimiter = "--" + boundary;
        for (int at = all.indexOf(delimiter); at >= 0; ) {
            int next = all.indexOf("\r\n" + delimiter, at + delimiter.length());
            if (next < 0) break;
            String part = all.substring(at + delimiter.length(), next);
            int split = part.indexOf("\r\n\r\n");
            if (split > 0) {
                String head = part.substring(0, split);
                String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
                byte[] data = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    if (upload[0] == null || name.equals("file")) upload[0] = data;
                } else {
                    p.addProperty(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
    }
}
