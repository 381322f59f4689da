// Stand-in for the app's book server: the shop's endpoints (home page and its load-more pages, the
// free / VIP / finished / rank channels, categories, libraries, book lists, the "more" lists, search).
// Lists page by 10; each ends the way its caller tests: bookShopMore with code 1001, the others with an
// empty "objs".
package bookserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import bookserver.BookServer.Api;
import bookserver.Catalog.Book;

import static bookserver.BookServer.code;
import static bookserver.BookServer.obj;
import static bookserver.BookServer.ok;

final class ShopEndpoints {

    private ShopEndpoints() {
    }

    private static Catalog cat() {
        return BookServer.catalog;
    }

    static void register(Map<String, Api> r) {
        r.put("choice", q -> {
            Users.User u = q.user();
            JsonObject shop = cat().shop;
            JsonArray banners = new JsonArray();
            for (JsonElement e : shop.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                banners.add(obj("bannerId", b.get("bannerId"), "type", b.get("type"), "bookId", b.get("bookId"),
                        "img_url", q.base + "img/" + b.get("img").getAsString() + ".png"));
            }
            JsonArray labels = new JsonArray();
            for (JsonElement e : shop.getAsJsonArray("labels")) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                String img = q.base + "img/label" + l.get("lavelId").getAsInt() + ".png";
                l.addProperty("label_cover_img_one", img);
                l.addProperty("label_cover_img_two", img);
                l.addProperty("hot_num", 0);
                labels.add(l);
            }
            JsonArray floats = new JsonArray();
            for (JsonElement e : shop.getAsJsonArray("floatList")) {
                floats.add(e.getAsJsonObject().deepCopy());
            }
            JsonObject floatInfo = shop.getAsJsonObject("floatInfo").deepCopy();
            floatInfo.addProperty("cover_img", q.base + "img/" + floatInfo.remove("img").getAsString() + ".png");
            JsonArray topics = new JsonArray();
            for (JsonElement id : shop.getAsJsonObject("choice").getAsJsonArray("topics")) {
                topics.add(topic(id.getAsInt(), u, q.base));
            }
            JsonArray topicBanners = new JsonArray();
            for (JsonElement id : shop.getAsJsonObject("choice").getAsJsonArray("banners")) {
                topicBanners.add(topicBanner(id.getAsInt(), q.base));
            }
            return ok(obj("banners", banners,
                    "top10", cat().books(Catalog.first(Catalog.sorted(cat().books.values(), "hot"), 10), u, q.base),
                    "labels", obj("label_list", labels),
                    "float_group", obj("float_list_info", floats, "float_info", floatInfo),
                    "bookList_", obj("advertorials", shuDans(shop.getAsJsonArray("advertorials"), q.base),
                            "img_texts", shuDans(shop.getAsJsonArray("imgTexts"), q.base)),
                    "topic_groups", topics, "topic_banners", topicBanners));
        });
        r.put("bookShopMore", q -> {
            JsonArray pages = cat().shop.getAsJsonArray("morePages");
            int page = q.page();
            if (page > pages.size()) {
                return code(1001, obj());
            }
            JsonObject p = pages.get(page - 1).getAsJsonObject();
            return ok(obj("topic", topic(p.get("topic").getAsInt(), q.user(), q.base),
                    "banner", topicBanner(p.get("banner").getAsInt(), q.base)));
        });
        r.put("rankModule", q -> ok(obj(
                "bookList", cat().books(Catalog.first(Catalog.sorted(cat().books.values(), "reads"), 3), q.user(), q.base),
                "searchHotList", cat().books(Catalog.first(searchHot(), 3), q.user(), q.base))));
        r.put("rankMore", q -> {
            List<Book> list = "0002".equals(q.str("rankNo")) ? searchHot()
                    : "0001".equals(q.str("rankNo")) ? Catalog.sorted(cat().books.values(), "reads") : new ArrayList<>();
            return ok(cat().page(list, q.page(), q.user(), q.base));
        });
        r.put("freeModule", q -> {
            Users.User u = q.user();
            List<Book> free = cat().where(b -> b.charge == 1);
            Calendar end = Calendar.getInstance();
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 59);
            end.set(Calendar.SECOND, 59);
            return ok(obj("img_url", q.base + "img/free.png", "free_books_count", String.valueOf(free.size()),
                    "prompt_free_book", obj("prompt_free_info", obj("endTime", String.valueOf(end.getTimeInMillis())),
                            "prompt_free_list", cat().books(Catalog.first(Catalog.sorted(free, "hot"), 4), u, q.base)),
                    "newBook_freeList", cat().books(Catalog.first(Catalog.sorted(free, "new"), 4), u, q.base),
                    "current_month_freeList", cat().books(Catalog.first(Catalog.sorted(free, "score"), 6), u, q.base)));
        });
        // "换一换": the next three free books, starting over after the last. The screen shows the
        // first three already; its first tap asks for page 1, which is the three after them.
        r.put("freeChange1", q -> {
            List<Book> free = Catalog.sorted(cat().where(b -> b.charge == 1), "hot");
            int pages = (free.size() + 2) / 3;
            return ok(obj("objs", cat().books(Catalog.slice(free, q.page() % pages + 1, 3), q.user(), q.base)));
        });
        r.put("vipModule", q -> {
            Users.User u = q.user();
            List<Book> vip = cat().where(b -> b.charge == 3);
            return ok(obj("img_url", q.base + "img/vip.png", "vip_books_count", String.valueOf(vip.size()),
                    "vip_rec_books", cat().books(Catalog.first(Catalog.sorted(vip, "score"), 3), u, q.base),
                    "vip_hot_books", cat().books(Catalog.first(Catalog.sorted(vip, "hot"), 5), u, q.base),
                    "vip_new_books", cat().books(Catalog.first(Catalog.sorted(vip, "new"), 8), u, q.base)));
        });
        r.put("overModule", q -> {
            JsonArray groups = new JsonArray();
            for (JsonElement e : cat().shop.getAsJsonArray("overGroups")) {
                JsonObject g = e.getAsJsonObject();
                Catalog.BookList l = cat().lists.get(g.get("bookListId").getAsInt());
                groups.add(obj("re_topic", obj("re_topicId", g.get("re_topicId"), "bookListId", l.id, "topic_name", l.name,
                        "type", 1, "point_type", 1, "point_categoryid", 0, "hot_num", 0),
                        "books", cat().books(cat().listBooks(l.id), q.user(), q.base)));
            }
            return ok(obj("img_url", q.base + "img/final.png",
                    "final_books_count", String.valueOf(cat().where(Book::finished).size()), "groups", groups));
        });
        r.put("categorySecond", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : cat().categories) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("freeType").getAsInt() == q.num("free_type", 1)) {
                    int count = 0;
                    for (JsonElement s : c.getAsJsonArray("subs")) {
                        int sub = s.getAsJsonObject().get("id").getAsInt();
                        count += cat().where(b -> b.sub == sub).size();
                    }
                    out.add(obj("categoryid", c.get("id"), "categoryname", c.get("name"), "books_count", count));
                }
            }
            return ok(out);
        });
        r.put("categoryThird", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : cat().categories) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("id").getAsInt() == q.num("categoryid", 0)) {
                    for (JsonElement s : c.getAsJsonArray("subs")) {
                        int sub = s.getAsJsonObject().get("id").getAsInt();
                        List<Book> in = Catalog.sorted(cat().where(b -> b.sub == sub), "hot");
                        out.add(obj("subcategoryid", sub, "subcategoryname", s.getAsJsonObject().get("name"),
                                "books_count", in.size(),
                                "cover_img", in.isEmpty() ? "" : q.base + "cover/" + in.get(0).id + ".png"));
                    }
                }
            }
            return ok(out);
        });
        r.put("categoryLib", q -> {
            int sub = q.num("subcategoryid", 0);
            return ok(cat().page(Catalog.sorted(cat().where(b -> b.sub == sub), Catalog.order(q.str("order_type"))),
                    q.page(), q.user(), q.base));
        });
        r.put("bookLib", q -> {
            String position = q.str("position");
            List<Book> in = cat().where(b -> "free".equals(position) ? b.charge == 1
                    : "vip".equals(position) ? b.charge == 3 : !"final".equals(position) || b.finished());
            return ok(cat().page(Catalog.sorted(in, Catalog.order(q.str("order_type"))), q.page(), q.user(), q.base));
        });
        r.put("bookList", q -> ok(cat().page(cat().listBooks(q.num("bookListId", 0)), q.page(), q.user(), q.base)));
        r.put("vipMoreList1", q -> more(q, 3, "score"));
        r.put("vipMoreList2", q -> more(q, 3, "hot"));
        r.put("vipMoreList3", q -> more(q, 3, "new"));
        r.put("freeMoreList1", q -> more(q, 1, "new"));
        r.put("freeMoreList2", q -> more(q, 1, "score"));
        // BookApi sends its only argument (the page) as "page": more recommendations, best rated first.
        r.put("detailRecommandMore", q -> ok(cat().page(Catalog.sorted(cat().books.values(), "score"),
                q.page(), q.user(), q.base)));
        r.put("search", q -> {
            List<Book> hot = new ArrayList<>();
            for (JsonElement w : cat().shop.getAsJsonArray("hotWords")) {
                hot.addAll(cat().where(b -> b.name.equals(w.getAsString())));
            }
            return ok(obj("hot_bookName", hot.get(0).name, "hot_books", cat().books(hot, q.user(), q.base),
                    "recommend_books", cat().books(Catalog.first(Catalog.sorted(cat().books.values(), "reads"), 6),
                            q.user(), q.base)));
        });
        // Title or author containing the keyword w; objs3 is what the app shows when nothing matches.
        r.put("searchResult", q -> {
            String w = q.str("w").toLowerCase();
            List<Book> found = Catalog.sorted(cat().where(b -> !w.isEmpty()
                    && (b.name.toLowerCase().contains(w) || b.author.toLowerCase().contains(w))), "hot");
            Map<String, Integer> ids = BookServer.users.searchIds;
            if (!ids.containsKey(w)) {
                ids.put(w, ids.size() + 1);
            }
            JsonObject page = cat().page(found, q.page(), q.user(), q.base);
            page.add("objs2", obj("searchId", ids.get(w), "searchStr", w));
            page.add("objs3", cat().books(Catalog.first(Catalog.sorted(cat().books.values(), "hot"), 6), q.user(), q.base));
            return ok(page);
        });
        // A tap on a search result: counts for the hot-search ranking.
        r.put("recordSearch", q -> {
            Book b = cat().books.get(q.num("bookId", 0));
            if (b == null) {
                return code(408, null);
            }
            BookServer.users.searchClicks.merge(b.id, 1, Integer::sum);
            return ok(obj("bookId", b.id, "searchId", q.num("searchId", 0)));
        });
    }

    private static BookServer.Reply more(BookServer.Req q, int charge, String order) {
        return ok(cat().page(Catalog.sorted(cat().where(b -> b.charge == charge), order), q.page(), q.user(), q.base));
    }

    /** Books by taps on search results, then by popularity. */
    private static List<Book> searchHot() {
        List<Book> list = Catalog.sorted(cat().books.values(), "hot");
        Map<Integer, Integer> clicks = BookServer.users.searchClicks;
        list.sort((a, b) -> clicks.getOrDefault(b.id, 0) - clicks.getOrDefault(a.id, 0));
        return list;
    }

    static JsonObject banner(int id) {
        for (JsonElement e : cat().shop.getAsJsonArray("banners")) {
            if (e.getAsJsonObject().get("bannerId").getAsInt() == id && e.getAsJsonObject().has("title")) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A shop topic (bean BookShopBean): type 1 shows 8 books, type 2 shows 6. */
    private static JsonObject topic(int id, Users.User u, String base) {
        for (JsonElement e : cat().shop.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("re_topicId").getAsInt() == id) {
                Catalog.BookList l = cat().lists.get(t.get("bookListId").getAsInt());
                int type = t.get("type").getAsInt();
                return obj("re_topic", obj("re_topicId", id, "type", type, "topic_name", t.get("topic_name"),
                        "bookListId", l.id, "bookListName", l.name, "bookListTitle", l.title, "bookListTag", l.tag,
                        "point_type", 1, "point_categoryid", "0", "point_bookId", 0, "point_keywords", "",
                        "hot_num", 0, "cover_img", base + "cover/" + l.books.get(0) + ".png"),
                        "books", cat().books(Catalog.first(cat().listBooks(l.id), type == 1 ? 8 : 6), u, base));
            }
        }
        throw new IllegalStateException("no topic " + id);
    }

    /** A picture between the topics (bean ReTopicBean, type 3): opens a book list, a category or a book. */
    private static JsonObject topicBanner(int id, String base) {
        for (JsonElement e : cat().shop.getAsJsonArray("topicBanners")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("re_topicId").getAsInt() == id) {
                return obj("re_topicId", id, "type", 3, "point_type", t.get("point_type"),
                        "bookListId", t.has("bookListId") ? t.get("bookListId").getAsInt() : 0,
                        "point_categoryid", t.has("point_categoryid") ? t.get("point_categoryid").getAsString() : "0",
                        "point_bookId", t.has("point_bookId") ? t.get("point_bookId").getAsInt() : 0,
                        "bookListName", t.get("bookListName"), "topic_name", t.get("bookListName"),
                        "bookListTitle", "", "bookListTag", "", "point_keywords", "", "hot_num", 0,
                        "cover_img", base + "img/" + t.get("img").getAsString() + ".png");
            }
        }
        throw new IllegalStateException("no topic banner " + id);
    }

    /** Featured book lists (bean JingPinShuDanBean), from a list of the catalogue or given in full. */
    private static JsonArray shuDans(JsonArray items, String base) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject s = e.getAsJsonObject();
            Catalog.BookList l = s.has("bookListId") ? cat().lists.get(s.get("bookListId").getAsInt()) : null;
            int pointBook = s.has("point_bookId") ? s.get("point_bookId").getAsInt() : 0;
            String cover = l != null ? "cover/" + l.books.get(0) + ".png"
                    : pointBook > 0 ? "cover/" + pointBook + ".png" : "img/list" + s.get("point_categoryid").getAsString() + ".png";
            out.add(obj("type", 1, "point_type", s.get("point_type"), "bookListId", l == null ? 0 : l.id,
                    "bookListName", l == null ? s.get("bookListName").getAsString() : l.name,
                    "bookListTitle", l == null ? s.get("bookListTitle").getAsString() : l.title,
                    "bookListTag", l == null ? s.get("bookListTag").getAsString() : l.tag,
                    "point_bookId", pointBook,
                    "point_categoryid", s.has("point_categoryid") ? s.get("point_categoryid").getAsString() : "0",
                    "point_keywords", "", "hot_num", 0, "cover_img", base + cover));
        }
        return out;
    }
}
