/*
 * Part of the stand-in for the app's backend, which can't be had: its in-memory state, seeded from
 * the plain data file /backend/data.json beside it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToLongFunction;

/**
 * Everything the stand-in knows. Not thread-safe by itself: every caller holds this object's lock.
 * Model fields are named as the keys of data.json; image names there become full URLs on load.
 */
final class State {

    static final String DATA_FILE = "/backend/data.json";

    static final class Named {
        int id;
        String name;
    }

    static final class App {
        int id;
        int isTop;
        long time;
        String name;
        String introduction;
        String logo;
        String androidUrl;
        String iosUrl;
    }

    static final class Category {
        int id;
        String name;
        List<Category> children;
        transient int level;
        transient Category parent;

        boolean isLeaf() {
            return children == null || children.isEmpty();
        }

        /** This category or its ancestor at the given level, or null when it is higher up. */
        Category atLevel(int wanted) {
            Category c = this;
            while (c != null && c.level > wanted) {
                c = c.parent;
            }
            return c != null && c.level == wanted ? c : null;
        }
    }

    static final class Account {
        int id;
        int type;
        long time;
        String user;
        String password;
        String name;
        String linkName;
        String tel;
        String mobile;
        String email;
        String address;
        String desc;
        String logo;
        String disTop;
    }

    static final class Product {
        int id;
        int category;
        int account;
        long time;
        String name;
        String price;
        String desc;
        String disTop;
        List<String> images;
    }

    static final class News {
        int id;
        int type;
        long time;
        String title;
        String summary;
        String content;
        String image;
        String disTop;
    }

    static final class Supply {
        int id;
        int account;
        long time;
        String type;
        String title;
        String content;
        String image;
        transient int reports;
    }

    static final class Weibo {
        int id;
        int source;
        long time;
        String content;
        String image;
        String link;
        String disTop;
    }

    static final class Weixin {
        int id;
        String title;
        String image;
        String link;
    }

    static final class Video {
        int id;
        long time;
        String name;
        String desc;
        String image;
        String url;
    }

    static final class Comment {
        int id;
        int item;
        Integer account;
        long time;
        String kind;
        String text;
    }

    /** A file stored by an upload endpoint, served back at its URL. */
    static final class Upload {
        final String contentType;
        final byte[] data;

        Upload(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** The shape of data.json. */
    private static final class Seed {
        JsonObject owner;
        JsonObject index;
        List<App> recommendedApps;
        List<Category> categories;
        List<Named> companyTypes;
        List<Account> accounts;
        List<Product> products;
        List<Named> newsTypes;
        List<News> news;
        List<Supply> supply;
        List<Weibo> weibo;
        List<Weixin> weixin;
        List<Video> videos;
        List<Comment> comments;
    }

    final String baseUrl;
    final JsonObject owner;
    final JsonObject index;
    final List<App> apps;
    final List<Category> roots;
    final Map<Integer, Category> categories = new HashMap<Integer, Category>();
    final List<Named> companyTypes;
    final Map<Integer, Account> accounts = new LinkedHashMap<Integer, Account>();
    final Map<Integer, Product> products = new LinkedHashMap<Integer, Product>();
    final List<Named> newsTypes;
    final Map<Integer, News> news = new LinkedHashMap<Integer, News>();
    final Map<Integer, Supply> supply = new LinkedHashMap<Integer, Supply>();
    final Map<Integer, Weibo> weibo = new LinkedHashMap<Integer, Weibo>();
    final List<Weixin> weixin;
    final List<Video> videos;
    final List<Comment> comments;
    final Map<String, Upload> uploads = new LinkedHashMap<String, Upload>();
    private int nextId;

    State(String baseUrl) {
        this.baseUrl = baseUrl;
        Seed seed = load();
        owner = seed.owner;
        index = seed.index;
        apps = seed.recommendedApps;
        roots = seed.categories;
        companyTypes = seed.companyTypes;
        newsTypes = seed.newsTypes;
        weixin = seed.weixin;
        videos = seed.videos;
        comments = new ArrayList<Comment>(seed.comments);
        int maxId = 0;
        for (App a : apps) {
            a.logo = image(a.logo);
        }
        for (Category root : roots) {
            link(root, null, 1);
        }
        for (Account a : seed.accounts) {
            a.logo = image(a.logo != null ? a.logo : "company-" + a.id);
            accounts.put(a.id, a);
            maxId = Math.max(maxId, a.id);
        }
        for (Product p : seed.products) {
            List<String> urls = new ArrayList<String>();
            for (String name : p.images) {
                urls.add(image(name));
            }
            p.images = urls;
            products.put(p.id, p);
            maxId = Math.max(maxId, p.id);
        }
        for (News n : seed.news) {
            n.image = image(n.image != null ? n.image : "news-" + n.id);
            news.put(n.id, n);
            maxId = Math.max(maxId, n.id);
        }
        for (Supply s : seed.supply) {
            s.image = s.image == null ? null : image(s.image);
            supply.put(s.id, s);
            maxId = Math.max(maxId, s.id);
        }
        for (Weibo w : seed.weibo) {
            w.image = w.image == null ? null : image(w.image);
            w.link = link(w.link);
            weibo.put(w.id, w);
            maxId = Math.max(maxId, w.id);
        }
        for (Weixin w : weixin) {
            w.image = image(w.image);
            w.link = link(w.link);
            maxId = Math.max(maxId, w.id);
        }
        for (Video v : videos) {
            v.image = image(v.image);
            v.url = v.url == null ? null : link(v.url);
            maxId = Math.max(maxId, v.id);
        }
        for (Comment c : comments) {
            maxId = Math.max(maxId, c.id);
        }
        nextId = maxId + 1;
    }

    private static Seed load() {
        InputStream in = State.class.getResourceAsStream(DATA_FILE);
        if (in == null) {
            throw new IllegalStateException(DATA_FILE + " is not on the classpath");
        }
        try {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing left to read
            }
        }
    }

    /** Sets levels and parents from c down and registers them by id. */
    private void link(Category c, Category parent, int level) {
        c.parent = parent;
        c.level = level;
        if (categories.put(c.id, c) != null) {
            throw new IllegalStateException("category id " + c.id + " is used twice");
        }
        if (c.children != null) {
            for (Category child : c.children) {
                link(child, c, level + 1);
            }
        }
    }

    /** A fresh id, above every seeded and earlier created one. */
    int newId() {
        return nextId++;
    }

    /** The URL at which the stand-in serves the generated picture of this name. */
    String image(String name) {
        return baseUrl + "img/" + name + ".png";
    }

    /** A link of the data file: kept when it has a scheme, else a path on the stand-in. */
    String link(String path) {
        return path.contains("://") ? path : baseUrl + path;
    }

    boolean isAppUser(String appUserId) {
        return appUserId != null && appUserId.equals(owner.get("appUserId").getAsString());
    }

    Named companyType(int id) {
        return find(companyTypes, id);
    }

    Named newsType(int id) {
        return find(newsTypes, id);
    }

    private static Named find(List<Named> list, int id) {
        for (Named n : list) {
            if (n.id == id) {
                return n;
            }
        }
        return null;
    }

    Account accountByUser(String user) {
        for (Account a : accounts.values()) {
            if (a.user.equals(user)) {
                return a;
            }
        }
        return null;
    }

    /** The comments on one item, newest first. */
    List<Comment> commentsOf(String kind, int item) {
        List<Comment> result = new ArrayList<Comment>();
        for (Comment c : comments) {
            if (c.kind.equals(kind) && c.item == item) {
                result.add(c);
            }
        }
        sortNewest(result, c -> c.time, c -> c.id);
        return result;
    }

    /** The products of one account, newest first. */
    List<Product> productsOf(int accountId) {
        List<Product> result = new ArrayList<Product>();
        for (Product p : products.values()) {
            if (p.account == accountId) {
                result.add(p);
            }
        }
        sortNewest(result, p -> p.time, p -> p.id);
        return result;
    }

    /** Sorts newest first: later time, then (for equal times) the higher id. */
    static <T> void sortNewest(List<T> list, ToLongFunction<T> time, ToLongFunction<T> id) {
        list.sort((a, b) -> {
            int byTime = Long.compare(time.applyAsLong(b), time.applyAsLong(a));
            return byTime != 0 ? byTime : Long.compare(id.applyAsLong(b), id.applyAsLong(a));
        });
    }
}
