package backend;

import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/** The profile area: user info and avatar, password, feedback, about, the user's messages. */
public class ProfileApi {

    public static void register(Backend b) {
        b.apis.put("get_userinfo", p -> {
            JsonObject u = b.find("users", "id", p.get("uid"));
            if (u == null) {
                return Backend.fail("用户不存在");
            }
            JsonObject d = new JsonObject();
            String phone = str(u, "phone").isEmpty() ? str(u, "username") : str(u, "phone");
            for (String k : new String[] {"name", "gender", "tel", "level", "logo"}) {
                d.addProperty(k, str(u, k));
            }
            d.addProperty("phone", phone);
            if (str(u, "gender").isEmpty()) {
                d.addProperty("gender", "0");
            }
            if (str(u, "level").isEmpty()) {
                d.addProperty("level", "0");
            }
            return Backend.ok("获取成功", d);
        });
        b.apis.put("get_new_msg_count", p -> {
            int n = 0;
            for (JsonObject m : messages(b, p.get("uid"))) {
                n += "0".equals(str(m, "is_read")) ? 1 : 0;
            }
            return Backend.ok("获取成功", String.valueOf(n));
        });
        b.apis.put("edit_userinfo", p -> {
            JsonObject u = b.find("users", "id", p.get("uid"));
            if (u == null) {
                return Backend.fail("用户不存在");
            }
            // an empty field is one the app does not know yet: it stays as it is
            for (String k : new String[] {"name", "email", "gender", "tel"}) {
                if (!p.getOrDefault(k, "").isEmpty()) {
                    u.addProperty(k, p.get(k));
                }
            }
            String logo = p.getOrDefault("logo", "");
            if (!logo.isEmpty()) {
                int semi = logo.lastIndexOf(';');
                String name = semi < 0 ? "avatar.jpg" : logo.substring(semi + 1).replaceAll("[^\\w.-]", "");
                byte[] bytes;
                try {
                    bytes = Base64.getMimeDecoder().decode(semi < 0 ? logo : logo.substring(0, semi));
                } catch (IllegalArgumentException e) {
                    return Backend.fail("头像格式不对");
                }
                String path = "/Public/Uploads/avatar/" + p.get("uid") + "_" + name;
                b.files.put(path, bytes);
                u.addProperty("logo", "http://203.0.113.10" + path);
            }
            return Backend.ok("修改成功", null);
        });
        b.apis.put("update_password", p -> {
            JsonObject u = b.find("users", "id", p.get("uid"));
            if (u == null) {
                return Backend.fail("用户不存在");
            }
            if (!str(u, "password").equals(p.get("old_password"))) {
                return Backend.fail("原密码错误");
            }
            String pw = p.getOrDefault("new_password", "");
            if (pw.length() < 6 || pw.length() > 12) {
                return Backend.fail("密码长度在6到12字符之间");
            }
            u.addProperty("password", pw);
            return Backend.ok("密码修改成功", null);
        });
        b.apis.put("add_feedback", p -> {
            String content = p.getOrDefault("content", "").trim();
            if (content.isEmpty()) {
                return Backend.fail("请输入您的意见");
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", b.nextId("feedback"));
            f.addProperty("uid", p.getOrDefault("uid", ""));
            f.addProperty("content", content);
            b.table("feedback").add(f);
            return Backend.ok("提交成功", null);
        });
        b.apis.put("about", p -> Backend.ok("获取成功", b.data.has("about") ? b.data.get("about").getAsString() : ""));
        b.apis.put("get_message_list", p -> {
            List<JsonObject> mine = messages(b, p.get("uid"));
            mine.sort((x, y) -> str(y, "create_time").compareTo(str(x, "create_time")));
            JsonArray all = new JsonArray();
            mine.forEach(all::add);
            JsonArray notRead = new JsonArray();
            JsonArray hasRead = new JsonArray();
            for (JsonElement e : Backend.page(all, p)) {
                JsonObject m = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String k : new String[] {"id", "content", "create_time", "msg_type"}) {
                    row.addProperty(k, str(m, k));
                }
                ("0".equals(str(m, "is_read")) ? notRead : hasRead).add(row);
            }
            JsonObject d = new JsonObject();
            d.add("not_read", notRead);
            d.add("has_read", hasRead);
            return Backend.ok("获取成功", d);
        });
        b.apis.put("set_msg_read", p -> {
            List<String> ids = Arrays.asList(p.getOrDefault("mids", "").split(","));
            for (JsonObject m : messages(b, p.get("uid"))) {
                if (ids.contains(str(m, "id"))) {
                    m.addProperty("is_read", "1");
                }
            }
            return Backend.ok("操作成功", null);
        });
    }

    /** The messages of one user, as stored. */
    static List<JsonObject> messages(Backend b, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("messages")) {
            if (str(e.getAsJsonObject(), "uid").equals(uid)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }
}
