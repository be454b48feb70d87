package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Random;

/**
 * Accounts: log in, register and reset a password with an SMS code. Users live in the "users" table with
 * their passwords; SMS codes (an outside service) go to the log and into the "sms_codes" table, one per
 * phone, valid for ten minutes and good for one use.
 */
public class AccountApi {

    static final long CODE_LIFE_MILLIS = 10 * 60 * 1000;

    public static void register(Backend b) {
        b.apis.put("login", p -> {
            JsonObject u = b.find("users", "username", p.getOrDefault("username", ""));
            if (u == null) {
                return Backend.fail("该手机号尚未注册");
            }
            if (!u.get("password").getAsString().equals(p.get("password"))) {
                return Backend.fail("密码错误");
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", u.get("id").getAsString());
            data.addProperty("username", u.get("username").getAsString());
            return Backend.ok("登录成功", data);
        });
        b.apis.put("get_register_msmcode", p -> {
            String phone = p.getOrDefault("phoneno", "");
            if (!phone.matches("1[3-9]\\d{9}")) {
                return Backend.fail("手机号格式不正确");
            }
            if (b.find("users", "username", phone) != null) {
                return Backend.fail("该手机号已注册");
            }
            sendCode(b, phone);
            return Backend.ok("验证码已发送", null);
        });
        b.apis.put("register", p -> {
            String phone = p.getOrDefault("phoneno", "");
            if (b.find("users", "username", phone) != null) {
                return Backend.fail("该手机号已注册");
            }
            Backend.Reply bad = checkCode(b, phone, p.get("code"), p.get("password"));
            if (bad != null) {
                return bad;
            }
            JsonObject u = new JsonObject();
            u.addProperty("id", b.nextId("users"));
            u.addProperty("username", phone);
            u.addProperty("password", p.get("password"));
            u.addProperty("name", "茶友" + phone.substring(7));
            u.addProperty("level", "0");
            u.addProperty("gender", "0");
            u.addProperty("tel", phone);
            u.addProperty("phone", phone);
            u.addProperty("email", "");
            u.addProperty("logo", "http://203.0.113.10/Public/Uploads/avatar_default.png");
            b.table("users").add(u);
            return Backend.ok("注册成功", null);
        });
        b.apis.put("get_set_password_msmcode", p -> {
            // the app reads this reply only when it carries returnData, failures too
            String phone = p.getOrDefault("phoneno", "");
            if (b.find("users", "username", phone) == null) {
                return new Backend.Reply(0, "该手机号尚未注册", "");
            }
            sendCode(b, phone);
            return Backend.ok("验证码已发送", "");
        });
        b.apis.put("find_password", p -> {
            String phone = p.getOrDefault("phoneno", "");
            JsonObject u = b.find("users", "username", phone);
            if (u == null) {
                return Backend.fail("该手机号尚未注册");
            }
            Backend.Reply bad = checkCode(b, phone, p.get("code"), p.get("password"));
            if (bad != null) {
                return bad;
            }
            u.addProperty("password", p.get("password"));
            return Backend.ok("密码已重置,请使用新密码登录", null);
        });
    }

    /** The code last sent to this phone, or null. */
    public static String smsCode(Backend b, String phone) {
        JsonObject row = b.find("sms_codes", "phone", phone);
        return row == null ? null : row.get("code").getAsString();
    }

    static void sendCode(Backend b, String phone) {
        dropCode(b, phone);
        String code = String.format("%06d", new Random().nextInt(1000000));
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("code", code);
        row.addProperty("time", System.currentTimeMillis());
        b.table("sms_codes").add(row);
        Backend.log("SMS to " + phone + ": 验证码 " + code);
    }

    /** Null when the code is the one sent to this phone and still fresh (it is used up then), else the refusal. */
    static Backend.Reply checkCode(Backend b, String phone, String code, String password) {
        JsonObject row = b.find("sms_codes", "phone", phone);
        if (row == null || !row.get("code").getAsString().equals(code)
                || System.currentTimeMillis() - row.get("time").getAsLong() > CODE_LIFE_MILLIS) {
            return Backend.fail("验证码错误或已过期");
        }
        if (password == null || password.length() < 6 || password.length() > 12) {
            return Backend.fail("密码长度在6到12字符之间");
        }
        dropCode(b, phone);
        return null;
    }

    static void dropCode(Backend b, String phone) {
        JsonArray codes = b.table("sms_codes");
        for (Iterator<JsonElement> it = codes.iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("phone").getAsString().equals(phone)) {
                it.remove();
            }
        }
    }
}
