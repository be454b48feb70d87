package backend;

import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Tea houses: the list with its filters, districts and circles, the detail, collecting, comments
 * and reviews, and the share page. Tables: restaurants, restaurant_services,
 * restaurant_comments; teas, collections and tags are the tea part's tables (teas,
 * restaurant_collections, tags), cities the home part's. get_district_list hands unknown cities on
 * to the one before.
 */
public class HouseApi {
    private static final String[] SCORES = {"score_type_hj", "score_type_fw", "score_type_jg", "score_type_kw"};

    public static void register(Backend b) {
        b.apis.put("get_restaurant_list", p -> Backend.ok("成功", Backend.page(houses(b, p), p)));
        Backend.Api older = b.apis.get("get_district_list");
        b.apis.put("get_district_list", p -> {
            JsonObject c = b.find("cities", "id", p.getOrDefault("city_id", ""));
            if (c == null) {
                return older != null ? older.handle(p) : Backend.fail("没有该城市的信息");
            }
            JsonArray out = new JsonArray();
            for (JsonElement d : c.getAsJsonArray("districts")) {
                JsonObject o = pick(d.getAsJsonObject(), "id");
                o.addProperty("district_name", str(d.getAsJsonObject(), "name"));
                out.add(o);
            }
            return Backend.ok("成功", out);
        });
        b.apis.put("get_circle_list", p -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : b.table("cities")) {
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("districts")) {
                    if (str(d.getAsJsonObject(), "id").equals(p.get("district_id"))) {
                        for (JsonElement e : d.getAsJsonObject().getAsJsonArray("circles")) {
                            JsonObject o = new JsonObject();
                            o.addProperty("description", str(e.getAsJsonObject(), "id"));
                            o.addProperty("name", str(e.getAsJsonObject(), "name"));
                            out.add(o);
                        }
                    }
                }
            }
            return Backend.ok("成功", out);
        });
        b.apis.put("get_restaurant_info", p -> {
            JsonObject r = b.find("restaurants", "id", p.getOrDefault("restaurant_id", ""));
            return r == null ? Backend.fail("茶馆不存在") : Backend.ok("成功", detail(b, r));
        });
        b.apis.put("is_restaurant_collection", p -> Backend.ok("成功", TeaApi.collected(b, "restaurant_collections", "restaurant_id", p) < 0 ? "0" : "1"));
        b.apis.put("collection_restaurant", p -> {
            if (p.getOrDefault("uid", "").isEmpty()) {
                return Backend.fail("请先登录");
            }
            if (b.find("restaurants", "id", p.getOrDefault("restaurant_id", "")) == null) {
                return Backend.fail("茶馆不存在");
            }
            if (TeaApi.collected(b, "restaurant_collections", "restaurant_id", p) < 0) {
                b.table("restaurant_collections").add(pick(p, "uid", "restaurant_id"));
            }
            return Backend.ok("收藏成功", null);
        });
        b.apis.put("get_restaurant_comment_list", p -> {
            JsonObject out = new JsonObject();
            JsonArray comments = comments(b, p.getOrDefault("restaurant_id", ""));
            out.add("tag_list", tags(b, comments));
            JsonArray list = new JsonArray();
            for (JsonElement e : Backend.page(comments, p)) {
                list.add(comment(b, e.getAsJsonObject()));
            }
            out.add("comment_list", list);
            return Backend.ok("成功", out);
        });
        b.apis.put("reviews_restaurant", p -> {
            if (p.getOrDefault("uid", "").isEmpty()) {
                return Backend.fail("请先登录");
            }
            if (b.find("restaurants", "id", p.getOrDefault("restaurant_id", "")) == null) {
                return Backend.fail("茶馆不存在");
            }
            for (String s : SCORES) {
                if (p.getOrDefault(s, "").isEmpty() || Float.parseFloat(p.get(s)) <= 0) {
                    return Backend.fail("请给环境、服务、价格和口味都打分");
                }
            }
            if (p.getOrDefault("content", "").trim().isEmpty()) {
                return Backend.fail("请输入点评内容");
            }
            JsonObject c = pick(p, "uid", "restaurant_id", "content", "tags", SCORES[0], SCORES[1], SCORES[2], SCORES[3]);
            c.addProperty("id", b.nextId("restaurant_comments"));
            c.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            b.table("restaurant_comments").add(c);
            return Backend.ok("点评成功", null);
        });
        b.files.put("/Public/Page/share.html", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>喝茶</title></head>"
                + "<body><img src=\"share.jpg\"><p>找茶馆，品好茶</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, str(from, k));
        }
        return o;
    }

    static JsonObject pick(Map<String, String> from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, from.getOrDefault(k, ""));
        }
        return o;
    }

    /** A house's comments, the newest first. */
    static JsonArray comments(Backend b, String restaurantId) {
        JsonArray out = new JsonArray();
        JsonArray all = b.table("restaurant_comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (str(all.get(i).getAsJsonObject(), "restaurant_id").equals(restaurantId)) {
                out.add(all.get(i));
            }
        }
        return out;
    }

    /** The tags given in the comments, with how often. */
    static JsonArray tags(Backend b, JsonArray comments) {
        JsonArray out = new JsonArray();
        for (JsonElement t : b.table("tags")) {
            int count = 0;
            for (JsonElement c : comments) {
                count += Arrays.asList(str(c.getAsJsonObject(), "tags").split(",")).contains(str(t.getAsJsonObject(), "id")) ? 1 : 0;
            }
            if (count > 0) {
                JsonObject o = pick(t.getAsJsonObject(), "id", "name");
                o.addProperty("count", String.valueOf(count));
                out.add(o);
            }
        }
        return out;
    }

    static JsonObject comment(Backend b, JsonObject c) {
        JsonObject out = pick(c, "content", "create_time");
        JsonObject author = b.find("users", "id", str(c, "uid"));
        JsonObject user = new JsonObject();
        String name = str(c, "user_name");
        for (String k : new String[] {"nickname", "name", "username"}) {
            name = name.isEmpty() && author != null ? str(author, k) : name;
        }
        user.addProperty("uid", str(c, "uid"));
        user.addProperty("name", name.isEmpty() ? "茶友" + str(c, "uid") : name);
        String logo = author != null ? str(author, "logo") : "";
        user.addProperty("logo", logo.isEmpty() ? "http://203.0.113.10/Public/Uploads/avatar" + str(c, "uid") + ".jpg" : logo);
        out.add("user", user);
        JsonObject reply = new JsonObject();
        if (!str(c, "reply").isEmpty()) {
            reply.addProperty("content", str(c, "reply"));
            reply.addProperty("create_time", str(c, "create_time"));
        }
        out.add("sub_comment", reply.size() > 0 ? reply : null); // JSON null: no reply
        float sum = 0;
        for (String s : SCORES) {
            sum += Float.parseFloat(str(c, s));
        }
        JsonObject score = new JsonObject();
        score.addProperty("score_name", "综合评分");
        score.addProperty("fraction", String.valueOf(Math.round(sum / SCORES.length * 10) / 10f));
        out.add("score", score);
        return out;
    }

    /** A list row: what FindTeaHouseListCallback reads. */
    static JsonObject row(Backend b, JsonObject r) {
        JsonObject o = pick(r, "id", "logo", "name", "score", "longitude", "latitude", "average_price", "address");
        o.addProperty("comment_count", String.valueOf(comments(b, str(r, "id")).size()));
        return o;
    }

    /** The list rows of the houses whose flag (discount, recommended) is "1"; only the city's when city is not null. */
    static JsonArray flagged(Backend b, String flag, String city) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.table("restaurants")) {
            JsonObject r = e.getAsJsonObject();
            if ("1".equals(str(r, flag)) && (city == null || city.equals(str(r, "city_id")))) {
                out.add(row(b, r));
            }
        }
        return out;
    }

    /** Filtered by city, district, circle, price range and key, sorted by the order clauses. */
    static JsonArray houses(Backend b, Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject city = b.find("cities", "id", p.getOrDefault("city_id", ""));
        String key = p.getOrDefault("key", "").trim();
        String min = p.getOrDefault("min_price", "").trim();
        String max = p.getOrDefault("max_price", "").trim();
        for (JsonElement e : b.table("restaurants")) {
            JsonObject r = e.getAsJsonObject();
            float price = Float.parseFloat(str(r, "average_price"));
            if ((city == null || !str(r, "city_id").equals(str(city, "id")))
                    || !matches(p.get("district_id"), str(r, "district_id")) || !matches(p.get("circle_id"), str(r, "circle_id"))
                    || (!min.isEmpty() && price < Float.parseFloat(min)) || (!max.isEmpty() && price > Float.parseFloat(max))
                    || (!key.isEmpty() && !str(r, "name").contains(key) && !str(r, "address").contains(key))) {
                continue;
            }
            list.add(row(b, r));
        }
        Comparator<JsonObject> order = null;
        for (String clause : p.getOrDefault("order", "").split(",")) {
            String[] words = clause.trim().split("\\s+");
            if (!words[0].equals("score") && !words[0].equals("comment_count") && !words[0].equals("average_price")) {
                continue;
            }
            Comparator<JsonObject> c = Comparator.comparingDouble(o -> Double.parseDouble(str(o, words[0])));
            c = words.length > 1 && words[1].equalsIgnoreCase("desc") ? c.reversed() : c;
            order = order == null ? c : order.thenComparing(c);
        }
        if (order != null) {
            list.sort(order);
        }
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    static boolean matches(String wanted, String value) {
        return wanted == null || wanted.trim().isEmpty() || wanted.trim().equals(value);
    }

    static JsonObject detail(Backend b, JsonObject r) {
        JsonObject o = row(b, r);
        o.remove("id");
        for (String k : new String[] {"info", "phone"}) {
            o.addProperty(k, str(r, k));
        }
        JsonArray images = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("path", str(r, "logo"));
        images.add(image);
        o.add("image_list", images);
        o.add("tea_list", byIds(b, "teas", r.getAsJsonArray("teas")));
        o.add("room_list", r.getAsJsonArray("rooms"));
        JsonArray services = new JsonArray();
        for (JsonElement s : byIds(b, "restaurant_services", r.getAsJsonArray("services"))) {
            services.add(pick(s.getAsJsonObject(), "name", "showlogo"));
        }
        o.add("service_list", services);
        o.add("tag_list", tags(b, comments(b, str(r, "id"))));
        return o;
    }

    static JsonArray byIds(Backend b, String table, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject o = b.find(table, "id", id.getAsString());
            if (o != null) {
                out.add(o);
            }
        }
        return out;
    }
}
