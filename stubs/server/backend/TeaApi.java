package backend;

import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Teas: the list with its filters and sorting, the detail with comments and reviews, tea and tea-house
 * collections, the rush sales and the discount lists. Tables: tea_types, teas, tea_comments, tags, rush,
 * rush_joins, rush_rules, tea_collections, restaurant_collections; the tea houses are the house part's
 * restaurants. Discount teas and houses are the records with the flag "discount".
 */
public class TeaApi {
    static final String[] TEA = {"id", "logo", "name", "score", "price", "original_price", "original_place",
            "description", "type_id", "type_name", "unit", "sales_count", "comment_count"};

    public static void register(Backend b) {
        b.apis.put("get_tea_type_list", p -> Backend.ok("获取成功", b.table("tea_types")));
        b.apis.put("get_tags", p -> Backend.ok("获取成功", b.table("tags")));
        b.apis.put("get_tea_list", p -> {
            String key = p.getOrDefault("key", "").trim();
            String type = p.getOrDefault("tea_type", "").trim();
            double min, max;
            try {
                min = num(p.getOrDefault("min_price", ""), 0);
                max = num(p.getOrDefault("max_price", ""), Double.MAX_VALUE);
            } catch (NumberFormatException e) {
                return Backend.fail("价格格式不正确");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : b.table("teas")) {
                JsonObject t = tea(b, e.getAsJsonObject());
                double price = t.get("price").getAsDouble();
                if ((type.isEmpty() || type.equals(str(t, "type_id"))) && price >= min && price <= max
                        && (str(t, "name") + str(t, "type_name") + str(t, "original_place")).contains(key)) {
                    list.add(t);
                }
            }
            list.sort(order(p.getOrDefault("order", "")));
            return Backend.ok("获取成功", Backend.page(array(list), p));
        });
        b.apis.put("get_tea_info", p -> {
            JsonObject t = b.find("teas", "id", p.getOrDefault("tea_id", ""));
            return t == null ? Backend.fail("茶叶不存在") : Backend.ok("获取成功", info(b, t));
        });
        b.apis.put("get_tea_comment_list", p -> comments(b, p, false));
        b.apis.put("get_expert_tea_comment_list", p -> comments(b, p, true));
        b.apis.put("reviews_tea", p -> {
            String uid = p.getOrDefault("uid", ""), content = p.getOrDefault("content", "").trim();
            JsonObject t = b.find("teas", "id", p.getOrDefault("tea_id", ""));
            if (uid.isEmpty()) {
                return Backend.fail("请先登录");
            } else if (t == null) {
                return Backend.fail("茶叶不存在");
            } else if (content.isEmpty()) {
                return Backend.fail("请填写评价内容");
            } else if (num(p.getOrDefault("score", ""), 0) <= 0) {
                return Backend.fail("请给茶叶打分");
            }
            JsonObject u = b.find("users", "id", uid);
            JsonObject c = new JsonObject();
            c.addProperty("id", b.nextId("tea_comments"));
            c.addProperty("tea_id", str(t, "id"));
            c.addProperty("uid", uid);
            c.addProperty("name", u != null && u.has("name") ? str(u, "name") : "茶友" + uid);
            c.addProperty("logo", u != null && u.has("logo") ? str(u, "logo") : "http://203.0.113.10/Public/Uploads/avatar.jpg");
            c.addProperty("content", content);
            c.addProperty("score", p.get("score"));
            c.addProperty("tags", p.getOrDefault("tags", ""));
            c.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            b.table("tea_comments").add(c);
            t.addProperty("comment_count", String.valueOf(t.get("comment_count").getAsInt() + 1));
            return Backend.ok("评价成功", null);
        });

        // collections of teas and of tea houses
        b.apis.put("is_tea_collection", p -> Backend.ok("获取成功",
                collected(b, "tea_collections", "tea_id", p) >= 0 ? "1" : "0"));
        b.apis.put("collection_tea", p -> {
            if (p.getOrDefault("uid", "").isEmpty()) {
                return Backend.fail("请先登录");
            } else if (b.find("teas", "id", p.getOrDefault("tea_id", "")) == null) {
                return Backend.fail("茶叶不存在");
            } else if (collected(b, "tea_collections", "tea_id", p) >= 0) {
                return Backend.fail("您已收藏过该茶叶");
            }
            JsonObject c = new JsonObject();
            c.addProperty("uid", p.get("uid"));
            c.addProperty("tea_id", p.get("tea_id"));
            b.table("tea_collections").add(c);
            return Backend.ok("收藏成功", null);
        });
        b.apis.put("cancel_collection_tea", p -> uncollect(b, "tea_collections", "tea_id", p));
        b.apis.put("cancel_collection_restaurant", p -> uncollect(b, "restaurant_collections", "restaurant_id", p));
        b.apis.put("get_collection_tea_list", p -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : mine(b, "tea_collections", p)) {
                JsonObject t = b.find("teas", "id", str(c, "tea_id"));
                if (t != null) {
                    out.add(tea(b, t));
                }
            }
            return Backend.ok("获取成功", Backend.page(out, p));
        });
        b.apis.put("get_collection_restaurant_list", p -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : mine(b, "restaurant_collections", p)) {
                JsonObject h = b.find("restaurants", "id", str(c, "restaurant_id"));
                if (h != null) {
                    out.add(HouseApi.row(b, h));
                }
            }
            return Backend.ok("获取成功", Backend.page(out, p));
        });

        // rush sales (一元抢茶)
        b.apis.put("get_rush_by_list", p -> {
            String key = p.getOrDefault("key", "").trim();
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("rush")) {
                JsonObject r = rush(b, e.getAsJsonObject(), p.get("uid"));
                if (r != null && str(r.getAsJsonObject("merchandise"), "name").contains(key)) {
                    out.add(r);
                }
            }
            return Backend.ok("获取成功", Backend.page(out, p));
        });
        b.apis.put("get_rush_by", p -> {
            JsonObject r = b.find("rush", "id", p.getOrDefault("rid", ""));
            r = r == null ? null : rush(b, r, p.getOrDefault("uid", ""));
            return r == null ? Backend.fail("抢购活动不存在或已结束") : Backend.ok("获取成功", r);
        });
        b.apis.put("get_activities", p -> {
            JsonObject a = b.find("rush_rules", "id", p.getOrDefault("aid", ""));
            return a == null ? Backend.fail("活动不存在") : Backend.ok("获取成功", a);
        });

        // discounts
        b.apis.put("get_discount_restaurant_list", p -> Backend.ok("获取成功", Backend.page(HouseApi.flagged(b, "discount", null), p)));
        b.apis.put("get_discount_tea_list", p -> Backend.ok("获取成功", Backend.page(flagged(b, "discount"), p)));
    }

    static double num(String text, double empty) {
        return text.trim().isEmpty() ? empty : Double.parseDouble(text.trim());
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** A tea as the lists show it, with the name of its type. */
    static JsonObject tea(Backend b, JsonObject t) {
        JsonObject type = b.find("tea_types", "id", str(t, "type_id"));
        JsonObject out = new JsonObject();
        for (String f : TEA) {
            out.addProperty(f, f.equals("type_name") ? (type == null ? "" : str(type, "name")) : str(t, f));
        }
        return out;
    }

    /** The teas whose flag (discount, recommended) is "1", as the lists show them. */
    static JsonArray flagged(Backend b, String flag) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.table("teas")) {
            if ("1".equals(str(e.getAsJsonObject(), flag))) {
                out.add(tea(b, e.getAsJsonObject()));
            }
        }
        return out;
    }

    /** A tea with its pictures as [{path}]. */
    static JsonObject info(Backend b, JsonObject t) {
        JsonObject out = tea(b, t);
        JsonArray images = new JsonArray();
        if (t.has("image_list")) {
            for (JsonElement e : t.getAsJsonArray("image_list")) {
                JsonObject img = new JsonObject();
                img.addProperty("path", e.getAsString());
                images.add(img);
            }
        }
        out.add("image_list", images);
        return out;
    }

    /** An SQL-like "score desc,comment_count asc" over the numeric columns, then by id. */
    static Comparator<JsonObject> order(String order) {
        Comparator<JsonObject> c = (x, y) -> 0;
        for (String part : order.split(",")) {
            String[] w = part.trim().split("\\s+");
            if (w[0].matches("score|comment_count|price|sales_count")) {
                Comparator<JsonObject> by = Comparator.comparingDouble(o -> o.get(w[0]).getAsDouble());
                c = c.thenComparing(w.length > 1 && w[1].equalsIgnoreCase("desc") ? by.reversed() : by);
            }
        }
        return c.thenComparingInt(o -> o.get("id").getAsInt());
    }

    static Backend.Reply comments(Backend b, Map<String, String> p, boolean expert) {
        String teaId = p.getOrDefault("tea_id", "");
        if (b.find("teas", "id", teaId) == null) {
            return Backend.fail("茶叶不存在");
        }
        Map<String, Integer> counts = new HashMap<>();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.table("tea_comments")) {
            JsonObject c = e.getAsJsonObject();
            if (!teaId.equals(str(c, "tea_id"))) {
                continue;
            }
            for (String tag : str(c, "tags").split(",")) {
                counts.merge(tag.trim(), 1, Integer::sum);
            }
            if (expert == "1".equals(str(c, "expert"))) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparing((JsonObject c) -> str(c, "create_time")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject c : list) {
            JsonObject row = new JsonObject(), user = new JsonObject(), reply = new JsonObject(), score = new JsonObject();
            row.addProperty("content", str(c, "content"));
            row.addProperty("create_time", str(c, "create_time"));
            user.addProperty("logo", str(c, "logo"));
            user.addProperty("name", str(c, "name"));
            if (c.has("reply")) {
                reply.addProperty("content", str(c, "reply"));
                reply.addProperty("create_time", str(c, "reply_time"));
            }
            score.addProperty("score_name", "评分");
            score.addProperty("fraction", str(c, "score"));
            row.add("user", user);
            row.add("sub_comment", reply.size() > 0 ? reply : null); // JSON null: no reply
            row.add("score", score);
            rows.add(row);
        }
        JsonArray tags = new JsonArray();
        for (JsonElement e : b.table("tags")) {
            Integer n = counts.get(str(e.getAsJsonObject(), "id"));
            if (n != null) {
                JsonObject tag = e.getAsJsonObject().deepCopy();
                tag.addProperty("count", String.valueOf(n));
                tags.add(tag);
            }
        }
        // the detail screen asks for page 0, the comment screen for page 1: both mean the first page
        Map<String, String> q = new HashMap<>(p);
        q.put("page_index", String.valueOf(Math.max(1, Integer.parseInt(p.getOrDefault("page_index", "1")))));
        JsonObject out = new JsonObject();
        out.add("tag_list", tags);
        out.add("comment_list", Backend.page(rows, q));
        return Backend.ok("获取成功", out);
    }

    /** Index of the user's collection row for the id, or -1. */
    static int collected(Backend b, String table, String field, Map<String, String> p) {
        JsonArray rows = b.table(table);
        for (int i = 0; i < rows.size(); i++) {
            JsonObject c = rows.get(i).getAsJsonObject();
            if (str(c, "uid").equals(p.getOrDefault("uid", "")) && str(c, field).equals(p.getOrDefault(field, ""))) {
                return i;
            }
        }
        return -1;
    }

    static Backend.Reply uncollect(Backend b, String table, String field, Map<String, String> p) {
        int i = collected(b, table, field, p);
        if (p.getOrDefault("uid", "").isEmpty()) {
            return Backend.fail("请先登录");
        } else if (i < 0) {
            return Backend.fail("您还没有收藏");
        }
        b.table(table).remove(i);
        return Backend.ok("已取消收藏", null);
    }

    /** The user's collection rows, the latest first. */
    static List<JsonObject> mine(Backend b, String table, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table(table)) {
            if (str(e.getAsJsonObject(), "uid").equals(p.getOrDefault("uid", ""))) {
                out.add(0, e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The rush of the tea that is on sale now, as get_rush_by shows it to the user, or null. */
    static JsonObject onSale(Backend b, String teaId, String uid) {
        for (JsonElement e : b.table("rush")) {
            JsonObject r = rush(b, e.getAsJsonObject(), uid);
            if (r != null && str(r, "merchandise_id").equals(teaId) && str(r, "countdown").startsWith("-")) {
                return r;
            }
        }
        return null;
    }

    /**
     * A rush item, or null once it has ended. starts_in and lasts are seconds from the server's start;
     * countdown is the seconds left before the start, negative once it has started.
     */
    static JsonObject rush(Backend b, JsonObject r, String uid) {
        long now = System.currentTimeMillis();
        long start = b.started + r.get("starts_in").getAsLong() * 1000, end = start + r.get("lasts").getAsLong() * 1000;
        JsonObject t = b.find("teas", "id", str(r, "tea_id"));
        if (end <= now || t == null) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long left = (start - now + 999) / 1000;
        boolean joined = false;
        for (JsonElement e : b.table("rush_joins")) {
            joined |= str(e.getAsJsonObject(), "rid").equals(str(r, "id")) && str(e.getAsJsonObject(), "uid").equals(uid);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", str(r, "id"));
        out.addProperty("is_join", joined ? "1" : "0");
        out.addProperty("merchandise_id", str(t, "id"));
        out.addProperty("merchandise_type", "2");
        out.addProperty("price", str(r, "price"));
        out.addProperty("count", str(r, "count"));
        out.addProperty("start_time", f.format(new Date(start)));
        out.addProperty("end_time", f.format(new Date(end)));
        out.addProperty("countdown", String.valueOf(left > 0 ? left : left - 1));
        out.add("merchandise", info(b, t));
        return out;
    }
}
