// Stand-in for the app's book server: the user's endpoints (registration, phone and third-party login,
// profile and avatar, bookshelf, reading history, messages, feedback, preferences, daily sign-in,
// the mine/VIP pages and prices, spending records, banner clicks, version check). Recharge and VIP are
// billing: this server sells neither (code 501) and makes no one VIP.
// Codes: 200 ok, 201 already signed in today, 203 no newer version, 402 no user or bad input,
// 408 no such book/message/banner, 601 code expired, 602 wrong code, 702 code of another phone,
// 701 more than 3 codes for a phone today.
package bookserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import bookserver.BookServer.Api;
import bookserver.BookServer.Reply;
import bookserver.Catalog.Book;
import bookserver.Users.User;

import static bookserver.BookServer.code;
import static bookserver.BookServer.obj;
import static bookserver.BookServer.ok;

final class UserEndpoints {

    private static final Reply NO_USER = code(402, "no user_code");
    private static final long CODE_LIFETIME = 5 * 60 * 1000L;
    private static final Random RANDOM = new Random();

    private UserEndpoints() {
    }

    private static Catalog cat() {
        return BookServer.catalog;
    }

    private static Users users() {
        return BookServer.users;
    }

    static void register(Map<String, Api> r) {
        // -Dbookserver.firstOpenCode=N: a server that takes no new device answers code N instead.
        r.put("firstOpen", q -> {
            int refused = Integer.getInteger("bookserver.firstOpenCode", 200);
            if (refused != 200) {
                return code(refused, null);
            }
            User u = users().register();
            BookServer.log("firstOpen: new user " + u.code + " for device " + new java.util.TreeMap<>(q.params));
            return ok(obj("user_code", u.code, "nickName", u.nickName, "phone", u.phone, "balance", u.balance));
        });
        r.put("verrificationCode", q -> {
            String phone = q.str("phone");
            if (!phone.matches("\\d{11}")) {
                return code(402, "bad phone");
            }
            int today = 0;
            long dayStart = System.currentTimeMillis() - 86400000L;
            for (Users.Code c : users().codes.values()) {
                today += c.phone.equals(phone) && c.time > dayStart ? 1 : 0;
            }
            if (today >= 3) {
                return code(701, null);
            }
            Users.Code c = new Users.Code();
            c.id = users().nextId++;
            c.phone = phone;
            c.code = 100000 + RANDOM.nextInt(900000);
            c.time = System.currentTimeMillis();
            users().codes.put(c.id, c);
            BookServer.log("SMS to " + phone + ": verification code " + c.code + " (codeId " + c.id + ", valid 5 minutes)");
            return ok(obj("codeId", c.id));
        });
        r.put("phoneLogin", q -> {
            Users.Code c = users().codes.get(q.num("codeId", 0));
            if (c == null || c.used) {
                return code(402, null);
            } else if (!c.phone.equals(q.str("phone"))) {
                return code(702, null);
            } else if (System.currentTimeMillis() - c.time > CODE_LIFETIME) {
                return code(601, null);
            } else if (c.code != q.num("code", -1)) {
                return code(602, null);
            }
            c.used = true;
            User u = users().account(q.user(), c.phone, true);
            return ok(u.info(q.base));
        });
        // Third-party login (QQ / WeChat / Weibo): the platform's id, name and picture.
        r.put("login", q -> {
            if (q.str("uniqueCode").isEmpty()) {
                return code(402, null);
            }
            String key = q.num("loginType", 0) + ":" + q.str("uniqueCode");
            boolean known = users().bound(key, false) != null;
            User u = users().account(q.user(), key, false);
            if (!known) {
                u.nickName = q.str("nickName").isEmpty() ? u.nickName : q.str("nickName");
                u.photo = q.str("imgURL");
            }
            return ok(u.info(q.base));
        });
        r.put("modifyUserName", q -> {
            User u = q.user();
            String name = q.str("nickName");
            if (u == null || name.isEmpty() || name.length() > 12) {
                return code(402, "1 to 12 characters");
            }
            u.nickName = name;
            return ok(obj("nickName", name));
        });
        // Multipart: userCode, img_name, photo (the picture); answers the picture's URL.
        r.put("uploadImage", q -> {
            User u = q.user();
            byte[] photo = q.files.get("photo");
            if (u == null || photo == null || photo.length == 0) {
                return NO_USER;
            }
            u.avatar = photo;
            u.avatarName = q.str("img_name");
            u.avatarType = photo[0] == (byte) 0x89 && photo[1] == 'P' ? "image/png" : "image/jpeg";
            u.avatarVersion++;
            return ok(u.photo(q.base));
        });
        r.put("shujia", q -> {
            User u = q.user();
            List<Book> shelf = new ArrayList<>();
            if (u != null) {
                List<Map.Entry<Integer, Long>> entries = new ArrayList<>(u.shelf.entrySet());
                entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
                for (Map.Entry<Integer, Long> e : entries) {
                    shelf.add(cat().books.get(e.getKey()));
                }
            }
            return ok(obj("bookcase_list", obj("current_count", shelf.size(), "objs", cat().books(shelf, u, q.base)),
                    "read_time", String.valueOf(u == null ? 0 : u.readSeconds / 60),
                    "is_sign", u != null && Users.today().equals(u.signedDay) ? 1 : 2));
        });
        r.put("putInBookcase", q -> {
            User u = q.user();
            Book b = cat().books.get(q.num("bookId", 0));
            if (u == null) {
                return NO_USER;
            } else if (b == null) {
                return code(408, null);
            }
            if (!u.shelf.containsKey(b.id)) {
                u.shelf.put(b.id, System.currentTimeMillis());
            }
            return ok(obj("current_count", u.shelf.size()));
        });
        r.put("removeBook", q -> {
            User u = q.user();
            if (u == null) {
                return NO_USER;
            }
            for (String id : q.str("bookIds").split(",")) {
                u.shelf.remove(Catalog.toInt(id, 0));
            }
            return ok(obj("current_count", u.shelf.size()));
        });
        r.put("readHistory", q -> {
            User u = q.user();
            List<JsonObject> list = new ArrayList<>();
            if (u != null) {
                for (Map.Entry<Integer, Long> e : u.history.entrySet()) {
                    JsonObject h = cat().book(cat().books.get(e.getKey()), u, q.base);
                    h.addProperty("putTime", e.getValue());
                    list.add(0, h);
                }
            }
            return ok(obj("objs", BookServer.array(Catalog.slice(list, q.page(), Catalog.PAGE_SIZE)),
                    "page", q.page(), "total_count", list.size()));
        });
        r.put("cleanHistory", q -> {
            User u = q.user();
            if (u == null) {
                return NO_USER;
            }
            u.history.clear();
            return ok(null);
        });
        r.put("getMsg", q -> {
            User u = q.user();
            List<JsonObject> list = u == null ? new ArrayList<>() : u.messages;
            return ok(obj("objs", BookServer.array(Catalog.slice(list, q.page(), Catalog.PAGE_SIZE)),
                    "page", q.page(), "total_count", list.size()));
        });
        r.put("readMsg", q -> {
            User u = q.user();
            for (JsonObject m : u == null ? new ArrayList<JsonObject>() : u.messages) {
                if (m.get("mesId").getAsInt() == q.num("mesId", 0)) {
                    m.addProperty("isRead", 2);
                    return ok(null);
                }
            }
            return code(408, null);
        });
        r.put("feedback", q -> {
            User u = q.user();
            if (u == null || q.str("content").isEmpty()) {
                return NO_USER;
            }
            u.feedback.add(q.str("content"));
            BookServer.log("feedback from " + u.code + " (" + q.str("email") + "): " + q.str("content"));
            return ok(null);
        });
        r.put("getPreference", q -> {
            User u = q.user();
            int[] p = u == null ? new int[3] : u.prefs;
            return ok(obj("isChoose_one", p[0], "isChoose_two", p[1], "isChoose_three", p[2]));
        });
        r.put("modifyPreference", q -> {
            User u = q.user();
            if (u == null) {
                return NO_USER;
            }
            u.prefs[0] = q.num("isChooseOne", 0) == 1 ? 1 : 0;
            u.prefs[1] = q.num("isChooseTwo", 0) == 1 ? 1 : 0;
            u.prefs[2] = q.num("isChooseThree", 0) == 1 ? 1 : 0;
            return ok(null);
        });
        // The daily sign-in: the only way read points come in here.
        r.put("signUp", q -> {
            User u = q.user();
            if (u == null) {
                return NO_USER;
            } else if (Users.today().equals(u.signedDay)) {
                return code(201, obj("balance", u.balance));
            }
            int reward = cat().prices.get("signReward").getAsInt();
            u.signedDay = Users.today();
            u.balance += reward;
            return ok(obj("reward", reward, "balance", u.balance));
        });
        r.put("mine", q -> {
            User u = q.user();
            if (u == null) {
                return NO_USER;
            }
            int bought = 0;
            for (Map.Entry<Integer, java.util.Set<Integer>> e : u.bought.entrySet()) {
                bought += e.getValue().isEmpty() ? 0 : 1;
            }
            return ok(obj("buy_count", bought, "read_count", u.history.size(), "read_time", u.readSeconds,
                    "user_info", u.info(q.base)));
        });
        r.put("mineVip", q -> ok(obj("vip_price", obj("objs", cat().prices.get("vip")),
                "recommend_books", cat().books(Catalog.first(Catalog.sorted(cat().where(b -> b.charge == 3), "hot"), 8),
                        q.user(), q.base))));
        r.put("readPointPrice", q -> ok(obj("objs", cat().prices.get("readPoints"))));
        r.put("spendRecord", q -> {
            User u = q.user();
            List<JsonObject> list = u == null ? new ArrayList<>() : u.spends;
            return ok(obj("objs", BookServer.array(Catalog.slice(list, q.page(), Catalog.PAGE_SIZE)),
                    "page", q.page(), "total_count", list.size()));
        });
        // Money paid: none, as nothing is sold here.
        r.put("buyRecord", q -> ok(obj("objs", new JsonArray(), "page", q.page(), "total_count", 0)));
        for (String billing : new String[] {"recharge", "rechargeVip", "vipRecharge", "readPointRechage"}) {
            r.put(billing, q -> code(501, "recharge and VIP are sold through the pay service, not here"));
        }
        r.put("getBannerJump", q -> {
            for (JsonElement e : cat().shop.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("bannerId").getAsInt() == q.num("bannerId", 0)) {
                    BookServer.log("banner " + b.get("bannerId") + " clicked by " + q.userCode());
                    return ok(obj("bannerId", b.get("bannerId"), "type", b.get("type"), "bookId", b.get("bookId"),
                            "url", b.has("title") ? q.base + "h5/" + b.get("bannerId").getAsInt() + ".html" : ""));
                }
            }
            return code(408, null);
        });
        // No update (203) unless the version file names a newer version_code than the app's.
        r.put("checkVersion", q -> {
            JsonObject v = version();
            if (v.get("version_code").getAsInt() <= q.num("version_code", Integer.MAX_VALUE)) {
                return code(203, obj("version_name", v.get("version_name")));
            }
            File apk = apkFile();
            return ok(obj("version_code", v.get("version_code"), "version_name", v.get("version_name"),
                    "down_url", q.base + "apk/" + (apk == null ? "" : apk.getName())));
        });
    }

    /** The version file: -Dbookserver.version=FILE (read on each check), else the start argument, else data/version.json. */
    static File versionFile() {
        String path = System.getProperty("bookserver.version", BookServer.versionArg());
        return path != null ? new File(path) : new File(cat().dir, "version.json");
    }

    static JsonObject version() throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(versionFile()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** The APK the version file names ("apk", relative to the version file's folder), or null. */
    static File apkFile() throws IOException {
        JsonElement apk = version().get("apk");
        if (apk == null || apk.getAsString().isEmpty()) {
            return null;
        }
        File f = new File(apk.getAsString());
        return f.isAbsolute() ? f : new File(versionFile().getAbsoluteFile().getParentFile(), apk.getAsString());
    }
}
