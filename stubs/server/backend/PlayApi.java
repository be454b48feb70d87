package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Tea activities: official activities (and who joined them), culture articles, experts' talks,
 * and the activities users publish, edit and delete.
 */
public class PlayApi {

    static final String[] PLAY_FIELDS = {"title", "description", "count", "time", "budget", "tel", "address", "stars_level"};
    static final String[] PLAY_LABELS = {"活动主题", "活动说明", "活动人数", "活动时间", "人均预算", "联系电话", "活动地点", "茶楼星级"};

    public static void register(Backend b) {
        b.apis.put("get_activities_list", p -> Backend.ok("获取成功", Backend.page(b.table("activities"), p)));
        b.apis.put("get_activities_info", p -> {
            JsonObject a = b.find("activities", "id", p.getOrDefault("aid", ""));
            return a == null ? Backend.fail("活动不存在") : Backend.ok("获取成功", a);
        });
        b.apis.put("join_e_activities", p -> {
            String uid = p.getOrDefault("uid", "");
            String aid = p.getOrDefault("aid", "");
            if (uid.isEmpty()) {
                return Backend.fail("请先登录");
            }
            if (b.find("activities", "id", aid) == null) {
                return Backend.fail("活动不存在");
            }
            for (JsonElement e : b.table("activity_joins")) {
                JsonObject j = e.getAsJsonObject();
                if (j.get("uid").getAsString().equals(uid) && j.get("aid").getAsString().equals(aid)) {
                    return Backend.fail("您已参与该活动");
                }
            }
            JsonObject j = new JsonObject();
            j.addProperty("uid", uid);
            j.addProperty("aid", aid);
            b.table("activity_joins").add(j);
            return Backend.ok("参与成功", null);
        });
        b.apis.put("get_join_activities_list", p -> {
            JsonArray joined = new JsonArray();
            for (JsonElement e : b.table("activity_joins")) {
                JsonObject j = e.getAsJsonObject();
                JsonObject a = b.find("activities", "id", j.get("aid").getAsString());
                if (a != null && j.get("uid").getAsString().equals(p.getOrDefault("uid", ""))) {
                    joined.add(a);
                }
            }
            return Backend.ok("获取成功", Backend.page(joined, p));
        });
        b.apis.put("get_culture_list", p -> Backend.ok("获取成功", b.table("culture")));
        b.apis.put("get_professor_list", p -> {
            // the list is read with Gson into a model whose image_list holds strings: leave it out
            JsonArray out = new JsonArray();
            for (JsonElement e : Backend.page(b.table("experts"), p)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.remove("image_list");
                out.add(o);
            }
            return Backend.ok("获取成功", out);
        });
        b.apis.put("get_professor", p -> {
            JsonObject o = b.find("experts", "id", p.getOrDefault("pid", ""));
            return o == null ? Backend.fail("内容不存在") : Backend.ok("获取成功", o);
        });
        b.apis.put("get_user_activities_list", p -> {
            // everyone's, newest first; or one user's when uid is given
            JsonArray all = b.table("user_activities");
            JsonArray out = new JsonArray();
            String uid = p.get("uid");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject a = all.get(i).getAsJsonObject();
                if (uid == null || a.getAsJsonObject("user").get("uid").getAsString().equals(uid)) {
                    out.add(a);
                }
            }
            return Backend.ok("获取成功", Backend.page(out, p));
        });
        b.apis.put("get_user_activities", p -> {
            JsonObject a = b.find("user_activities", "id", p.getOrDefault("aid", ""));
            return a == null ? Backend.fail("活动不存在") : Backend.ok("获取成功", a);
        });
        b.apis.put("release_user_activities", p -> {
            String uid = p.getOrDefault("uid", "");
            if (uid.isEmpty()) {
                return Backend.fail("请先登录");
            }
            String missing = missing(p);
            if (missing != null) {
                return Backend.fail("请填写" + missing);
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", b.nextId("user_activities"));
            fill(a, p);
            a.addProperty("remark", "");
            a.add("user", user(b, uid));
            b.table("user_activities").add(a);
            return Backend.ok("发布成功", null);
        });
        b.apis.put("edit_user_activities", p -> {
            JsonObject a = own(b, p);
            if (a == null) {
                return Backend.fail("活动不存在");
            }
            String missing = missing(p);
            if (missing != null) {
                return Backend.fail("请填写" + missing);
            }
            fill(a, p);
            return Backend.ok("修改成功", null);
        });
        b.apis.put("del_user_activities", p -> {
            JsonObject a = own(b, p);
            if (a == null) {
                return Backend.fail("活动不存在");
            }
            b.table("user_activities").remove(a);
            return Backend.ok("删除成功", null);
        });
    }

    static String missing(Map<String, String> p) {
        for (int i = 0; i < PLAY_FIELDS.length; i++) {
            if (p.getOrDefault(PLAY_FIELDS[i], "").trim().isEmpty()) {
                return PLAY_LABELS[i];
            }
        }
        return null;
    }

    static void fill(JsonObject a, Map<String, String> p) {
        for (String f : PLAY_FIELDS) {
            a.addProperty(f, p.get(f).trim());
        }
    }

    /** The user's activity named by aid, when uid owns it. */
    static JsonObject own(Backend b, Map<String, String> p) {
        JsonObject a = b.find("user_activities", "id", p.getOrDefault("aid", ""));
        boolean mine = a != null && a.getAsJsonObject("user").get("uid").getAsString().equals(p.getOrDefault("uid", ""));
        return mine ? a : null;
    }

    /** {uid, name, logo} of a user, from the account's users table when it has the row. */
    static JsonObject user(Backend b, String uid) {
        JsonObject row = b.find("users", "uid", uid);
        if (row == null) {
            row = b.find("users", "id", uid);
        }
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid);
        u.addProperty("name", text(row, "name", "茶友" + uid));
        u.addProperty("logo", text(row, "logo", "http://203.0.113.10/Public/Uploads/avatar" + uid + ".png"));
        return u;
    }

    static String text(JsonObject row, String field, String fallback) {
        return row != null && row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : fallback;
    }
}
