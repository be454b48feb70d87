package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Home: banners, the city of a name, all cities, the recommended tea houses of a city and the
 * recommended teas (the house and tea parts' records with the flag "recommended"), the newest
 * version and its download.
 */
public class HomeApi {

    public static void register(Backend b) {
        b.apis.put("get_banner_list", p -> Backend.ok("获取成功", b.table("banners")));
        b.apis.put("get_city_id", p -> {
            JsonObject city = b.find("cities", "name", p.getOrDefault("name", "").replace("市", "").trim());
            return city == null ? Backend.fail("没有该城市") : Backend.ok("获取成功", city.get("id"));
        });
        b.apis.put("get_all_city", p -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("cities")) {
                JsonObject c = new JsonObject();
                c.add("id", e.getAsJsonObject().get("id"));
                c.add("city_name", e.getAsJsonObject().get("name"));
                out.add(c);
            }
            return Backend.ok("获取成功", out);
        });
        b.apis.put("get_recommended_restaurant", p -> Backend.ok("获取成功", HouseApi.flagged(b, "recommended", p.getOrDefault("city_id", ""))));
        b.apis.put("get_recommended_tea", p -> Backend.ok("获取成功", TeaApi.flagged(b, "recommended")));
        b.apis.put("get_new_version", p -> {
            JsonObject newest = null;
            for (JsonElement e : b.table("versions")) {
                if (newest == null || e.getAsJsonObject().get("version_num").getAsInt() > newest.get("version_num").getAsInt()) {
                    newest = e.getAsJsonObject();
                }
            }
            return newest == null ? Backend.fail("暂无版本") : Backend.ok("获取成功", newest);
        });
        // The downloads: a stand-in package per version, and the page the first banner links to.
        for (JsonElement e : b.table("versions")) {
            String url = e.getAsJsonObject().get("download_url").getAsString();
            byte[] apk = new byte[48 * 1024];
            for (int i = 0; i < apk.length; i++) {
                apk[i] = (byte) (i * 31 + url.length());
            }
            b.files.put(url.replaceFirst("^https?://[^/]+", ""), apk);
        }
        b.files.put("/Public/news/tea_culture.html", ("<html><head><meta charset=\"utf-8\"></head><body><h3>茶文化</h3>"
                + "<p>茶文化意为饮茶活动过程中形成的文化特征。</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
