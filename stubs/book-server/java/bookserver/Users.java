// Stand-in for the app's book server: the users' state, kept in memory per user_code (balance, shelf,
// progress, purchases, history, bookmarks, messages, likes, sign-in, login bindings), plus the comments,
// search records and SMS verification codes shared by all users.
package bookserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static bookserver.BookServer.obj;

/**
 * Every path to a user (register with a fresh random code, get with an unseen code, account when
 * no login is bound) ends in create, which puts the shop's shelfDefaults and the seed messages on
 * the new user and stores it in byCode; bound and account match a login by scanning every user's
 * phone or thirdKey.
 */
final class Users {

    static final class User {
        final String code;
        String nickName;
        String phone = "";
        String photo = "";
        String thirdKey;
        byte[] avatar;
        String avatarType;
        int avatarVersion;
        /** The file name the upload gave (img_name): the avatar's URL names it. */
        String avatarName = "";
        int balance;
        int readSeconds;
        String signedDay = "";
        final int[] prefs = new int[3];
        /** bookId -> when it was added or last read. */
        final Map<Integer, Long> shelf = new LinkedHashMap<>();
        final Map<Integer, Long> history = new LinkedHashMap<>();
        /** bookId -> last chapter read; and the last chapter the user was stopped at (not bought). */
        final Map<Integer, Integer> progress = new HashMap<>();
        final Map<Integer, Integer> stoppedAt = new HashMap<>();
        final Map<Integer, Set<Integer>> bought = new HashMap<>();
        final Set<Integer> readChapters = new HashSet<>();
        final Set<Integer> liked = new HashSet<>();
        final List<JsonObject> marks = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        final List<JsonObject> spends = new ArrayList<>();
        final List<String> feedback = new ArrayList<>();

        User(String code) {
            this.code = code;
            this.nickName = "书友" + code.substring(code.length() - 4);
        }

        Set<Integer> bought(int bookId) {
            Set<Integer> set = bought.get(bookId);
            if (set == null) {
                set = new HashSet<>();
                bought.put(bookId, set);
            }
            return set;
        }

        String photo(String base) {
            if (avatar != null) {
                return base + "avatar/" + avatarName + "?v=" + avatarVersion;
            }
            return photo.isEmpty() ? base + "avatar/" + code : photo;
        }

        /** user_info as the mine page, the purchase popup and the login replies read it. */
        JsonObject info(String base) {
            return obj("user_code", code, "nickName", nickName, "phone", phone, "photo", photo(base),
                    "balance", balance, "isVip", 0, "isVIP", 0, "vip_lastTime", 0);
        }
    }

    static final class Comment {
        int id;
        int bookId;
        String nickName;
        String photo;
        String text;
        float score;
        int likes;
        long putTime;
    }

    static final class Code {
        int id;
        String phone;
        int code;
        long time;
        boolean used;
    }

    final Catalog catalog;
    final Map<String, User> byCode = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<Integer, Integer> searchClicks = new HashMap<>();
    final Map<String, Integer> searchIds = new LinkedHashMap<>();
    final Map<Integer, Code> codes = new HashMap<>();
    int nextId = 1;

    Users(Catalog catalog) {
        this.catalog = catalog;
        long now = System.currentTimeMillis();
        for (JsonElement e : catalog.seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            Comment comment = new Comment();
            comment.id = nextId++;
            comment.bookId = c.get("bookId").getAsInt();
            comment.nickName = c.get("nickName").getAsString();
            comment.photo = "avatar/seed" + comment.id;
            comment.text = c.get("text").getAsString();
            comment.score = c.get("score").getAsFloat();
            comment.likes = c.get("likes").getAsInt();
            comment.putTime = now - c.get("daysAgo").getAsLong() * 86400000L;
            comments.add(comment);
        }
    }

    /** firstOpen: a new user with balance 0, the starter books on the shelf and the welcome messages. */
    User register() {
        String code;
        do {
            code = "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        } while (byCode.containsKey(code));
        return create(code);
    }

    private User create(String code) {
        User u = new User(code);
        long now = System.currentTimeMillis();
        for (JsonElement id : catalog.shop.getAsJsonArray("shelfDefaults")) {
            u.shelf.put(id.getAsInt(), now--);
        }
        for (JsonElement e : catalog.seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            u.messages.add(obj("mesId", nextId++, "type", m.get("type"), "title", m.get("title"),
                    "content", m.get("content"), "putTime", now--, "isRead", 1));
        }
        byCode.put(code, u);
        return u;
    }

    /** The user with this code; a code the server has not seen (say, after a restart) becomes a new user. */
    User get(String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        User u = byCode.get(code);
        if (u == null) {
            BookServer.log("unknown user_code " + code + ": registered");
            u = create(code);
        }
        return u;
    }

    /** The account for a login: the one bound to key, else the current user if unbound, else a new one. */
    User account(User current, String key, boolean phone) {
        User u = bound(key, phone);
        if (u != null) {
            return u;
        }
        u = current != null && current.phone.isEmpty() && current.thirdKey == null ? current : register();
        if (phone) {
            u.phone = key;
        } else {
            u.thirdKey = key;
        }
        return u;
    }

    User bound(String key, boolean phone) {
        for (User u : byCode.values()) {
            if (key.equals(phone ? u.phone : u.thirdKey)) {
                return u;
            }
        }
        return null;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
