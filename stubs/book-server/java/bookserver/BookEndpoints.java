// Stand-in for the app's book server: one book's endpoints (detail, comments and likes, the chapter
// list, chapter text, purchases in read points, bookmarks). Codes: 200 ok, 203 chapter not bought,
// 208 VIP only, 206 balance too low, 402 no user or bad input, 408 no such book/chapter/comment/mark,
// 1201 past the last chapter, 1202 before the first.
package bookserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import bookserver.BookServer.Api;
import bookserver.BookServer.Reply;
import bookserver.Catalog.Book;
import bookserver.Users.Comment;
import bookserver.Users.User;

import static bookserver.BookServer.code;
import static bookserver.BookServer.obj;
import static bookserver.BookServer.ok;

final class BookEndpoints {

    private static final Reply NO_USER = code(402, "no user_code");
    private static final Reply NO_BOOK = code(408, null);

    private BookEndpoints() {
    }

    private static Catalog cat() {
        return BookServer.catalog;
    }

    private static Book book(BookServer.Req q) {
        return cat().books.get(q.num("bookId", 0));
    }

    static void register(Map<String, Api> r) {
        r.put("bookDetail", q -> {
            Book b = book(q);
            if (b == null) {
                return NO_BOOK;
            }
            List<Book> like = Catalog.sorted(cat().where(o -> o.id != b.id && o.sub == b.sub), "hot");
            for (Book o : Catalog.sorted(cat().books.values(), "hot")) {
                if (o.id != b.id && !like.contains(o)) {
                    like.add(o);
                }
            }
            return ok(obj("book_detail", cat().book(b, q.user(), q.base),
                    "recommend_books", obj("objs", cat().books(Catalog.first(like, 8), q.user(), q.base))));
        });
        r.put("bookDetail_Comment", q -> {
            Book b = book(q);
            if (b == null) {
                return NO_BOOK;
            }
            List<Comment> list = comments(b.id, 2);
            JsonObject o = obj("total_count", list.size());
            if (!list.isEmpty()) {
                o.add("comment_info", comment(list.get(0), q.user(), q.base));
            }
            return ok(o);
        });
        // orderType 2 = latest first, 1 = most liked first.
        r.put("allComment", q -> {
            Book b = book(q);
            if (b == null) {
                return NO_BOOK;
            }
            List<Comment> list = comments(b.id, q.num("orderType", 2));
            JsonArray objs = new JsonArray();
            for (Comment c : Catalog.slice(list, q.page(), Catalog.PAGE_SIZE)) {
                objs.add(comment(c, q.user(), q.base));
            }
            return ok(obj("objs", objs, "page", q.page(), "total_count", list.size()));
        });
        r.put("addComment", q -> {
            User u = q.user();
            Book b = book(q);
            if (u == null || q.str("comment_content").isEmpty()) {
                return NO_USER;
            } else if (b == null) {
                return NO_BOOK;
            }
            Comment c = new Comment();
            c.id = BookServer.users.nextId++;
            c.bookId = b.id;
            c.nickName = u.nickName;
            c.photo = u.photo(q.base);
            c.text = q.str("comment_content");
            c.score = Math.max(1, Math.min(5, q.num("score", 5)));
            c.putTime = System.currentTimeMillis();
            BookServer.users.comments.add(c);
            return ok(obj("commentId", c.id));
        });
        r.put("doLike", q -> like(q, true));
        r.put("cancelLike", q -> like(q, false));
        // The whole chapter list (BookApi always sends page 1); orderType 2 = last chapter first.
        r.put("getBookDir", q -> {
            Book b = book(q);
            if (b == null) {
                return NO_BOOK;
            }
            User u = q.user();
            JsonArray chapters = new JsonArray();
            for (int i = 1; i <= b.n; i++) {
                int num = q.num("orderType", 1) == 2 ? b.n + 1 - i : i;
                chapters.add(obj("bookId", b.id, "chapterId", Catalog.chapterId(b, num),
                        "chapterName", cat().chapterName(b, num), "chapterNum", num,
                        "is_lock", owns(u, b, num) ? 1 : 0, "price_yd", cat().chapterPrice(b, num)));
            }
            return ok(obj("chapters", chapters, "chapter_count", b.n));
        });
        r.put("getRead", q -> read(q));
        r.put("buyChapter", q -> {
            Book b = book(q);
            int num = q.num("chapterId", 0) - (b == null ? 0 : b.id * 1000);
            if (b == null || num < 1 || num > b.n) {
                return NO_BOOK;
            }
            List<Integer> one = new ArrayList<>();
            one.add(num);
            return buy(q.user(), b, one, q.base);
        });
        // The price of the next buy_count chapters from where the user stopped (owned ones cost nothing).
        r.put("buyMultipleChapter", q -> {
            Book b = book(q);
            if (b == null) {
                return NO_BOOK;
            } else if (b.charge == 3) {
                return code(208, null);
            }
            int price = 0;
            for (int num : next(q.user(), b, q.num("buy_count", 1))) {
                price += owns(q.user(), b, num) ? 0 : cat().chapterPrice(b, num);
            }
            return ok(price);
        });
        r.put("chapterPay", q -> {
            Book b = book(q);
            return b == null ? NO_BOOK : buy(q.user(), b, next(q.user(), b, q.num("buy_count", 1)), q.base);
        });
        r.put("buyCustomChapter", q -> {
            Book b = book(q);
            if (b == null) {
                return NO_BOOK;
            }
            List<Integer> nums = new ArrayList<>();
            for (String id : q.str("chapterIds").split(",")) {
                int num = Catalog.toInt(id, 0) - b.id * 1000;
                if (num < 1 || num > b.n) {
                    return NO_BOOK;
                }
                nums.add(num);
            }
            return buy(q.user(), b, nums, q.base);
        });
        r.put("addMark", q -> {
            User u = q.user();
            Book b = book(q);
            int num = q.num("chapterNum", 0);
            if (u == null) {
                return NO_USER;
            } else if (b == null || num < 1 || num > b.n) {
                return NO_BOOK;
            }
            JsonObject mark = obj("markId", BookServer.users.nextId++, "bookId", b.id,
                    "chapterId", Catalog.chapterId(b, num), "chapterNum", num, "chapterName", cat().chapterName(b, num),
                    "markName", q.str("markName"), "markContent", q.str("markContent"),
                    "beginPosition", q.num("beginPosition", 0), "putTime", System.currentTimeMillis());
            u.marks.add(0, mark);
            return ok(obj("markId", mark.get("markId")));
        });
        r.put("markList", q -> {
            User u = q.user();
            List<JsonObject> marks = new ArrayList<>();
            if (u != null) {
                for (JsonObject m : u.marks) {
                    if (m.get("bookId").getAsInt() == q.num("bookId", 0)) {
                        marks.add(m);
                    }
                }
            }
            return ok(obj("objs", BookServer.array(Catalog.slice(marks, q.page(), Catalog.PAGE_SIZE)),
                    "page", q.page(), "total_count", marks.size()));
        });
        // BookApi sends only the markId (mark ids are unique over all users).
        r.put("deleteBookMark", q -> {
            for (User u : BookServer.users.byCode.values()) {
                for (Iterator<JsonObject> it = u.marks.iterator(); it.hasNext(); ) {
                    if (it.next().get("markId").getAsInt() == q.num("markId", 0)) {
                        it.remove();
                        return ok(null);
                    }
                }
            }
            return code(408, null);
        });
    }

    private static List<Comment> comments(int bookId, int orderType) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : BookServer.users.comments) {
            if (c.bookId == bookId) {
                list.add(c);
            }
        }
        Comparator<Comment> latest = Comparator.comparingLong((Comment c) -> -c.putTime);
        list.sort(orderType == 1 ? Comparator.comparingInt((Comment c) -> -c.likes).thenComparing(latest) : latest);
        return list;
    }

    private static JsonObject comment(Comment c, User u, String base) {
        return obj("commentId", c.id, "comment_str", c.text, "score", c.score, "likes", c.likes,
                "isLike", u != null && u.liked.contains(c.id) ? 1 : 0, "nickName", c.nickName,
                "user_photo", c.photo.startsWith("http") ? c.photo : base + c.photo, "putTime", c.putTime);
    }

    private static Reply like(BookServer.Req q, boolean like) {
        User u = q.user();
        if (u == null) {
            return NO_USER;
        }
        for (Comment c : BookServer.users.comments) {
            if (c.id == q.num("commentId", 0)) {
                if (like ? u.liked.add(c.id) : u.liked.remove(c.id)) {
                    c.likes += like ? 1 : -1;
                }
                return ok(obj("commentId", c.id, "likes", c.likes, "isLike", like ? 1 : 0));
            }
        }
        return code(408, null);
    }

    static boolean owns(User u, Book b, int num) {
        return !BookServer.catalog.locked(b, num) || u != null && u.bought(b.id).contains(num);
    }

    /** One chapter's text; a locked one the user has not bought answers 203 (208 for a VIP book). */
    private static Reply read(BookServer.Req q) {
        Book b = book(q);
        if (b == null) {
            return NO_BOOK;
        }
        int num = q.num("chapterNum", 0);
        if (num > b.n) {
            return code(1201, null);
        } else if (num < 1) {
            return code(1202, null);
        }
        User u = q.user();
        if (!owns(u, b, num)) {
            if (u != null) {
                u.stoppedAt.put(b.id, num);
            }
            return code(b.charge == 3 ? 208 : 203, notBought(u, b, num, q.base));
        }
        String text = cat().chapterText(b, num);
        if (u != null) {
            long now = System.currentTimeMillis();
            u.progress.put(b.id, num);
            u.history.remove(b.id);
            u.history.put(b.id, now);
            if (u.shelf.containsKey(b.id)) {
                u.shelf.put(b.id, now);
            }
            if (u.readChapters.add(Catalog.chapterId(b, num))) {
                u.readSeconds += Catalog.words(text) / 10;
            }
        }
        int words = Catalog.words(text);
        return ok(obj("bookId", b.id, "cBID", b.id, "cCID", Catalog.chapterId(b, num),
                "chapterId", Catalog.chapterId(b, num), "chapterName", cat().chapterName(b, num), "chapterNum", num,
                "content", text, "is_lock", 1, "words_count", words, "words_count_real", words, "status", "1"));
    }

    /** What the reader needs to offer the purchase (NotBuyChapterBean, and BuyMultipleChapterBean's fields). */
    private static JsonObject notBought(User u, Book b, int num, String base) {
        int open = 0;
        int openPrice = 0;
        for (int i = num; i <= b.n; i++) {
            if (!owns(u, b, i)) {
                open++;
                openPrice += cat().chapterPrice(b, i);
            }
        }
        return obj("bookId", b.id, "BookId", b.id, "bookName", b.name, "chapterId", Catalog.chapterId(b, num),
                "chapterNum", num, "chapterName", cat().chapterName(b, num), "name", u == null ? "" : u.nickName,
                "price", cat().chapterPrice(b, num), "balance", u == null ? 0 : u.balance,
                "startChapterId", Catalog.chapterId(b, num), "startChapterNum", num,
                "startChapterName", cat().chapterName(b, num), "not_order_chapter_count", open,
                "book_price", openPrice, "bookChapterCount", b.n,
                "user_info", u == null ? null : u.info(base));
    }

    /** count chapters from the first one not bought at or after where the user stopped reading. */
    private static List<Integer> next(User u, Book b, int count) {
        int from = 1;
        if (u != null) {
            from = Math.max(1, u.stoppedAt.getOrDefault(b.id, u.progress.getOrDefault(b.id, 1)));
        }
        while (from <= b.n && owns(u, b, from)) {
            from++;
        }
        List<Integer> nums = new ArrayList<>();
        for (int i = from; i <= b.n && nums.size() < count; i++) {
            nums.add(i);
        }
        return nums;
    }

    /** Takes the price of the chapters not yet owned from the balance, refused when it is short. */
    private static Reply buy(User u, Book b, List<Integer> nums, String base) {
        if (u == null) {
            return NO_USER;
        } else if (b.charge == 3) {
            return code(208, notBought(u, b, nums.isEmpty() ? b.n : nums.get(0), base));
        }
        Set<Integer> owned = u.bought(b.id);
        List<Integer> todo = new ArrayList<>();
        int price = 0;
        for (int num : nums) {
            if (!owns(u, b, num) && !todo.contains(num)) {
                todo.add(num);
                price += cat().chapterPrice(b, num);
            }
        }
        if (price > u.balance) {
            return code(206, obj("balance", u.balance, "price", price));
        }
        u.balance -= price;
        owned.addAll(todo);
        if (!todo.isEmpty()) {
            String name = cat().chapterName(b, todo.get(0)) + (todo.size() > 1 ? " 等" + todo.size() + "章" : "");
            u.spends.add(0, obj("bookId", b.id, "bookName", b.name, "chapterName", name, "chapterCount", todo.size(),
                    "price_yd", price, "putTime", System.currentTimeMillis()));
        }
        return ok(obj("balance", u.balance, "price", price, "count", todo.size()));
    }
}
