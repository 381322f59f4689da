// Stand-in for the app's book server: its catalogue. Books, categories, book lists, shop layout and
// prices come from stubs/book-server/data; each chapter's text is put together from the sentence pool
// in text.json, the same text every time for the same book and chapter.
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
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import static bookserver.BookServer.obj;

final class Catalog {

    static final int PAGE_SIZE = 10;

    /** A book as books.json gives it (charge 1 free, 2 read points, 3 VIP; end 1 = finished). */
    static final class Book {
        int id;
        String name;
        String author;
        String hero;
        int sub;
        String tags;
        int charge;
        int end;
        int n;
        int price;
        int hot;
        int reads;
        double score;
        int days;
        String color;
        String intro;
        int words;

        boolean finished() {
            return end == 1;
        }
    }

    static final class BookList {
        int id;
        String name;
        String title;
        String tag;
        List<Integer> books;
    }

    final File dir;
    final Map<Integer, Book> books = new LinkedHashMap<>();
    final Map<Integer, BookList> lists = new LinkedHashMap<>();
    final JsonArray categories;
    final Map<Integer, String> subNames = new LinkedHashMap<>();
    final Map<Integer, Integer> subFreeType = new LinkedHashMap<>();
    final JsonObject shop;
    final JsonObject prices;
    final JsonObject seed;
    final int freeChapters;
    private final List<String> titles = new ArrayList<>();
    private final List<String> sentences = new ArrayList<>();

    Catalog(File dir) throws IOException {
        this.dir = dir;
        for (Book b : BookServer.GSON.fromJson(read("books.json"), Book[].class)) {
            books.put(b.id, b);
        }
        categories = read("categories.json").getAsJsonArray();
        for (JsonElement c : categories) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("subs")) {
                subNames.put(s.getAsJsonObject().get("id").getAsInt(), s.getAsJsonObject().get("name").getAsString());
                subFreeType.put(s.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject().get("freeType").getAsInt());
            }
        }
        shop = read("shop.json").getAsJsonObject();
        for (BookList l : BookServer.GSON.fromJson(shop.get("bookLists"), BookList[].class)) {
            lists.put(l.id, l);
        }
        prices = read("prices.json").getAsJsonObject();
        freeChapters = prices.get("freeChapters").getAsInt();
        seed = read("seed.json").getAsJsonObject();
        JsonObject text = read("text.json").getAsJsonObject();
        for (JsonElement e : text.getAsJsonArray("titles")) {
            titles.add(e.getAsString());
        }
        for (JsonElement e : text.getAsJsonArray("sentences")) {
            sentences.add(e.getAsString());
        }
        for (Book b : books.values()) {
            for (int i = 1; i <= b.n; i++) {
                b.words += words(chapterText(b, i));
            }
        }
    }

    JsonElement read(String name) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(new File(dir, name)), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        }
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ---- chapters ----

    String chapterName(Book b, int num) {
        return "第" + num + "章 " + titles.get((b.id * 31 + num * 7) % titles.size());
    }

    /** Six to eight paragraphs; the first chapter opens with the book's introduction. */
    String chapterText(Book b, int num) {
        Random random = new Random(b.id * 100003L + num);
        StringBuilder text = new StringBuilder();
        if (num == 1) {
            text.append("\u3000\u3000").append(b.intro).append('\n');
        }
        int paragraphs = 6 + random.nextInt(3);
        for (int p = 0; p < paragraphs; p++) {
            text.append("\u3000\u3000");
            int count = 3 + random.nextInt(3);
            for (int s = 0; s < count; s++) {
                text.append(sentences.get(random.nextInt(sentences.size())).replace("{h}", b.hero));
            }
            text.append('\n');
        }
        return text.toString();
    }

    static int words(String text) {
        return text.replaceAll("\\s", "").length();
    }

    static int chapterId(Book b, int num) {
        return b.id * 1000 + num;
    }

    /** Free books are open; the others keep their chapters after the first few locked. */
    boolean locked(Book b, int num) {
        return b.charge != 1 && num > freeChapters;
    }

    int chapterPrice(Book b, int num) {
        return locked(b, num) ? b.price : 0;
    }

    // ---- books as the app reads them (bean.BookBean's fields) ----

    JsonObject book(Book b, Users.User u, String base) {
        int current = u == null ? 0 : u.progress.getOrDefault(b.id, 0);
        int onShelf = u != null && u.shelf.containsKey(b.id) ? 1 : 0;
        double perThousand = b.charge == 1 ? 0 : Math.round(b.price * 1000.0 * b.n / b.words) / 100.0;
        return obj("bookId", b.id, "bookName", b.name, "author", b.author,
                "cover_img", base + "cover/" + b.id + ".png", "small_content", b.intro,
                "tags", b.tags, "tagNames", b.tags, "book_tag", b.tags,
                "subcategoryid", b.sub, "subcategoryname", subNames.get(b.sub),
                "book_type", subFreeType.get(b.sub), "status", 1,
                "charge_standard", b.charge, "serial_type", b.finished() ? 45 : 30,
                "chapter_count", b.n, "final_chapter_count", b.n, "final_chapter_name", chapterName(b, b.n),
                "words_count", b.words, "thousands_words_count", b.words / 1000.0,
                "thousands_words_price", perThousand, "price", (float) b.n * Math.max(b.price, 8) / 100,
                "hot_num", b.hot, "read_count", b.reads, "score", b.score,
                "copys_info", "本书由作者" + b.author + "授权发布", "is_have_sale", 0,
                "is_put_bookCase", onShelf, "is_put_case", onShelf,
                "is_buy", u != null && !u.bought(b.id).isEmpty() ? 1 : 0,
                "user_current_chapter_num", Math.max(current, 1),
                "user_current_chapter_name", chapterName(b, Math.max(current, 1)), "readPosition", 0);
    }

    JsonArray books(List<Book> list, Users.User u, String base) {
        JsonArray a = new JsonArray();
        for (Book b : list) {
            a.add(book(b, u, base));
        }
        return a;
    }

    /** One page of a list: {"objs":[…], "page":p, "total_count":n}; past the end, objs is empty. */
    JsonObject page(List<Book> list, int page, Users.User u, String base) {
        return obj("objs", books(slice(list, page, PAGE_SIZE), u, base), "page", page, "total_count", list.size());
    }

    static <T> List<T> slice(List<T> list, int page, int size) {
        int from = Math.min((page - 1) * size, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }

    List<Book> where(Predicate<Book> test) {
        List<Book> out = new ArrayList<>();
        for (Book b : books.values()) {
            if (test.test(b)) {
                out.add(b);
            }
        }
        return out;
    }

    /** Orders: "hot", "reads" (sales), "score", "new" (last updated first). */
    static List<Book> sorted(Collection<Book> list, String order) {
        List<Book> out = new ArrayList<>(list);
        Comparator<Book> by;
        switch (order) {
            case "reads":
                by = Comparator.comparingInt((Book b) -> -b.reads);
                break;
            case "score":
                by = Comparator.comparingDouble((Book b) -> -b.score);
                break;
            case "new":
                by = Comparator.comparingInt((Book b) -> b.days);
                break;
            default:
                by = Comparator.comparingInt((Book b) -> -b.hot);
        }
        out.sort(by.thenComparingInt(b -> b.id));
        return out;
    }

    /** The app's order_type: 1 overall (hot), 2 sales, 3 newest. */
    static String order(String orderType) {
        return "2".equals(orderType) ? "reads" : "3".equals(orderType) ? "new" : "hot";
    }

    List<Book> listBooks(int listId) {
        List<Book> out = new ArrayList<>();
        BookList l = lists.get(listId);
        if (l != null) {
            for (int id : l.books) {
                out.add(books.get(id));
            }
        }
        return out;
    }

    static List<Book> first(List<Book> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }
}
