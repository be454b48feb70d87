package backend;

import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Addresses with the region pickers, orders (made unpaid; no payment reaches this server) and the
 * order lists. Teas are the tea area's table "teas". A rush order (join_activities=1) takes the tea's
 * rush on sale, at the rush's price and to be shipped (no payment follows it); it records the join in
 * rush_joins and lowers the rush's count.
 */
public class OrderApi {

    public static void register(Backend b) {
        b.apis.put("get_province_list", p -> Backend.ok("获取成功", pick(b.table("provinces"), null, null, "id", "province_name")));
        b.apis.put("get_city_list", p -> Backend.ok("获取成功",
                pick(b.table("address_cities"), "province_id", p.get("province_id"), "id", "city_name")));
        b.apis.put("get_district_list", p -> Backend.ok("获取成功",
                pick(b.table("address_districts"), "city_id", p.get("city_id"), "id", "district_name")));
        b.apis.put("get_address_list", p -> {
            if (p.getOrDefault("uid", "").isEmpty()) {
                return Backend.fail("请先登录");
            }
            JsonArray out = new JsonArray();
            for (JsonObject a : rows(b, "addresses", "uid", p.getOrDefault("uid", ""))) {
                out.add(a);
            }
            return Backend.ok("获取成功", out);
        });
        b.apis.put("get_address", p -> {
            JsonObject a = own(b, "addresses", p.get("address_id"), p);
            if (a == null) {
                return Backend.fail("地址不存在");
            }
            JsonObject d = a.deepCopy();
            d.addProperty("province_name", name(b, "provinces", a, "province", "province_name"));
            d.addProperty("city_name", name(b, "address_cities", a, "city", "city_name"));
            d.addProperty("district_name", name(b, "address_districts", a, "district", "district_name"));
            d.addProperty("address", str(a, "street"));
            return Backend.ok("获取成功", d);
        });
        b.apis.put("add_address", p -> {
            if (p.getOrDefault("uid", "").isEmpty()) {
                return Backend.fail("请先登录");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", b.nextId("addresses"));
            a.addProperty("uid", p.getOrDefault("uid", ""));
            String bad = fill(b, a, p);
            if (bad != null) {
                return Backend.fail(bad);
            }
            b.table("addresses").add(a);
            return Backend.ok("添加成功", null);
        });
        b.apis.put("edit_address", p -> {
            JsonObject a = own(b, "addresses", p.get("address_id"), p);
            if (a == null) {
                return Backend.fail("地址不存在");
            }
            JsonObject edited = a.deepCopy();
            String bad = fill(b, edited, p);
            if (bad != null) {
                return Backend.fail(bad);
            }
            for (String k : edited.keySet()) {
                a.add(k, edited.get(k));
            }
            return Backend.ok("修改成功", null);
        });
        b.apis.put("del_address", p -> {
            JsonObject a = own(b, "addresses", p.get("address_id"), p);
            if (a == null) {
                return Backend.fail("地址不存在");
            }
            b.table("addresses").remove(a);
            return Backend.ok("删除成功", null);
        });

        b.apis.put("generate_order_info", p -> {
            JsonObject rush = null;
            if ("1".equals(p.get("join_activities"))) {
                rush = TeaApi.onSale(b, p.getOrDefault("merchandise_id", ""), p.getOrDefault("uid", ""));
                if (rush == null) {
                    return Backend.fail("该茶叶没有正在进行的抢购");
                } else if (Integer.parseInt(str(rush, "count")) < 1) {
                    return Backend.fail("茶叶已抢完");
                } else if ("1".equals(str(rush, "is_join"))) {
                    return Backend.fail("您已参加过该次活动");
                }
            }
            Object o = order(b, p, rush);
            if (o instanceof String) {
                return Backend.fail((String) o);
            } else if (rush != null) {
                JsonObject join = new JsonObject();
                join.addProperty("rid", str(rush, "id"));
                join.addProperty("uid", p.get("uid"));
                b.table("rush_joins").add(join);
                b.find("rush", "id", str(rush, "id")).addProperty("count", String.valueOf(Integer.parseInt(str(rush, "count")) - 1));
            }
            return Backend.ok("抢购成功", null);
        });
        b.apis.put("alipay_generate_order_info", p -> {
            Object o = order(b, p, null);
            if (o instanceof String) {
                return Backend.fail((String) o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("order_num", str((JsonObject) o, "order_num"));
            return Backend.ok("下单成功", d);
        });
        b.apis.put("weixin_generate_order_info", p -> {
            Object o = order(b, p, null);
            if (o instanceof String) {
                return Backend.fail((String) o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("appid", "YOUR_WECHAT_APP_ID");
            d.addProperty("partnerid", "YOUR_WECHAT_PARTNER_ID");
            d.addProperty("prepayid", "wx" + str((JsonObject) o, "order_num"));
            d.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            d.addProperty("package", "Sign=WXPay");
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder text = new StringBuilder();
            for (String k : new String[] {"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
                text.append(k).append('=').append(str(d, k)).append('&');
            }
            d.addProperty("sign", md5(text.append("key=YOUR_WECHAT_PAY_KEY").toString()).toUpperCase());
            d.addProperty("order_num", str((JsonObject) o, "order_num"));
            return Backend.ok("下单成功", d);
        });
        b.apis.put("wx_check_pay_status", p -> {
            JsonObject o = b.find("orders", "order_num", p.getOrDefault("order_no", ""));
            if (o == null || !str(o, "uid").equals(p.getOrDefault("uid", ""))) {
                return Backend.fail("订单不存在");
            }
            return "1".equals(str(o, "status")) ? Backend.fail("订单未支付") : Backend.ok("支付成功", null);
        });
        b.apis.put("get_order_info", p -> {
            JsonObject o = own(b, "orders", p.get("oid"), p);
            if (o == null) {
                return Backend.fail("订单不存在");
            }
            JsonObject d = new JsonObject();
            for (String k : new String[] {"id", "order_num", "status", "create_time", "sum_price", "re_mark"}) {
                d.add(k, o.get(k));
            }
            d.add("address_info", o.has("address_info") ? o.get("address_info") : b.find("addresses", "id", str(o, "address_id")));
            JsonObject item = new JsonObject();
            for (String k : new String[] {"merchandise_id", "count", "price", "sum_price"}) {
                item.add(k, o.get(k));
            }
            item.add("merchandise", tea(b, str(o, "merchandise_id")) == null ? new JsonObject() : tea(b, str(o, "merchandise_id")));
            JsonArray list = new JsonArray();
            list.add(item);
            d.add("merchandise_list", list);
            return Backend.ok("获取成功", d);
        });
        b.apis.put("get_user_order_list", p -> {
            List<JsonObject> mine = rows(b, "orders", "uid", p.getOrDefault("uid", ""));
            mine.removeIf(o -> !str(o, "status").equals(p.getOrDefault("status", "")));
            mine.sort((x, y) -> str(y, "create_time").compareTo(str(x, "create_time")));
            JsonArray all = new JsonArray();
            for (JsonObject o : mine) {
                JsonObject d = new JsonObject();
                for (String k : new String[] {"id", "order_num", "sum_price", "status", "create_time"}) {
                    d.add(k, o.get(k));
                }
                JsonObject t = tea(b, str(o, "merchandise_id")) == null ? new JsonObject() : tea(b, str(o, "merchandise_id"));
                JsonObject item = new JsonObject();
                for (String k : new String[] {"id", "logo", "name", "description"}) {
                    item.add(k, t.get(k));
                }
                item.add("price", o.get("price"));
                item.add("count", o.get("count"));
                item.addProperty("is_tea_collection", o.has("is_tea_collection") ? str(o, "is_tea_collection") : "0");
                JsonArray list = new JsonArray();
                list.add(item);
                d.add("merchandise_list", list);
                all.add(d);
            }
            return Backend.ok("获取成功", Backend.page(all, p));
        });
        b.apis.put("del_order_form", p -> {
            JsonObject o = own(b, "orders", p.get("oid"), p);
            if (o == null || !str(o, "order_num").equals(p.getOrDefault("order_num", ""))) {
                return Backend.fail("订单不存在");
            }
            if ("3".equals(str(o, "status"))) {
                o.addProperty("status", "10");
                return Backend.ok("已确认收货", null);
            } else if ("10".equals(str(o, "status"))) {
                b.table("orders").remove(o);
                return Backend.ok("删除成功", null);
            }
            return Backend.fail("订单尚未完成");
        });
    }

    /**
     * Makes an order from the request, unpaid, or for a rush (as get_rush_by shows it) at its price and
     * to be shipped: the order row, or the message why not.
     */
    private static Object order(Backend b, Map<String, String> p, JsonObject rush) {
        if (p.getOrDefault("uid", "").isEmpty()) {
            return "请先登录";
        }
        JsonObject t = tea(b, p.getOrDefault("merchandise_id", ""));
        JsonObject a = own(b, "addresses", p.get("address_id"), p);
        int count;
        try {
            count = Integer.parseInt(p.getOrDefault("count", ""));
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (t == null) {
            return "茶叶不存在";
        } else if (a == null) {
            return "请选择收货地址";
        } else if (count < 1) {
            return "购买数量不正确";
        } else if (!str(t, "price").matches("\\d+(\\.\\d+)?")) {
            return "该茶叶暂不能购买";
        }
        String unit = rush != null ? str(rush, "price") : str(t, "price");
        double price = Double.parseDouble(unit);
        String id = b.nextId("orders");
        Date now = new Date();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("uid", p.getOrDefault("uid", ""));
        o.addProperty("order_num", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", Integer.parseInt(id)));
        o.addProperty("status", rush != null ? "3" : "1");
        o.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        o.addProperty("merchandise_id", str(t, "id"));
        o.addProperty("count", String.valueOf(count));
        o.addProperty("price", unit);
        o.addProperty("sum_price", String.format("%.2f", price * count));
        o.addProperty("re_mark", p.getOrDefault("re_mark", ""));
        o.addProperty("join_activities", p.getOrDefault("join_activities", ""));
        o.add("address_info", a.deepCopy());
        b.table("orders").add(o);
        Backend.log("order " + o);
        return o;
    }

    /** Checks and stores the fields of an address; null when they are fine, else the message. */
    private static String fill(Backend b, JsonObject a, Map<String, String> p) {
        for (String k : new String[] {"username", "tel", "province", "city", "district", "address"}) {
            if (p.containsKey(k)) {
                a.addProperty(k, p.getOrDefault(k, "").trim());
            }
        }
        JsonObject pr = b.find("provinces", "id", str(a, "province"));
        JsonObject ci = b.find("address_cities", "id", str(a, "city"));
        JsonObject di = b.find("address_districts", "id", str(a, "district"));
        if (str(a, "username").isEmpty() || str(a, "tel").isEmpty() || str(a, "address").isEmpty()) {
            return "请填写完整信息";
        } else if (!str(a, "tel").matches("1[3-9]\\d{9}")) {
            return "请输入正确的手机号";
        } else if (pr == null || ci == null || di == null || !str(ci, "province_id").equals(str(pr, "id"))
                || !str(di, "city_id").equals(str(ci, "id"))) {
            return "请选择所在地区";
        }
        String region = str(pr, "province_name") + str(ci, "city_name") + str(di, "district_name");
        String street = str(a, "address");
        while (street.startsWith(region)) {
            street = street.substring(region.length());
        }
        a.addProperty("street", street);
        a.addProperty("address", region + street);
        if (!a.has("zip")) {
            a.addProperty("zip", "");
        }
        if ("1".equals(p.getOrDefault("is_default", "")) || rows(b, "addresses", "uid", str(a, "uid")).isEmpty()) {
            for (JsonObject other : rows(b, "addresses", "uid", str(a, "uid"))) {
                other.addProperty("is_default", "0");
            }
            a.addProperty("is_default", "1");
        } else if (!a.has("is_default")) {
            a.addProperty("is_default", "0");
        }
        return null;
    }

    /** The row of table with this id when it belongs to the request's uid. */
    private static JsonObject own(Backend b, String table, String id, Map<String, String> p) {
        JsonObject o = b.find(table, "id", id == null ? "" : id);
        return o != null && str(o, "uid").equals(p.getOrDefault("uid", "")) && !p.getOrDefault("uid", "").isEmpty() ? o : null;
    }

    private static JsonObject tea(Backend b, String id) {
        return b.find("teas", "id", id);
    }

    private static List<JsonObject> rows(Backend b, String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table(table)) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The given fields of the rows whose field equals value (all rows when field is null). */
    private static JsonArray pick(JsonArray table, String field, String value, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table) {
            JsonObject o = e.getAsJsonObject();
            if (field == null || str(o, field).equals(value)) {
                JsonObject d = new JsonObject();
                for (String k : keys) {
                    d.add(k, o.get(k));
                }
                out.add(d);
            }
        }
        return out;
    }

    private static String name(Backend b, String table, JsonObject row, String field, String key) {
        JsonObject o = b.find(table, "id", str(row, field));
        return o == null ? "" : str(o, key);
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
