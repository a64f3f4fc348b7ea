/*
 * Part of the stand-in for the app's backend, which can't be had: the endpoints the app calls
 * through AppModelHttpClient, each answered from the state and the request.
 */
package backend;

import backend.State.Account;
import backend.State.Category;
import backend.State.Comment;
import backend.State.Named;
import backend.State.Product;
import backend.State.Supply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * One method per endpoint name. Each answers {"status","message","data"}: status "0" on success,
 * "1" for a request it cannot accept, "2" for an id it does not know, "3" for an unknown
 * AppUserID. Callers hold the state's lock. Keys and JSON types follow what each caller of the
 * app reads; a property set to null is left out of the answer.
 */
final class Endpoints {

    static final int PAGE_SIZE = 5;

    static final String OK = "0";
    static final String BAD_REQUEST = "1";
    static final String NOT_FOUND = "2";
    static final String UNKNOWN_APP_USER = "3";

    /** The request of one call: its text fields and its uploaded files. */
    static final class Request {
        final Map<String, String> params;
        final Map<String, Multipart.FilePart> files;

        Request(Map<String, String> params, Map<String, Multipart.FilePart> files) {
            this.params = params;
            this.files = files;
        }

        String get(String key) {
            return params.get(key);
        }

        /** The trimmed value, "" when absent. */
        String text(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }
    }

    /** Ends a call with a non-"0" status and a message. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String status;

        Failure(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final State state;
    private final Map<String, Function<Request, JsonObject>> endpoints =
            new HashMap<String, Function<Request, JsonObject>>();

    Endpoints(State state) {
        this.state = state;
        // app owner
        endpoints.put("AppIndexInteface", this::appIndex);
        endpoints.put("AppUserInfoInteface", this::appUserInfo);
        endpoints.put("AppUser2wmInteface", this::appQrCode);
        endpoints.put("AppRecListInterface", this::recommendedApps);
        // member account
        endpoints.put("AppRegAccountInteface", this::register);
        endpoints.put("PayLoginInterface", this::login);
        endpoints.put("AppAccountTypeListMessageInteface", this::accountDetails);
        endpoints.put("AppModAccountInteface", this::modifyAccount);
        endpoints.put("AppAccountPwdUpdateInteface", this::modifyPassword);
        endpoints.put("AppRegAccountImageUploadInteface", this::uploadLogo);
        endpoints.put("AppAccountProductImageUploadInteface", this::uploadImage);
        // companies
        endpoints.put("AppAccountTypeInteface", this::companyTypes);
        endpoints.put("AppAccountTypeListInteface", this::companies);
        endpoints.put("AppAccountProductListInteface", this::companyProducts);
        // news
        endpoints.put("AppNewsTypeInteface", this::newsTypes);
        endpoints.put("AppNewsTypeListInteface", this::newsList);
        endpoints.put("AppNewsMessageInteface", this::newsDetails);
        endpoints.put("AppNewsCommListInteface", r -> comments(r, "news", "NewsId"));
        endpoints.put("AppNewsCommInteface", r -> publishComment(r, "news", "NewsId"));
        // products
        endpoints.put("AppProductMDInteface", this::categoriesL1);
        endpoints.put("AppProductMDTypeInteface", r -> subcategories(r, 1));
        endpoints.put("AppProductMDTypeThreeInteface", r -> subcategories(r, 2));
        endpoints.put("AppProductMDTypeFourInteface", r -> subcategories(r, 3));
        endpoints.put("AppProductMDTypeFiveInteface", r -> subcategories(r, 4));
        endpoints.put("AppProductMDTypePListInteface", this::productList);
        endpoints.put("AppProductMDTypePMessageInteface", this::productDetails);
        endpoints.put("AppProductSearchInteface", this::productSearch);
        endpoints.put("AppAccountProductCommListInteface", r -> comments(r, "product", "ProductID"));
        endpoints.put("AppAccountProductCommInteface", r -> publishComment(r, "product", "ProductID"));
        endpoints.put("AppAddAccountProductInteface", this::publishProduct);
        // supply and wanted posts
        endpoints.put("AppSellMessageListInteface", this::supplyList);
        endpoints.put("AppSellMessageOneInteface", this::supplyDetails);
        endpoints.put("AppSellMessagePublishInteface", this::publishSupply);
        endpoints.put("AppSellMessageCommListInteface", r -> comments(r, "supply", "SMessageID"));
        endpoints.put("AppSellMessageCommInteface", r -> publishComment(r, "supply", "SMessageID"));
        endpoints.put("AppSellReportInteface", this::report);
        // Weibo, Weixin, videos
        endpoints.put("AppWeiBoMessageInteface", this::weiboList);
        endpoints.put("WeiBoCommListInterface", r -> comments(r, "weibo", "WeiBoId"));
        endpoints.put("AppWeiBoCommInteface", r -> publishComment(r, "weibo", "WeiBoId"));
        endpoints.put("APPWeiXinInterface", this::weixinList);
        endpoints.put("APPVideoPalyInterface", this::videoList);
    }

    /** Answers one call; never throws for a bad request. */
    JsonObject call(String name, Request request) {
        Function<Request, JsonObject> endpoint = endpoints.get(name);
        if (endpoint == null) {
            return failure(BAD_REQUEST, "unknown endpoint: " + name);
        }
        // AppUser2wmInteface names it with a lower-case "d"; either spelling is accepted.
        String appUserId = request.get("AppUserID");
        if (request.get("AppUserId") != null) {
            appUserId = request.get("AppUserId");
        }
        if (!state.isAppUser(appUserId)) {
            return failure(UNKNOWN_APP_USER, "unknown AppUserID: " + appUserId);
        }
        try {
            return endpoint.apply(request);
        } catch (Failure f) {
            return failure(f.status, f.getMessage());
        }
    }

    /* ------------------------------------------------------------------------------------- */
    // app owner
    /* ------------------------------------------------------------------------------------- */

    private JsonObject appIndex(Request r) {
        JsonObject index = state.index;
        JsonObject data = new JsonObject();
        data.addProperty("companyLogo", state.image(ownerText("logo")));
        JsonObject bottom = index.getAsJsonObject("bottomAd");
        data.addProperty("ButtomAd", state.image(bottom.get("image").getAsString()));
        data.addProperty("AdUrl", state.link(bottom.get("link").getAsString()));
        JsonArray menu = new JsonArray();
        for (JsonElement item : index.getAsJsonArray("menu")) {
            JsonObject entry = new JsonObject();
            entry.addProperty("menuName", item.getAsString());
            menu.add(entry);
        }
        data.add("menu", menu);
        for (Map.Entry<String, JsonElement> list : index.getAsJsonObject("ads").entrySet()) {
            JsonArray ads = new JsonArray();
            for (JsonElement item : list.getValue().getAsJsonArray()) {
                JsonObject ad = item.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.addProperty("imageAdd", state.image(ad.get("image").getAsString()));
                out.addProperty("linkAdd", state.link(ad.get("link").getAsString()));
                ads.add(out);
            }
            data.add(list.getKey(), ads);
        }
        JsonObject icons = new JsonObject();
        for (Map.Entry<String, JsonElement> icon : index.getAsJsonObject("icons").entrySet()) {
            icons.addProperty(icon.getKey(), state.image(icon.getValue().getAsString()));
        }
        data.add("icons", icons);
        return ok("index", data);
    }

    private JsonObject appUserInfo(Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("UserCompanyName", ownerText("companyName"));
        data.addProperty("UserCompanyLinkName", ownerText("linkName"));
        data.addProperty("UserCompanyTel", ownerText("tel"));
        data.addProperty("UserComnpanyMobile", ownerText("mobile"));
        data.addProperty("UserCompanyEmail", ownerText("email"));
        data.addProperty("UserCompanyWebSite", ownerText("webSite"));
        data.addProperty("UserCompanyAddress", ownerText("address"));
        data.addProperty("UserCompanyDesc", ownerText("desc"));
        data.addProperty("UserCompanyLogo", state.image(ownerText("logo")));
        return ok("about us", data);
    }

    private JsonObject appQrCode(Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("AndroidAppAddress", state.image(ownerText("qrCode")));
        data.addProperty("AppDownloadUrl", ownerText("downloadAndroid"));
        return ok("QR code", data);
    }

    private JsonObject recommendedApps(Request r) {
        List<State.App> apps = new ArrayList<State.App>(state.apps);
        State.sortNewest(apps, a -> a.time, a -> a.id);
        apps.sort((a, b) -> Integer.compare(b.isTop, a.isTop));
        JsonArray data = new JsonArray();
        for (State.App a : apps) {
            JsonObject item = new JsonObject();
            item.addProperty("AppId", a.id);
            item.addProperty("Name", a.name);
            item.addProperty("Introduction", a.introduction);
            item.addProperty("Logo", a.logo);
            item.addProperty("AndUrl", a.androidUrl);
            item.addProperty("IosUrl", a.iosUrl);
            item.addProperty("IsTop", a.isTop);
            item.addProperty("CreateTime", a.time);
            data.add(item);
        }
        return ok("recommended apps", data);
    }

    private String ownerText(String key) {
        return state.owner.get(key).getAsString();
    }

    /* ------------------------------------------------------------------------------------- */
    // member account
    /* ------------------------------------------------------------------------------------- */

    private JsonObject register(Request r) {
        String user = r.text("AccountUser");
        String password = r.get("AccountUserPwd");
        String name = r.text("AccountUserName");
        if (user.isEmpty() || password == null || password.isEmpty() || name.isEmpty()) {
            throw new Failure(BAD_REQUEST, "AccountUser, AccountUserPwd and AccountUserName are required");
        }
        if (state.accountByUser(user) != null) {
            throw new Failure(BAD_REQUEST, "the account name " + user + " is taken");
        }
        Named type = companyType(r.get("CompanyTypeID"));
        Account a = new Account();
        a.id = state.newId();
        a.user = user;
        a.password = password;
        a.type = type.id;
        a.name = name;
        a.linkName = r.text("AccountUserLinkName");
        a.tel = r.text("AccountUserLinkTelNum");
        // The app sends the register form's mobile as "Moblie"; the correct spelling is accepted too.
        a.mobile = r.get("AccountUserLinkMoblieNum") != null
                ? r.text("AccountUserLinkMoblieNum") : r.text("AccountUserLinkMobileNum");
        a.email = r.text("AccountUserLinkEmail");
        a.address = r.text("AccountUserLinkAddress");
        a.desc = r.text("AccountUserDesc");
        a.logo = state.image("company-" + a.id);
        a.disTop = "0";
        a.time = System.currentTimeMillis();
        state.accounts.put(a.id, a);
        JsonObject data = new JsonObject();
        data.addProperty("AccountID", String.valueOf(a.id));
        data.addProperty("AccountUserName", a.name);
        data.addProperty("user_id", String.valueOf(a.id));
        return ok("register success", data);
    }

    private JsonObject login(Request r) {
        String name = r.get("name");
        String pwd = r.get("pwd");
        if (name == null || pwd == null) {
            throw new Failure(BAD_REQUEST, "name and pwd are required");
        }
        Account a = state.accountByUser(name);
        if (a == null || !md5(a.password).equalsIgnoreCase(pwd)) {
            throw new Failure(BAD_REQUEST, "wrong account name or password");
        }
        JsonObject data = new JsonObject();
        data.addProperty("user_id", String.valueOf(a.id));
        data.addProperty("AccountID", String.valueOf(a.id));
        data.addProperty("AccountUserName", a.name);
        return ok("login success", data);
    }

    private JsonObject accountDetails(Request r) {
        return ok("account details", companyDetails(account(r.get("AccountID"))));
    }

    private JsonObject modifyAccount(Request r) {
        Account a = account(r.get("AccountID"));
        List<String> changed = new ArrayList<String>();
        if (r.get("CompanyTypeID") != null) {
            a.type = companyType(r.get("CompanyTypeID")).id;
            changed.add("CompanyTypeID");
        }
        if (r.get("AccountUserName") != null) {
            if (r.text("AccountUserName").isEmpty()) {
                throw new Failure(BAD_REQUEST, "AccountUserName must not be empty");
            }
            a.name = r.text("AccountUserName");
            changed.add("AccountUserName");
        }
        if (r.get("AccountUserLinkName") != null) {
            a.linkName = r.text("AccountUserLinkName");
            changed.add("AccountUserLinkName");
        }
        if (r.get("AccountUserLinkTelNum") != null) {
            a.tel = r.text("AccountUserLinkTelNum");
            changed.add("AccountUserLinkTelNum");
        }
        // The modify form spells it "Mobile", the register form "Moblie": both are accepted.
        for (String key : new String[] {"AccountUserLinkMobileNum", "AccountUserLinkMoblieNum"}) {
            if (r.get(key) != null) {
                a.mobile = r.text(key);
                changed.add(key);
            }
        }
        if (r.get("AccountUserLinkEmail") != null) {
            a.email = r.text("AccountUserLinkEmail");
            changed.add("AccountUserLinkEmail");
        }
        if (r.get("AccountUserLinkAddress") != null) {
            a.address = r.text("AccountUserLinkAddress");
            changed.add("AccountUserLinkAddress");
        }
        if (r.get("AccountUserDesc") != null) {
            a.desc = r.text("AccountUserDesc");
            changed.add("AccountUserDesc");
        }
        if (changed.isEmpty()) {
            throw new Failure(BAD_REQUEST, "no field to modify");
        }
        return ok("modified: " + String.join(", ", changed), companyDetails(a));
    }

    private JsonObject modifyPassword(Request r) {
        Account a = account(r.get("AccountID"));
        String oldPwd = r.get("OldPwd");
        String newPwd = r.get("NewPwd");
        if (oldPwd == null || !oldPwd.equals(a.password)) {
            throw new Failure(BAD_REQUEST, "the old password is wrong");
        }
        if (newPwd == null || newPwd.isEmpty()) {
            throw new Failure(BAD_REQUEST, "NewPwd is required");
        }
        a.password = newPwd;
        return ok("password changed", new JsonObject());
    }

    private JsonObject uploadLogo(Request r) {
        Account a = account(r.get("AccountID"));
        a.logo = store(r);
        JsonObject data = new JsonObject();
        data.addProperty("UserCompanyLogo", a.logo);
        return ok("upload success", data);
    }

    /** The caller reads the new image's URL from "message", so a failure has an empty message. */
    private JsonObject uploadImage(Request r) {
        try {
            account(r.get("AccountID"));
            String url = store(r);
            JsonObject data = new JsonObject();
            data.addProperty("url", url);
            return ok(url, data);
        } catch (Failure f) {
            JsonObject answer = failure(f.status, "");
            answer.getAsJsonObject("data").addProperty("error", f.getMessage());
            return answer;
        }
    }

    /** Keeps the FileImage part and answers the URL it is served at. */
    private String store(Request r) {
        Multipart.FilePart file = r.files.get("FileImage");
        if (file == null || file.data.length == 0) {
            throw new Failure(BAD_REQUEST, "FileImage is required");
        }
        String name = file.fileName.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "upload/" + state.newId() + "/" + (name.isEmpty() ? "image" : name);
        state.uploads.put(path, new State.Upload(imageType(name, file.contentType), file.data));
        return state.baseUrl + path;
    }

    private static String imageType(String fileName, String sent) {
        if (sent != null && sent.startsWith("image/")) {
            return sent;
        }
        String lower = fileName.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    /* ------------------------------------------------------------------------------------- */
    // companies
    /* ------------------------------------------------------------------------------------- */

    private JsonObject companyTypes(Request r) {
        JsonArray data = new JsonArray();
        for (Named t : state.companyTypes) {
            JsonObject item = new JsonObject();
            item.addProperty("CTypeId", String.valueOf(t.id));
            item.addProperty("CTypeName", t.name);
            data.add(item);
        }
        return ok("company types", data);
    }

    private JsonObject companies(Request r) {
        Named type = r.get("AType") == null ? null : companyType(r.get("AType"));
        List<Account> list = new ArrayList<Account>();
        for (Account a : state.accounts.values()) {
            if (type == null || a.type == type.id) {
                list.add(a);
            }
        }
        State.sortNewest(list, a -> a.time, a -> a.id);
        return paged(r, "companies", list, this::companyItem);
    }

    private JsonObject companyProducts(Request r) {
        Account a = account(r.get("AccountID"));
        JsonArray data = new JsonArray();
        for (Product p : state.productsOf(a.id)) {
            data.add(productItem(p));
        }
        return ok("products of " + a.name, data);
    }

    private JsonObject companyItem(Account a) {
        JsonObject item = new JsonObject();
        item.addProperty("AccountID", String.valueOf(a.id));
        item.addProperty("AccountUserName", a.name);
        item.addProperty("UserCompanyLogo", a.logo);
        item.addProperty("UserLinkMobileNum", a.mobile);
        item.addProperty("UserLinkTelNum", a.tel);
        item.addProperty("UserLinkAddress", a.address);
        item.addProperty("AccountUserIsDisTop", a.disTop);
        return item;
    }

    private JsonObject companyDetails(Account a) {
        JsonObject data = new JsonObject();
        data.addProperty("AccountID", String.valueOf(a.id));
        data.addProperty("AccountUser", a.user);
        data.addProperty("AccountUserName", a.name);
        data.addProperty("AccountUserLinkName", a.linkName);
        data.addProperty("UserLinkTelNum", a.tel);
        data.addProperty("UserLinkMoblieNum", a.mobile);
        data.addProperty("AccountUserLinkEmail", a.email);
        data.addProperty("UserLinkAddress", a.address);
        data.addProperty("AccountUserDesc", a.desc);
        data.addProperty("UserCompanyLogo", a.logo);
        data.addProperty("CompanyTypeID", String.valueOf(a.type));
        data.addProperty("CompanyTypeName", typeName(a));
        data.addProperty("UserRateNum", "0");
        data.addProperty("AccountUserIsDisTop", a.disTop);
        return data;
    }

    private String typeName(Account a) {
        Named type = state.companyType(a.type);
        return type == null ? "" : type.name;
    }

    /* ------------------------------------------------------------------------------------- */
    // news
    /* ------------------------------------------------------------------------------------- */

    private JsonObject newsTypes(Request r) {
        JsonArray data = new JsonArray();
        for (Named t : state.newsTypes) {
            JsonObject item = new JsonObject();
            item.addProperty("NewsTypeId", String.valueOf(t.id));
            item.addProperty("NewsTypeName", t.name);
            data.add(item);
        }
        return ok("news types", data);
    }

    private JsonObject newsList(Request r) {
        Named type = null;
        if (r.get("NewsTypeId") != null) {
            Integer id = number(r.get("NewsTypeId"));
            type = id == null ? null : state.newsType(id);
            if (type == null) {
                throw new Failure(NOT_FOUND, "unknown NewsTypeId: " + r.get("NewsTypeId"));
            }
        }
        List<State.News> list = new ArrayList<State.News>();
        for (State.News n : state.news.values()) {
            if (type == null || n.type == type.id) {
                list.add(n);
            }
        }
        State.sortNewest(list, n -> n.time, n -> n.id);
        return paged(r, "news", list, n -> {
            JsonObject item = new JsonObject();
            item.addProperty("NewsId", n.id);
            item.addProperty("NewsTypeId", n.type);
            item.addProperty("NewsTitle", n.title);
            item.addProperty("NewsContent", n.summary);
            item.addProperty("NewsImage", n.image);
            item.addProperty("NewsAddTime", String.valueOf(n.time));
            item.addProperty("NewsIsDisTop", n.disTop);
            return item;
        });
    }

    private JsonObject newsDetails(Request r) {
        State.News n = lookup(state.news, "NewsId", r.get("NewsId"));
        JsonObject data = new JsonObject();
        data.addProperty("NewsId", n.id);
        data.addProperty("NewsTypeId", n.type);
        data.addProperty("NewsTitle", n.title);
        data.addProperty("NewsContent", n.content);
        data.addProperty("NewsImage", n.image);
        data.addProperty("NewsAddTime", n.time);
        data.addProperty("NewsIsDisTop", Integer.parseInt(n.disTop));
        data.addProperty("NewsCommentNum", state.commentsOf("news", n.id).size());
        data.addProperty("DownLoadUrlAndroid", ownerText("downloadAndroid"));
        data.addProperty("DownLoadUrlIos", ownerText("downloadIos"));
        return ok("news details", data);
    }

    /* ------------------------------------------------------------------------------------- */
    // products
    /* ------------------------------------------------------------------------------------- */

    /** The id and name keys of the categories at levels 3 to 5; levels 1 and 2 have their own. */
    private static final String[] LEVEL_WORD = {null, null, null, "Three", "Four", "Five"};

    private JsonObject categoriesL1(Request r) {
        JsonArray data = new JsonArray();
        for (Category c : state.roots) {
            JsonObject item = new JsonObject();
            item.addProperty("Mid", String.valueOf(c.id));
            item.addProperty("MDName", c.name);
            data.add(item);
        }
        return ok("product types", data);
    }

    /** The children of the level-parentLevel category named by Mid. */
    private JsonObject subcategories(Request r, int parentLevel) {
        Category parent = category(r.get("Mid"), "Mid");
        if (parent.level != parentLevel) {
            throw new Failure(NOT_FOUND, "Mid " + parent.id + " is not a level-" + parentLevel + " category");
        }
        JsonArray data = new JsonArray();
        if (parent.children != null) {
            for (Category c : parent.children) {
                JsonObject item = new JsonObject();
                if (c.level == 2) {
                    item.addProperty("ProductMdTypeID", c.id);
                    item.addProperty("ProductMdTypeName", c.name);
                } else {
                    item.addProperty("ProductMdType" + LEVEL_WORD[c.level] + "ID", String.valueOf(c.id));
                    item.addProperty("ProductMdType" + LEVEL_WORD[c.level] + "Name", c.name);
                }
                item.addProperty("MDLevel", String.valueOf(c.level));
                item.addProperty("isEndProductMdType", c.isLeaf() ? "1" : "0");
                data.add(item);
            }
        }
        return ok("level-" + (parentLevel + 1) + " types of " + parent.name, data);
    }

    /** All products (no MTypeId), or those in the category MTypeId at level MDLevel ("" = its own). */
    private JsonObject productList(Request r) {
        Category category = null;
        String typeId = r.get("MTypeId");
        if (typeId != null && !typeId.isEmpty()) {
            category = category(typeId, "MTypeId");
            String level = r.text("MDLevel");
            if (!level.isEmpty() && !level.equals(String.valueOf(category.level))) {
                throw new Failure(NOT_FOUND, "MTypeId " + typeId + " is not a level-" + level + " category");
            }
        }
        List<Product> list = new ArrayList<Product>();
        for (Product p : state.products.values()) {
            if (category == null || state.categories.get(p.category).atLevel(category.level) == category) {
                list.add(p);
            }
        }
        State.sortNewest(list, p -> p.time, p -> p.id);
        return paged(r, "products", list, this::productItem);
    }

    private JsonObject productSearch(Request r) {
        String keyword = r.text("keyword").toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            throw new Failure(BAD_REQUEST, "keyword is required");
        }
        List<Product> list = new ArrayList<Product>();
        for (Product p : state.products.values()) {
            if (p.name.toLowerCase(Locale.ROOT).contains(keyword)
                    || p.desc.toLowerCase(Locale.ROOT).contains(keyword)) {
                list.add(p);
            }
        }
        if (list.isEmpty()) {
            throw new Failure(NOT_FOUND, "no product matches " + r.text("keyword"));
        }
        State.sortNewest(list, p -> p.time, p -> p.id);
        return paged(r, list.size() + " products match", list, this::productItem);
    }

    private JsonObject productDetails(Request r) {
        Product p = lookup(state.products, "ProductID", r.get("ProductID"));
        Account owner = state.accounts.get(p.account);
        JsonObject data = new JsonObject();
        data.addProperty("ProductID", String.valueOf(p.id));
        data.addProperty("ProductName", p.name);
        data.addProperty("ProductPrice", p.price);
        data.addProperty("ProductDesc", p.desc);
        data.addProperty("ProductDisTop", p.disTop);
        data.addProperty("ProductStatus", "1");
        data.addProperty("ProductAddTime", String.valueOf(p.time));
        data.addProperty("ProductMdTypeID", String.valueOf(p.category));
        data.addProperty("ProductMdTypeName", state.categories.get(p.category).name);
        for (int i = 0; i < Math.min(5, p.images.size()); i++) {
            data.addProperty("ProductImage_" + (i + 1), p.images.get(i));
        }
        data.addProperty("CommentCount", state.commentsOf("product", p.id).size());
        data.addProperty("AccountID", String.valueOf(owner.id));
        data.addProperty("AccountUser", owner.user);
        data.addProperty("AccountUserName", owner.name);
        data.addProperty("AccountUserLinkName", owner.linkName);
        data.addProperty("AccountUserLinkMobileNum", owner.mobile);
        data.addProperty("CompanyTypeName", typeName(owner));
        return ok("product details", data);
    }

    /** Keys of the category ids, level 1 to 5, as PublishProductParamDecor sends them. */
    private static final String[] PUBLISH_TYPE_KEYS = {
        "ProductMtypeID", "MtypeID", "ProductMtypeThreeID", "ProductMtypeFourID", "ProductMtypeFiveID"};

    private JsonObject publishProduct(Request r) {
        Account a = account(r.get("AccountID"));
        String name = r.text("ProductName");
        if (name.isEmpty()) {
            throw new Failure(BAD_REQUEST, "ProductName is required");
        }
        Category category = null;
        for (int level = PUBLISH_TYPE_KEYS.length; level >= 1 && category == null; level--) {
            String id = r.text(PUBLISH_TYPE_KEYS[level - 1]);
            if (!id.isEmpty()) {
                category = category(id, PUBLISH_TYPE_KEYS[level - 1]);
                if (category.level != level) {
                    throw new Failure(NOT_FOUND, PUBLISH_TYPE_KEYS[level - 1] + " " + id
                            + " is not a level-" + level + " category");
                }
            }
        }
        if (category == null) {
            throw new Failure(BAD_REQUEST, "a product category is required");
        }
        for (int level = 1; level < category.level; level++) {
            String id = r.text(PUBLISH_TYPE_KEYS[level - 1]);
            if (!id.isEmpty() && !id.equals(String.valueOf(category.atLevel(level).id))) {
                throw new Failure(BAD_REQUEST, PUBLISH_TYPE_KEYS[level - 1] + " " + id
                        + " is not above category " + category.id);
            }
        }
        Product p = new Product();
        p.id = state.newId();
        p.account = a.id;
        p.category = category.id;
        p.name = name;
        p.price = r.text("ProductPrice");
        p.desc = r.text("ProductDesc");
        p.disTop = "0";
        p.time = System.currentTimeMillis();
        p.images = new ArrayList<String>();
        for (int i = 1; r.get("ProductImage_" + i) != null; i++) {
            if (!r.text("ProductImage_" + i).isEmpty()) {
                p.images.add(r.text("ProductImage_" + i));
            }
        }
        if (p.images.isEmpty()) {
            p.images.add(state.image("product-" + p.id + "-1"));
        }
        state.products.put(p.id, p);
        JsonObject data = new JsonObject();
        data.addProperty("ProductID", String.valueOf(p.id));
        return ok("product published", data);
    }

    private JsonObject productItem(Product p) {
        JsonObject item = new JsonObject();
        item.addProperty("ProductID", String.valueOf(p.id));
        item.addProperty("ProductName", p.name);
        item.addProperty("ProductImage", p.images.get(0));
        item.addProperty("ProductPrice", p.price);
        item.addProperty("ProductDesc", p.desc);
        item.addProperty("ProductDisTop", p.disTop);
        item.addProperty("ProductAddTime", String.valueOf(p.time));
        item.addProperty("AccountID", String.valueOf(p.account));
        return item;
    }

    /* ------------------------------------------------------------------------------------- */
    // supply and wanted posts
    /* ------------------------------------------------------------------------------------- */

    private JsonObject supplyList(Request r) {
        String type = r.get("MessageType");
        if (type != null && !type.equals("0") && !type.equals("1")) {
            throw new Failure(BAD_REQUEST, "MessageType must be 0 (supply) or 1 (wanted)");
        }
        List<Supply> list = new ArrayList<Supply>();
        for (Supply s : state.supply.values()) {
            if (type == null || s.type.equals(type)) {
                list.add(s);
            }
        }
        State.sortNewest(list, s -> s.time, s -> s.id);
        return paged(r, "supply and wanted posts", list, s -> {
            JsonObject item = new JsonObject();
            item.addProperty("SMessageID", String.valueOf(s.id));
            item.addProperty("SMessageType", s.type);
            item.addProperty("SMessageTitle", s.title);
            item.addProperty("SMessageContent", s.content);
            item.addProperty("SMessageImage", s.image);
            item.addProperty("SMessageAddTime", String.valueOf(s.time));
            return item;
        });
    }

    private JsonObject supplyDetails(Request r) {
        Supply s = lookup(state.supply, "SMessageID", r.get("SMessageID"));
        Account poster = state.accounts.get(s.account);
        JsonObject data = new JsonObject();
        data.addProperty("SMessageID", String.valueOf(s.id));
        data.addProperty("SMessageType", s.type);
        data.addProperty("SMessageTitle", s.title);
        data.addProperty("SMessageContent", s.content);
        data.addProperty("SMessageImage", s.image);
        data.addProperty("SMessageAddTime", String.valueOf(s.time));
        data.addProperty("SMessageCommentNum", String.valueOf(state.commentsOf("supply", s.id).size()));
        data.addProperty("AccountID", String.valueOf(poster.id));
        data.addProperty("AccountUserName", poster.name);
        data.addProperty("AccountUserLinkName", poster.linkName);
        data.addProperty("AppUserID", ownerText("appUserId"));
        return ok("supply details", data);
    }

    private JsonObject publishSupply(Request r) {
        Account a = account(r.get("AccountID"));
        String type = r.text("SMessageType");
        if (!type.equals("0") && !type.equals("1")) {
            throw new Failure(BAD_REQUEST, "SMessageType must be 0 (supply) or 1 (wanted)");
        }
        if (r.text("SMessageTitle").isEmpty() || r.text("SMessageContent").isEmpty()) {
            throw new Failure(BAD_REQUEST, "SMessageTitle and SMessageContent are required");
        }
        Supply s = new Supply();
        s.id = state.newId();
        s.account = a.id;
        s.type = type;
        s.title = r.text("SMessageTitle");
        s.content = r.text("SMessageContent");
        s.image = r.text("SMessageImage").isEmpty() ? null : r.text("SMessageImage");
        s.time = System.currentTimeMillis();
        state.supply.put(s.id, s);
        JsonObject data = new JsonObject();
        data.addProperty("SMessageID", String.valueOf(s.id));
        return ok("published", data);
    }

    private JsonObject report(Request r) {
        Supply s = lookup(state.supply, "SMessageID", r.get("SMessageID"));
        optionalAccount(r);
        s.reports++;
        JsonObject data = new JsonObject();
        data.addProperty("SMessageID", String.valueOf(s.id));
        data.addProperty("ReportCount", s.reports);
        return ok("report received", data);
    }

    /* ------------------------------------------------------------------------------------- */
    // comments (news, products, supply posts, Weibo)
    /* ------------------------------------------------------------------------------------- */

    private JsonObject comments(Request r, String kind, String idKey) {
        int item = item(kind, idKey, r.get(idKey));
        List<Comment> list = state.commentsOf(kind, item);
        JsonObject answer = paged(r, "comments", list, c -> {
            JsonObject out = new JsonObject();
            out.addProperty("CommentID", String.valueOf(c.id));
            out.addProperty("CommentText", c.text);
            out.addProperty("CommentAddTime", c.time);
            Account a = c.account == null ? null : state.accounts.get(c.account);
            if (a != null) {
                out.addProperty("AccountID", String.valueOf(a.id));
                out.addProperty("AccountUserName", a.name);
                out.addProperty("AccountUserImage", a.logo);
            }
            return out;
        });
        answer.addProperty("dataCount", list.size());
        return answer;
    }

    private JsonObject publishComment(Request r, String kind, String idKey) {
        int item = item(kind, idKey, r.get(idKey));
        String text = r.get("CommentText");
        if (text == null || text.trim().isEmpty()) {
            throw new Failure(BAD_REQUEST, "CommentText is required");
        }
        Comment c = new Comment();
        c.id = state.newId();
        c.kind = kind;
        c.item = item;
        c.account = optionalAccount(r);
        c.text = text;
        c.time = System.currentTimeMillis();
        state.comments.add(c);
        JsonObject data = new JsonObject();
        data.addProperty("CommentID", String.valueOf(c.id));
        data.addProperty("dataCount", state.commentsOf(kind, item).size());
        return ok("comment published", data);
    }

    /** The id of the commented item, checked against the items of its kind. */
    private int item(String kind, String idKey, String id) {
        Map<Integer, ?> items = kind.equals("news") ? state.news : kind.equals("product")
                ? state.products : kind.equals("supply") ? state.supply : state.weibo;
        lookup(items, idKey, id);
        return Integer.parseInt(id.trim());
    }

    /* ------------------------------------------------------------------------------------- */
    // Weibo, Weixin, videos
    /* ------------------------------------------------------------------------------------- */

    private JsonObject weiboList(Request r) {
        List<State.Weibo> list = new ArrayList<State.Weibo>(state.weibo.values());
        State.sortNewest(list, w -> w.time, w -> w.id);
        return paged(r, "weibo", list, w -> {
            JsonObject item = new JsonObject();
            item.addProperty("WeiBoId", String.valueOf(w.id));
            item.addProperty("WeiBoContent", w.content);
            item.addProperty("WeiBoAddTime", w.time);
            item.addProperty("WeiBoImage", w.image);
            item.addProperty("WeiBoImg", w.image);
            item.addProperty("WeiBoURL", w.link);
            item.addProperty("WeiBoSource", w.source);
            item.addProperty("WeiBoIsDisTop", w.disTop);
            return item;
        });
    }

    private JsonObject weixinList(Request r) {
        List<State.Weixin> list = new ArrayList<State.Weixin>(state.weixin);
        State.sortNewest(list, w -> 0, w -> w.id);
        return paged(r, "weixin", list, w -> {
            JsonObject item = new JsonObject();
            item.addProperty("winXinID", w.id);
            item.addProperty("weiXinTitle", w.title);
            item.addProperty("weiXinUrl", w.link);
            item.addProperty("weiXinTitleImgUrl", w.image);
            return item;
        });
    }

    private JsonObject videoList(Request r) {
        List<State.Video> list = new ArrayList<State.Video>(state.videos);
        State.sortNewest(list, v -> v.time, v -> v.id);
        return paged(r, "videos", list, v -> {
            JsonObject item = new JsonObject();
            item.addProperty("video_id", v.id);
            item.addProperty("video_name", v.name);
            item.addProperty("video_desc", v.desc);
            item.addProperty("video_picture", v.image);
            item.addProperty("video_createDate", v.time);
            item.addProperty("video_AppUserID", ownerText("appUserId"));
            // A video without a URL leaves these out: the app then says it cannot be played.
            item.addProperty("video_url", v.url);
            item.addProperty("video_androidUrl", v.url);
            item.addProperty("video_iosUrl", v.url);
            return item;
        });
    }

    /* ------------------------------------------------------------------------------------- */
    // helpers
    /* ------------------------------------------------------------------------------------- */

    /** One page (PAGE_SIZE items, "Page" from 1, page 1 when absent) of an ordered list. */
    private <T> JsonObject paged(Request r, String message, List<T> list, Function<T, JsonObject> view) {
        int page = 1;
        if (r.get("Page") != null) {
            Integer value = number(r.get("Page"));
            if (value == null || value < 1) {
                throw new Failure(BAD_REQUEST, "Page must be a whole number from 1");
            }
            page = value;
        }
        JsonArray data = new JsonArray();
        long from = (long) (page - 1) * PAGE_SIZE;
        for (long i = from; i < Math.min(list.size(), from + PAGE_SIZE); i++) {
            data.add(view.apply(list.get((int) i)));
        }
        return ok(message + ", page " + page, data);
    }

    private Account account(String id) {
        return lookup(state.accounts, "AccountID", id);
    }

    /** The commenting or reporting account: null when AccountID is absent or "", else a known one. */
    private Integer optionalAccount(Request r) {
        return r.text("AccountID").isEmpty() ? null : account(r.get("AccountID")).id;
    }

    private Named companyType(String id) {
        Integer number = number(id);
        Named type = number == null ? null : state.companyType(number);
        if (type == null) {
            throw new Failure(NOT_FOUND, "unknown company type: " + id);
        }
        return type;
    }

    private Category category(String id, String key) {
        Integer number = number(id);
        Category c = number == null ? null : state.categories.get(number);
        if (c == null) {
            throw new Failure(NOT_FOUND, "unknown " + key + ": " + id);
        }
        return c;
    }

    private static <T> T lookup(Map<Integer, T> map, String key, String id) {
        if (id == null || id.trim().isEmpty()) {
            throw new Failure(BAD_REQUEST, key + " is required");
        }
        Integer number = number(id);
        T value = number == null ? null : map.get(number);
        if (value == null) {
            throw new Failure(NOT_FOUND, "unknown " + key + ": " + id);
        }
        return value;
    }

    private static Integer number(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", OK);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    static JsonObject failure(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        answer.add("data", new JsonObject());
        return answer;
    }
}
